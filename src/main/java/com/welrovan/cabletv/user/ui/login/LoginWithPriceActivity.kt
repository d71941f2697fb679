/*
 * Runs a two-step phone login screen fed by an on-screen keypad, hardware digit keys and a
 * LoginViewModel. Which step is active is recorded only by which views are visible: the
 * phone-number view or the six code slots. In the phone step, typed digits build a number and
 * submit asks for a code. A success event then switches to the code slots and starts the resend
 * countdown. In the code step, digits fill the slots in order, and filling the sixth sends phone
 * and code together. Observed state toggles an image loaded from a URL, and events drive dialogs,
 * toasts, loading and finishing.
 */
package com.welrovan.cabletv.user.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.welrovan.cable.mvi.observeState
import com.welrovan.cabletv.base.AdapterBaseActivity
import com.welrovan.cabletv.base.dialog.CodeErrorDialog
import com.welrovan.cabletv.user.UserManager
import com.welrovan.cabletv.user.ui.R
import com.welrovan.cabletv.user.ui.databinding.ActivityLoginWithPriceBinding
import com.welrovan.cabletv.user.ui.hide
import com.welrovan.cabletv.user.ui.login.dialog.ProtocolDialog
import com.welrovan.cabletv.user.ui.show
import com.welrovan.cabletv.user.ui.view.CountDownTextView
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideHelper
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils
import com.welrovan.cabletv.utils.KeyCodeHelper
import com.welrovan.cabletv.utils.ResUtil
import com.welrovan.cabletv.utils.ToastUtils
import com.wangjie.rapidrouter.api.annotations.RRUri

