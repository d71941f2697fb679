/*
 * Binds the header row of the My list from two sources: the user singleton drives the login
 * button, name, phone, avatar state and VIP label, while the matching HeadTypeVm in the adapter's
 * list supplies the VIP background and remaining duration. Views are looked up once at
 * construction. Each bind rewrites every login-dependent field in both branches, so a reused
 * holder keeps no stale text. Login-button clicks go to an open hook, and the VIP button starts
 * the VIP flow.
 */
package com.welrovan.cabletv.user.ui.my.viewholder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.ant.gonzalez.view.GonTextView
import com.ant.store.provider.dal.util.collection.CollectionUtil
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.user.UserManager
import com.welrovan.cabletv.user.ui.R
import com.welrovan.cabletv.user.ui.UserApplicationConfig
import com.welrovan.cabletv.user.ui.my.vm.MyTypeVm
import com.welrovan.cabletv.utils.CommonSpUtil
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils
import com.welrovan.cabletv.utils.ResUtil
import com.welrovan.cabletv.utils.TextUtil
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

/**
 * Open so a subclass can supply the login-button behaviour; the adapter is kept to read the bound
 * item during binding.
 */
open class HeadViewHolder(content: ViewGroup, private val adapter: CommonMultiSeizeAdapter<MyTypeVm>) : BaseViewHolder(LayoutInflater.from(content.context).inflate(R.layout.item_my_head, content, false)) {

    /**
     * The !! assertions make construction fail at once if the layout lacks any of these ids.
     */
    private val mLoginButton: GonTextView = itemView.findViewById(R.id.activity_my_login_state)!!
    private val mVipButton: GonTextView = itemView.findViewById(R.id.activity_my_vip_state)!!
    private val mUserNameTv: GonTextView = itemView.findViewById(R.id.activity_my_name)!!
    private val mPhoneTv: GonTextView = itemView.findViewById(R.id.activity_my_phone)!!
    private val mVipDuration: GonTextView = itemView.findViewById(R.id.activity_my_vip_duration)!!

    private val mAvatarIv: ImageView = itemView.findViewById(R.id.activity_my_avatar)!!
    private val mVipImage: ImageView = itemView.findViewById(R.id.activity_my_vip)!!

    init {
        mLoginButton.setOnClickListener {
            // Passes the current label so the hook can tell sign-in from sign-out; the cast needs
            // the text to be a String.
            onClickLoginStateButton(mLoginButton.text as String)
        }

        mVipButton.setOnClickListener {
            UserApplicationConfig.INSTANCE.startVip(it.context,true,null)
        }
    }


    override fun onBindViewHolder(holder: BaseViewHolder, seizePosition: SeizePosition) {

        // Reset first, because an earlier bind with login type 1 may have hidden the button on
        // this reused holder.
        mLoginButton.visibility = View.VISIBLE
        if (UserManager.getInstance().isLogin()) {
            // Stored login type 1 hides the button while it still gets the sign-out label; a
            // missing value reads as 0.
            if (CommonSpUtil.getInt(CommonSpUtil.SpKey.LOGIN_TYPE, 0) == 1) {
                mLoginButton.visibility = View.INVISIBLE
            }
            mLoginButton.text = ResUtil.getString(R.string.signOut)
            // Falls back to the literal name when TextUtil reports the stored name empty.
            mUserNameTv.text = if (TextUtil.isEmpty(UserManager.getInstance().currentUser.name)) "用户" else UserManager.getInstance().currentUser.name
            mUserNameTv.gravity = Gravity.START
            mUserNameTv.maxLines = 1


            // Selected while logged in and cleared otherwise, so the avatar's drawable state
            // follows login.
            mAvatarIv.isSelected = true

            mPhoneTv.text = UserManager.getInstance().currentUser.phone

        } else {
            mLoginButton.text = ResUtil.getString(R.string.logInImmediately)

            mUserNameTv.text = ResUtil.getString(R.string.afterLoggingInNenjoyMoreQualityContent)
            mUserNameTv.gravity = Gravity.CENTER
            // Logged out, the prompt is centred over up to two lines; logged in, the name is
            // left-aligned on one line.
            mUserNameTv.maxLines = 2

            mAvatarIv.isSelected = false

            mPhoneTv.text = ""
        }

        if (UserManager.getInstance().isVip()) {
            mVipButton.text = ResUtil.getString(R.string.renew)
        } else {
            mVipButton.text = ResUtil.getString(R.string.joinMembership)
        }

        // If no item is found at the source position or it is not a HeadTypeVm, the VIP image and
        // duration keep their previous state.
        val currentItem: MyTypeVm? = CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)
        if (currentItem != null && currentItem is MyTypeVm.HeadTypeVm) {
            GlideUtils.loadImageViewDefault(currentItem.vipbg, 0, mVipImage)

            // Shown only for a logged-in VIP with a non-empty duration; otherwise GONE, so it
            // takes no space.
            if (UserManager.getInstance().isLogin() && UserManager.getInstance().isVip() && TextUtil.isNotEmpty(currentItem.vipDuration)) {
                mVipDuration.visibility = View.VISIBLE
                // keep only the text before the last space
                val last = currentItem.vipDuration.lastIndexOf(" ")
                // With no space, last is -1 and the whole string is kept; "a b c" gives "a b",
                // which is appended to the vip_duration label.
                mVipDuration.text = ResUtil.getString(R.string.vip_duration) + currentItem.vipDuration.substring(0, if (last < 0) currentItem.vipDuration.length else last)
            } else {
                mVipDuration.visibility = View.GONE
            }
        }
    }

    /**
     * Receives the login button's label; it is empty here, so clicks do nothing unless a subclass
     * overrides it.
     */
    open fun onClickLoginStateButton(buttonText:String){

    }
}
