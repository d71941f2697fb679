/*
 * Builds a focusable home-screen tab whose title, icon, background and numeric tab type are read
 * once from XML attributes in the constructor. Gaining focus enlarges the tab content with
 * bigAnim, and losing it restores it with normal. A click routes on the tab type to the user
 * module (my page or VIP), the search module or a settings app, then posts a message on EventBus.
 * setBackgroundDrawable can later swap in a focus-aware background loaded from two URLs, but only
 * after bindLifecycleOwner has supplied the owner whose lifecycleScope runs that work.
 */
package com.welrovan.cabletv.home.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welrovan.cabletv.base.baseview.ASConstraintLayout
import com.welrovan.cabletv.bridgemanager.ModuleBridgeManager
import com.welrovan.cabletv.bridgemanager.protocol.ISearchProtocol
import com.welrovan.cabletv.ext.bigAnim
import com.welrovan.cabletv.ext.normal
import com.welrovan.cabletv.home.MyApplication
import com.welrovan.cabletv.home.R
import com.welrovan.cabletv.home.constants.Constant
import com.welrovan.cabletv.home.databinding.HomeTabItemLayoutBinding
import com.welrovan.cabletv.mode.ModelManager
import com.welrovan.cabletv.user_protocol.IUserProtocol
import com.welrovan.cabletv.utils.AppUtils
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class HomeTabView(
    context: Context, attributeSet: AttributeSet?, defStyleAttr: Int
) : ASConstraintLayout(context, attributeSet, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    /**
     * Inflated with attachToRoot true on first access, which happens in init, so the layout is
     * already this view's child before any attribute is applied; the binding also holds the owner
     * that setBackgroundDrawable reads.
     */
    private val viewBinding by lazy {
        HomeTabItemLayoutBinding.inflate(LayoutInflater.from(context) , this , true)
    }

    // 1: my page, 2: search, 3: vip, 4: system settings
    private var tabType = -1

    init {
        val typeArray=context.obtainStyledAttributes(attributeSet , R.styleable.HomeTabView)
        viewBinding.homeTabTitle.text = typeArray.getString(R.styleable.HomeTabView_homeTabName)
        // The -1 default marks an absent attribute, so Glide loads only a real resource id.
        val iconRes = typeArray.getResourceId(R.styleable.HomeTabView_homeTabIcon, -1)
        if (iconRes != -1) {
            GlideUtils.loadImageViewRes(iconRes, viewBinding.homeTabIcon)
        }

        val bgRes = typeArray.getResourceId(R.styleable.HomeTabView_homeTabStyleResource, -1)
        if (bgRes != -1) {
            viewBinding.homeTabContent.setBackgroundResource(bgRes)
        }

        // Only the title and icon are hidden, so homeTabContent and its background stay visible
        // and focusable.
        if (typeArray.getBoolean(R.styleable.HomeTabView_homeTabBodyHidden, false)) {
            viewBinding.homeTabTitle.visibility = GONE
            viewBinding.homeTabIcon.visibility = GONE
        }

        tabType = typeArray.getInt(R.styleable.HomeTabView_homeTabType, tabType)
        // Recycled after the last read; the TypedArray must not be used past this point.
        typeArray.recycle()

        viewBinding.homeTabContent.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                v.bigAnim()
            } else {
                v.normal()
            }
        }
        // Each branch looks its protocol up at click time; a null result means that module is not
        // registered, and the click then only posts the event.
        viewBinding.homeTabContent.setOnClickListener {
            when(tabType) {
                1 -> {
                    val userProtocol = ModuleBridgeManager.getInstance().getModuleProtocol(
                        IUserProtocol::class.java
                    )
                    if (userProtocol != null) {
                        // The second argument is a fixed source label passed unchanged to startMy.
                        userProtocol.startMy(context, "首页_顶部")
                    }
                }
                2 -> {
                    val searchProtocol = ModuleBridgeManager.getInstance().getModuleProtocol(
                        ISearchProtocol::class.java
                    )
                    if (searchProtocol != null) {
                        searchProtocol.startSearch(context)
                    }
                }
                3 -> {
                    val userProtocols = ModuleBridgeManager.getInstance().getModuleProtocol(
                        IUserProtocol::class.java
                    )
                    if (userProtocols != null) {
                        // Passes true and null as the last two arguments to startVip.
                        userProtocols.startVip(context,true,null)
                    }
                }
                4 -> {
                   val channel = ModelManager.getInstance().channelInterface
                    // Outside a launcher channel this branch does nothing.
                    if (channel.isLauncherChannel(MyApplication.getApplication())) {
                        AppUtils.launchApp("com.android.ccdtsettings");
                    }
                }
            }
            // broadcast the tab click
            EventBus.getDefault().post(Message.obtain().apply {
                what = Constant.MsgEvent.HOME_LIVE_PLAYER_STOP_WHAT
            })
        }
    }

    fun bindLifecycleOwner(owner: LifecycleOwner) {
        viewBinding.owner = owner
    }

    /**
     * If bindLifecycleOwner was never called, owner is null and the safe calls skip all of this,
     * leaving the background unchanged.
     */
    fun setBackgroundDrawable(defaultUrl: String?, focusUrl: String?) {
        viewBinding.owner?.lifecycleScope?.launch {
            val stateDrawable = StateListDrawable()
            // Both loads start as child coroutines of the same launch, so cancelling the owner's
            // scope cancels them together.
            val focusDiffer = async {
                Glide.with(this@HomeTabView.context).asDrawable().load(focusUrl)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            // A state set holding state_focused matches while the tab content has
                            // focus.
                            stateDrawable.addState(intArrayOf(android.R.attr.state_focused),resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                    })
            }

            val defaultDiffer = async {
                Glide.with(this@HomeTabView.context).asDrawable().load(defaultUrl)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            // The negated attribute matches any state without focus; since no
                            // state matches both sets, the order the two callbacks add them in
                            // does not change which drawable shows.
                            stateDrawable.addState(intArrayOf(-android.R.attr.state_focused),resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                    })
            }

            focusDiffer.await()
            defaultDiffer.await()
            // The background is the same StateListDrawable instance the two Glide callbacks add
            // their drawables to.
            viewBinding.homeTabContent.background = stateDrawable
        }
    }

    /**
     * Sets the icon view's background, whereas init puts an XML icon through
     * GlideUtils.loadImageViewRes.
     */
    fun setItemIcon(resource: Int) {
        viewBinding.homeTabIcon.setBackgroundResource(resource)
    }

    fun setItemTitle(title: String) {
        viewBinding.homeTabTitle.text = title
    }

    fun setItemTitleColor(color: Int) {
        viewBinding.homeTabTitle.setTextColor(color)
    }
}