@RRUri(uri = "cable://com.cable.tv.login2")
class LoginWithPriceActivity : AdapterBaseActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate before any other member touches it; every view used below is reached
     * through it.
     */
    lateinit var mViewBinding: ActivityLoginWithPriceBinding
    private val viewModel: LoginViewModel by viewModels()
    /**
     * The six code slots in display order, which readCode, writeCode and deleteLastCode all rely
     * on; filled in initView and emptied in onDestroy.
     */
    private val allCodeViews: MutableList<TextView> = mutableListOf()

    companion object {
        // Starts the screen with a plain explicit intent carrying no extras.
        fun start(context: Context) {
            val intent = Intent(context, LoginWithPriceActivity::class.java)
            context.startActivity(intent)
        }

    }

    /**
     * Order matters: the binding must exist before initView and setListener read its views, and
     * initView fills the slot list before any click or key can reach writeCode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityLoginWithPriceBinding.inflate(LayoutInflater.from(this))
        setContentView(mViewBinding.root)
        initData()
        initView()
        setListener()
    }

    private fun initData() {
        // Asks the model for the image whose URL is observed in setListener.
        viewModel.dispatch(LoginViewAction.RequestLoginAd)
    }


    private fun initView() {
        // Slots are added in index order so readCode joins them first to last.
        allCodeViews.add(0, mViewBinding.loginPhoneCode1)
        allCodeViews.add(1, mViewBinding.loginPhoneCode2)
        allCodeViews.add(2, mViewBinding.loginPhoneCode3)
        allCodeViews.add(3, mViewBinding.loginPhoneCode4)
        allCodeViews.add(4, mViewBinding.loginPhoneCode5)
        allCodeViews.add(5, mViewBinding.loginPhoneCode6)

    }

    private fun setListener() {
        mViewBinding.loginPhoneNum0.setOnClickListener(this)
        mViewBinding.loginPhoneNum1.setOnClickListener(this)
        mViewBinding.loginPhoneNum2.setOnClickListener(this)
        mViewBinding.loginPhoneNum3.setOnClickListener(this)
        mViewBinding.loginPhoneNum4.setOnClickListener(this)
        mViewBinding.loginPhoneNum5.setOnClickListener(this)
        mViewBinding.loginPhoneNum6.setOnClickListener(this)
        mViewBinding.loginPhoneNum7.setOnClickListener(this)
        mViewBinding.loginPhoneNum8.setOnClickListener(this)
        mViewBinding.loginPhoneNum9.setOnClickListener(this)
        mViewBinding.loginPhoneNum0.setOnClickListener(this)
        mViewBinding.loginPhoneNumClear.setOnClickListener(this)
        mViewBinding.loginPhoneNumDelet.setOnClickListener(this)
        mViewBinding.loginPhoneNumPost.setOnClickListener(this)
        mViewBinding.loginProtocolTv.setOnClickListener {
            ProtocolDialog.start(this)
        }

        // When the resend countdown ends, the button label is restored to match the current step:
        // confirm in the code step, request-code in the phone step.
        mViewBinding.loginPhoneNumPost.setStateChangeListener(object :
            CountDownTextView.StateChangeListener {
            override fun startCountdown() {
            }

            override fun endCountdown() {
                if (isCodeState()) {
                    mViewBinding.loginPhoneNumPost.setText(ResUtil.getString(R.string.confirm))
                } else {
                    mViewBinding.loginPhoneNumPost.setText(ResUtil.getString(R.string.getVerificationCode))
                }
            }
        })
        // An empty or null URL hides the image view; any other value shows it and loads the image
        // with a placeholder, fit-center scaling and rounded corners.
        viewModel.viewStates.observeState(this, LoginViewStates::url) {
            if (TextUtils.isEmpty(it)) {
                mViewBinding.loginPhoneItem.hide()
            } else {
                mViewBinding.loginPhoneItem.show()
                GlideUtils.loadImageViewDefault(
                    it,
                    mViewBinding.loginPhoneItem,
                    R.drawable.item_img_default_bg_normal,
                    ImageView.ScaleType.FIT_CENTER,
                    GlideHelper.ROUND_10
                )
            }
        }
        viewModel.viewEvents.observe(this) {
            when (it) {
                is LoginViewEvent.PostCodeSuccessEvent -> {
                    // The phone view is only hidden here, so its text still supplies the number
                    // for the later login request.
                    switchCode()
                    startCountdown()
                    ToastUtils.showShort("验证码发送成功！")
                }
                is LoginViewEvent.PostCodeErrorEvent -> {
                    val message = ResUtil.getString(R.string.verificationCodeIsWrongPleaseReEnter)
                    // After the dialog, clear() empties whichever step is visible, which in the
                    // code step means all six slots.
                    CodeErrorDialog(message, context = this).show()
                    clear()
                }
                is LoginViewEvent.LoginSuccess -> {
                    // finish() is overridden below to set the result before closing.
                    finish()
                }
                is LoginViewEvent.ShowLoading -> {
                    showLoadingDialog("")
                }
                is LoginViewEvent.disLoading -> {
                    cancelLoadingDialog()
                }
                is LoginViewEvent.ShowToast -> {
                    showToast(it.message)
                }
                else -> {}
            }
        }
    }

    override fun finish() {
        // The result reflects login state at the moment of finishing: 11 when logged in, 12
        // otherwise, whatever path led here.
        if (UserManager.getInstance().isLogin()) {
            setResult(11)
        } else {
            setResult(12)
        }
        super.finish()
    }

    // Key tags: "-1" clear, "-2" delete last, "-3" submit; anything else is a digit
    override fun onClick(view: View) {
        // Tags are compared by equality with strings, so a tag that is not a String never matches
        // a command and reaches writeCode as its toString text.
        val cur = view.tag
        if (cur == "-1") {
            clearAndBackPhone()
        } else if (cur == "-2") {
            deleteLastCode()
        } else if (cur == "-3") {
            postPhoneOrCode()
        } else {
            writeCode(view.tag.toString())
        }
    }

    private fun postPhoneOrCode() {
        // While the resend countdown runs, submit is ignored unless the entered code has 6
        // characters.
        if (mViewBinding.loginPhoneNumPost.isCountdown() && readCode().length < 6) {
            return
        }
        // In the phone step only the typed number is sent to request a code; in the code step the
        // same number goes with the joined slot digits to log in.
        if (isPhoneState()) {
            viewModel.dispatch(LoginViewAction.PostCodeClicked(mViewBinding.loginPhoneTv.text.toString()))
        } else {
            viewModel.dispatch(
                LoginViewAction.LoginPhoneClicked(
                    mViewBinding.loginPhoneTv.text.toString(),
                    readCode()
                )
            )
        }
    }

    private fun isPhoneState(): Boolean {
        // The step is read from visibility rather than a field, so only switchCode and switchPhone
        // change it.
        return mViewBinding.loginPhoneTv.visibility == View.VISIBLE
    }

    private fun isCodeState(): Boolean {
        return mViewBinding.loginPhoneCodeContent.visibility == View.VISIBLE
    }

    private fun switchCode() {
        mViewBinding.loginPhoneCodeContent.show()
        mViewBinding.loginPhoneTv.hide()
    }

    /**
     * The label is left alone while a countdown runs so the countdown text is not overwritten;
     * endCountdown sets it once the countdown finishes.
     */
    private fun switchPhone() {
        mViewBinding.loginPhoneCodeContent.hide()
        mViewBinding.loginPhoneTv.show()
        mViewBinding.loginPostCodeSuccessTv.hide()
        if (!mViewBinding.loginPhoneNumPost.isCountdown()) {
            mViewBinding.loginPhoneNumPost.setText(ResUtil.getString(R.string.getVerificationCode))
        }
    }

    private fun readCode(): String {
        // Joins slot texts in list order; empty slots add nothing, so with three digits entered
        // the result has length 3.
        val sb = StringBuffer()
        for (code in allCodeViews) {
            sb.append(code.text.toString())
        }
        return sb.toString()
    }

    /**
     * In code state, fills the first empty slot of the six. The code is submitted when the digit
     * lands in the sixth slot; with all six already full the digit is dropped and nothing is sent.
     */
    private fun writeCode(digital: String) {
        if (!isPhoneState()) {
            // index counts slots visited starting at 1, so it reaches 6 only when the sixth slot
            // was the first empty one; readCode then has length 6 and the countdown guard in
            // postPhoneOrCode lets the submit through.
            var index = 0
            var written = false
            for (codeView in allCodeViews) {
                index++
                if (codeView.text.toString().isEmpty()) {
                    codeView.text = digital
                    written = true
                    break
                }
            }
            if (written && index == 6) {
                postPhoneOrCode()
            }
        } else {
            // Phone step: the digit is appended only if the result stays under 13 characters, so
            // at 12 characters another digit is dropped.
            val oldPhone = mViewBinding.loginPhoneTv.text
            val newPhone = "${oldPhone}${digital}"
            if (newPhone.length < 13) {
                mViewBinding.loginPhoneTv.text = newPhone
            }

        }
    }

    private fun deleteLastCode() {
        if (!isPhoneState()) {
            // Scanning from the end clears the last filled slot; because writeCode fills from the
            // front, this removes the most recent digit.
            for (codeView in allCodeViews.reversed()) {
                val codeStr = codeView.text
                if (codeStr.isNotEmpty()) {
                    codeView.text = ""
                    break
                }
            }
        } else {
            val oldPhone = mViewBinding.loginPhoneTv.text.toString()
            if (oldPhone.isNotEmpty()) {
                try {
                    // Drops the last character, e.g. 1380 becomes 138; the isNotEmpty check keeps
                    // the length at least 1, so the substring end is never negative.
                    mViewBinding.loginPhoneTv.text = oldPhone.substring(0, oldPhone.length - 1)
                } catch (e: StringIndexOutOfBoundsException) {

                }

            }
        }
    }

    private fun clearAndBackPhone() {
        // clear() acts on the visible step, so running it before switchPhone empties the code
        // slots; the phone text is then emptied separately after the switch.
        clear()
        if (!isPhoneState()) {
            switchPhone()
            mViewBinding.loginPhoneTv.text = ""
        }
    }

    private fun clear() {
        if (isPhoneState()) {
            mViewBinding.loginPhoneTv.text = ""
        } else {
            for (codeView in allCodeViews) {
                codeView.text = ""
            }
        }
    }

    private fun startCountdown() {
        // Shows the sent notice, which switchPhone hides again, and starts the countdown that
        // postPhoneOrCode checks.
        mViewBinding.loginPostCodeSuccessTv.show()
        mViewBinding.loginPhoneNumPost.startCountdown()
    }


    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only key-down of digit keys is consumed and sent to writeCode, so each press enters one
        // digit; key-ups and all other keys go to the default handling.
        return if (KeyCodeHelper.isDigitalEvent(event.keyCode) && KeyCodeHelper.isActionDown(event)) {
            writeCode(KeyCodeHelper.getDigitalByKeyEvent(event.keyCode).toString())
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the references the list holds to the slot views.
        allCodeViews.clear()
    }
}
