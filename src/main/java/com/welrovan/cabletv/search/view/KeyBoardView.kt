/*
 * A D-pad keyboard that shows 36 letter and digit keys in a six-column grid through a TypeAdapter.
 * A clicked key's string goes to keyboardListener. dispatchKeyEvent watches two edges of the grid.
 * Pressing up in the top row reports the column to upListener and still passes the event on.
 * Pressing right in the last column calls keyboardRight and consumes the event. setUpTopAction
 * wires all three callbacks, and the binding is released on detach.
 */
package com.welrovan.cabletv.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.welrovan.cabletv.adapter.TypeAdapter
import com.welrovan.cabletv.search.R
import com.welrovan.cabletv.search.adapter.holder.KeyBoardItemViewHolder
import com.welrovan.cabletv.search.base.delegate.release
import com.welrovan.cabletv.search.base.delegate.releasableNotNull
import com.welrovan.cabletv.search.databinding.KeyBoardViewItemLayoutBinding
import com.welrovan.cabletv.search.databinding.KeyBoardViewLayoutBinding

class KeyBoardView : ConstraintLayout {
    companion object {
        /**
         * dispatchKeyEvent also uses this width: positions 0 to 5 form the top row, and positions
         * 5, 11, 17 and so on form the right edge.
         */
        const val COLUMN = 6
        /**
         * Thirty-six entries fill exactly six rows of COLUMN keys.
         */
        val KEY_BOARD_MAP = arrayListOf(
            "A", "B", "C", "D",
            "E", "F", "G","H",
            "I", "J", "K","L",
            "M", "N", "O","P",
            "Q", "R", "S", "T",
            "U", "V", "W", "X",
            "Y", "Z", "1", "2",
            "3", "4", "5", "6",
            "7", "8", "9","0"
        )
    }

    /**
     * Assigned in the constructor and released in onDetachedFromWindow.
     */
    internal var viewBinding: KeyBoardViewLayoutBinding by releasableNotNull()
    /**
     * These callbacks stay null until setUpTopAction runs. Until then, right-edge presses are
     * still consumed but do nothing.
     */
    private var upListener: ((position: Int) -> Unit?)? = null
        internal var keyboardListener: ((key: String) -> Unit?)? = null
    private var keyboardRight: (() -> Unit)? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // attachToRoot is true, so the layout becomes this view's child before initView reads
        // keyBoardList.
        viewBinding =
            KeyBoardViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        initView()

        adapter.submitList(KEY_BOARD_MAP)
    }


    private val adapter : TypeAdapter<String> by lazy{
        TypeAdapter<String>({ parent, _ ->
            val binding = DataBindingUtil.inflate<KeyBoardViewItemLayoutBinding>(
                LayoutInflater.from(parent.context),
                R.layout.key_board_view_item_layout,
                parent,
                false
            )
            // Reads keyboardListener at click time, so a later call to setUpTopAction still takes
            // effect.
            KeyBoardItemViewHolder(binding) { value ->
                keyboardListener?.invoke(value)
            }
        })
    }

    private fun initView() {
        viewBinding.keyBoardList.apply {
            setNumColumns(COLUMN)
            this.adapter = this@KeyBoardView.adapter
        }
    }

    override fun onDetachedFromWindow() {
        // The binding is released only after super has finished its detach work.
        super.onDetachedFromWindow()

        (::viewBinding).release()
    }

    fun setUpTopAction(
        upAction: (position: Int) -> Unit,
        keyboardClick: (key: String) -> Unit,
        rightAction: () -> Unit
    ) {
        this.upListener = upAction
        this.keyboardListener = keyboardClick
        this.keyboardRight = rightAction

    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // For example, position 3 is in the top row, so pressing up passes 3 to upListener and the
        // event continues on to super.
        if (event.action == KeyEvent.ACTION_DOWN && viewBinding.keyBoardList.selectedPosition < COLUMN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            upListener?.invoke(viewBinding.keyBoardList.selectedPosition)
        }

        // For example, position 11 gives (11+1)%6 == 0, so pressing right calls keyboardRight and
        // returns true, and super never sees the press.
        if (event.action == KeyEvent.ACTION_DOWN && (viewBinding.keyBoardList.selectedPosition + 1) % COLUMN == 0 && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            keyboardRight?.invoke()
            return true
        }

        return super.dispatchKeyEvent(event)
    }

    fun keyboardListRequestFocus() {
        // Posted so the focus request runs after work already queued on the view's message queue.
        post {
            viewBinding.keyBoardList.requestFocus()
        }
    }
}
