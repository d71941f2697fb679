/*
 * Shows a centered exit dialog with a poster, a horizontal list and two buttons: one to stay and
 * one to exit. onCreate sets the style and onStart sizes the window before it is shown.
 * onViewCreated wires the buttons and list after layout, asks ExitModel for data and watches
 * exitInfoData to fill the poster or exit at once when it is null. The dialog also registers with
 * EventBus so an EXIT_APP_WHAT message dismisses it; onDestroy unregisters it.
 */
package com.welrovan.cabletv.home.dialog

import android.os.Bundle
import android.os.Message
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.welrovan.cabletv.base.baseview.ASButton
import com.welrovan.cabletv.home.R
import com.welrovan.cabletv.home.activity.model.ExitModel
import com.welrovan.cabletv.home.activity.model.GetRecommendDataCallBack
import com.welrovan.cabletv.home.constants.Constant
import com.welrovan.cabletv.home.dialog.adapter.ExitDialogAdapter
import com.welrovan.cabletv.home.utils.ClickManager
import com.welrovan.cabletv.ui.business.UiModeView
import com.tv.leanback.HorizontalGridView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// A dialog the system restores has no listener; exiting then finishes the host activity.
class AppExitDialog(val listener: (() -> Unit)? = null) : DialogFragment() {

    /**
     * Scoped to this fragment by viewModels, so the same model instance is kept across
     * configuration changes while the dialog lives.
     */
    private val model by viewModels<ExitModel>()
    /**
     * Built on first use, inside the posted block below.
     */
    private val mAdapter by lazy { ExitDialogAdapter() }

    /**
     * Attributes are changed before super.onStart, so the window is already sized when it appears;
     * only the width is set, and nothing happens if the dialog or its window is null.
     */
    override fun onStart() {
        val dialog = dialog
        if (dialog != null) {
            val dialogWindow: Window? = dialog.window
            if (dialogWindow != null) {
                val params = dialogWindow.attributes
                params.gravity = Gravity.CENTER //居中,在xml非必要声明
                // Points are converted with the display's horizontal density: pixels = pt × xdpi /
                // 72, truncated by toInt.
                params.width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PT,
                        1100f,
                        dialogWindow.context?.resources?.displayMetrics
                ).toInt()
                // A translucent background and zero decor padding let the layout span the full
                // computed width.
                dialogWindow.setBackgroundDrawableResource(R.color.translucent)
                dialogWindow.decorView.setPadding(0, 0, 0, 0)
                dialogWindow.attributes = params
            }
        }
        super.onStart()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.app_exit_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting defers the work until the view is attached and laid out, so the focus request on
        // the stay button takes effect; the click listeners only exist once this has run.
        view.post {
            view.findViewById<ASButton>(R.id.app_exit_see).requestFocus()
            val mGridView: HorizontalGridView = view.findViewById(R.id.app_exit_list)
            // At an xdpi of 160, 48 pt gives 48 × 160 / 72 ≈ 106.7, so 106 px is used for the side
            // padding and item spacing.
            val space: Int = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PT,
                    48f,
                    mGridView.context.resources.displayMetrics
            ).toInt()
            mGridView.setPadding(space, 0, space, 0)
            mGridView.setHorizontalSpacing(
                    TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PT,
                            48f,
                            mGridView.context.resources.displayMetrics
                    ).toInt()
            )
            mGridView.adapter = mAdapter
            val toLook = view.findViewById<ASButton>(R.id.app_exit_see)
            val exit = view.findViewById<ASButton>(R.id.app_exit_bt)
            toLook.setOnClickListener {
                dismiss()
            }
            exit.setOnClickListener {
                // Only exits; the dialog itself is not dismissed here.
                listener?.invoke() ?: requireActivity().finish()
            }
        }

        // On failure the dialog stays open; only the poster view is reset with an empty path, and
        // the status flag is ignored.
        model.requestNewRecommendData(object : GetRecommendDataCallBack {
            override fun getDataFailed(status: Boolean) {
                view.findViewById<UiModeView>(R.id.app_exit_content)
                    .post {
                        view.findViewById<UiModeView>(R.id.app_exit_content)
                            .loadExitImage("")
                    }
            }
        })

        // A null value closes the dialog. Otherwise, clicking the poster dismisses the dialog and
        // passes the intent to ClickManager. Both the intent and the poster go through arg_info,
        // which may be null.
        model.exitInfoData.observe(this@AppExitDialog) { info ->
            if (info == null){
                //没有退出信息时直接关闭并退出
                dismiss()
                // With no exit info the dialog closes and exits at once.
                listener?.invoke() ?: requireActivity().finish()
                return@observe
            }
            val uiModeView = view.findViewById<UiModeView>(R.id.app_exit_content)
            uiModeView.scaleAnimState(false)
            uiModeView.setOnClickListener {
                dismiss()
                ClickManager.getInstance().handleCustomType(info.arg_info?.intent)
            }
            uiModeView.loadExitImage(info.arg_info?.poster)
        }
        // Registered after the observers are set up; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.exitDialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // 收到消息313时关闭弹窗
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventMsg(msg: Message) {
        // Only EXIT_APP_WHAT is handled; every other message is ignored.
        when (msg.what) {
            Constant.MsgEvent.EXIT_APP_WHAT -> this.dismiss()
            else -> {

            }
        }
    }

}
