/*
 * A login screen driven by an on-screen keypad and remote-control digit keys: it collects a phone
 * number, asks the view model to send a verification code, then switches to six code cells and
 * dispatches a login action. Keypad taps and hardware digits both go through writeCode,
 * deleteLastCode and clearAndBackPhone. Each of these checks which panel is visible to decide
 * whether it edits the phone text or the code cells. View-model events drive the panel switch,
 * countdown, error dialog and loading dialog. The finish override reports the login status as the
 * activity result.
 */
package com.welrovan.cabletv.user.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.welrovan.cabletv.base.AdapterBaseActivity
import com.welrovan.cabletv.base.dialog.CodeErrorDialog
import com.welrovan.cabletv.user.UserManager
import com.welrovan.cabletv.user.ui.hide
import com.welrovan.cabletv.user.ui.show
import com.welrovan.cabletv.user.ui.R
import com.welrovan.cabletv.user.ui.databinding.ActivityLoginBinding
import com.welrovan.cabletv.user.ui.login.dialog.ProtocolDialog
import com.welrovan.cabletv.user.ui.view.CountDownTextView
import com.welrovan.cabletv.utils.KeyCodeHelper
import com.welrovan.cabletv.utils.ResUtil
import com.welrovan.cabletv.utils.ToastUtils
import com.wangjie.rapidrouter.api.annotations.RRUri

@RRUri(uri = "cable://com.cable.tv.login")
class LoginActivity: AdapterBaseActivity() , View.OnClickListener{

    /**
     * Receives LoginViewAction dispatches from postPhoneOrCode, and emits the viewEvents observed
     * in setListener.
     */
    private val viewModel by viewModels<LoginViewModel>()

    lateinit var mViewBinding: ActivityLoginBinding
    /**
     * The six code cells in on-screen order, filled in initView and emptied in onDestroy;
     * readCode, writeCode and deleteLastCode all rely on this order.
     */
    private val allCodeViews: MutableList<TextView> = mutableListOf<TextView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewBinding = ActivityLoginBinding.inflate(LayoutInflater.from(this))
        setContentView(mViewBinding.root)
        initData()
        initView()
        setListener()
    }

    private fun initData() {
    }


    private fun initView() {
        // Index order matches cell position, so readCode joins the digits left to right and
        // writeCode fills cells from index 0.
        allCodeViews.add(0, mViewBinding.loginPhoneCode1)
        allCodeViews.add(1, mViewBinding.loginPhoneCode2)
        allCodeViews.add(2, mViewBinding.loginPhoneCode3)
        allCodeViews.add(3, mViewBinding.loginPhoneCode4)
        allCodeViews.add(4, mViewBinding.loginPhoneCode5)
        allCodeViews.add(5, mViewBinding.loginPhoneCode6)
    }

    private fun setListener() {
        // Every keypad button shares onClick, which branches on the view's tag rather than its id.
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

        mViewBinding.loginPhoneNumPost.setStateChangeListener(object : CountDownTextView.StateChangeListener {
            override fun startCountdown() {

            }

            // When the timer ends, the button label follows the visible panel: confirm while the
            // code cells show, otherwise the get-code text.
            override fun endCountdown() {
                if (isCodeState()){
                    mViewBinding.loginPhoneNumPost.setText(ResUtil.getString(R.string.confirm))
                }else {
                    mViewBinding.loginPhoneNumPost.setText(ResUtil.getString(R.string.getVerificationCode))
                }

            }

        })
        viewModel.viewEvents.observe(this) {
            when (it) {
                is LoginViewEvent.PostCodeSuccessEvent -> {
                    // The code panel must be shown before the countdown, because endCountdown
                    // later reads the visible panel to choose its label.
                    switchCode()
                    startCountdown()
                    ToastUtils.showShort("验证码发送成功！")
                }

                is LoginViewEvent.PostCodeErrorEvent -> {
                    CodeErrorDialog(
                        ResUtil.getString(R.string.verificationCodeIsWrongPleaseReEnter),
                        context = this,
                    ).show()
                    // clear empties whichever panel is visible, here the code cells, so the user
                    // retypes all six digits.
                    clear()
                }

                is LoginViewEvent.LoginSuccess -> {
                    // Goes through the finish override below, which sets the result from the
                    // current login state.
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

                else -> {
                }
            }
        }


    }

    override fun finish() {

        // result 11: logged in, 12: not logged in
        if (UserManager.getInstance().isLogin()) {
            setResult(11)
        }else{
            setResult(12)
        }
        super.finish()
    }

    private fun isPhoneState(): Boolean {
        // Panel visibility is the only record of the input stage; no separate flag is kept.
        return mViewBinding.loginPhoneTv.visibility == View.VISIBLE
    }
    private fun isCodeState(): Boolean {
        return mViewBinding.loginPhoneCodeContent.visibility == View.VISIBLE
    }

    private fun switchCode() {
        mViewBinding.loginPhoneCodeContent.show()
        mViewBinding.loginPhoneTv.hide()

    }

    private fun switchPhone() {
        mViewBinding.loginPhoneCodeContent.hide()
        mViewBinding.loginPhoneTv.show()
        mViewBinding.loginPostCodeSuccessTv.hide()
        // While the timer runs, the button label is left alone so the countdown text is not
        // overwritten.
        if (!mViewBinding.loginPhoneNumPost.isCountdown)
        mViewBinding.loginPhoneNumPost.setText(ResUtil.getString(R.string.getVerificationCode))
    }

    // key tags: "-1" clear, "-2" delete, "-3" submit, anything else is a digit
    override fun onClick(view: View) {

        // Tags are compared as strings, and any tag outside the three control values goes to
        // writeCode, so each digit key's tag must be its digit text.
        when (view.tag) {
            "-1" -> clearAndBackPhone()
            "-2" -> deleteLastCode()
            "-3" -> postPhoneOrCode()
            else -> {
                writeCode(view.tag.toString())
            }
        }
    }

    private fun postPhoneOrCode() {
        // While a countdown runs and the entered code is under 6 characters, submit is ignored.
        if (mViewBinding.loginPhoneNumPost.isCountdown && readCode().length<6){
            // After switchPhone during a running countdown, the cells are empty, so readCode is ""
            // and a resend is ignored until the timer ends.
            return
        }
        // In phone state the typed number requests a code; otherwise the number and the joined
        // cells are sent together for login.
        if (isPhoneState()) {
            viewModel.dispatch(
                LoginViewAction.PostCodeClicked(
                    mViewBinding.loginPhoneTv.text.toString()
                )
            )
        } else {
            viewModel.dispatch(
                LoginViewAction.LoginPhoneClicked(
                    mViewBinding.loginPhoneTv.text.toString(),
                    readCode()
                )
            )
        }

    }

    private fun readCode(): String {
        val stringBuffer = StringBuffer()
        allCodeViews.forEach {
            stringBuffer.append(it.text.toString())
        }

        return stringBuffer.toString()
    }

    private fun writeCode(msg: String) {
        if (isPhoneState()) {
            val newPhone = mViewBinding.loginPhoneTv.text.toString() + msg
            // Appends only while the result stays under 13 characters, so at most 12 digits; a
            // 13th digit is dropped.
            if (newPhone.length < 13) {
                mViewBinding.loginPhoneTv.text = newPhone
            }
        } else {
            // pos counts cells up to and including the one written. Example: five cells full, the
            // digit lands in the sixth, pos is 6, and the code submits automatically. With all six
            // full, nothing is written and nothing is submitted.
            var pos = 0
            var written = false
            for (codeView in allCodeViews) {
                pos++
                if (codeView.text.toString().isEmpty()) {
                    codeView.text = msg
                    written = true
                    break
                }
            }
            if (written && pos == 6) {
                postPhoneOrCode()
            }
        }
    }

    private fun deleteLastCode() {
        if (isPhoneState()) {

            val lastPhoneNum = mViewBinding.loginPhoneTv.text.toString()
            // The emptiness check keeps substring from getting a negative end index.
            if (lastPhoneNum.isNotEmpty()) {
                try {
                    mViewBinding.loginPhoneTv.text = lastPhoneNum.substring(0, lastPhoneNum.length - 1)
                } catch (e: java.lang.StringIndexOutOfBoundsException) {

                }
            }
        } else {
            // Clears the last non-empty cell, so the filled cells stay a contiguous prefix, which
            // writeCode's first-empty search and pos count assume.
            for (view in allCodeViews.reversed()) {
                if (view.text.isNotEmpty()) {
                    view.text = ""
                    break
                }
            }
        }
    }

    private fun clearAndBackPhone() {
        // clear runs while the code panel is still visible, so it empties the cells; the phone
        // text is then reset after switching back.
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
            allCodeViews.forEach {
                it.text = ""
            }
        }
    }

    private fun startCountdown() {
        // switchPhone hides this notice again, but it does not stop the timer.
        mViewBinding.loginPostCodeSuccessTv.show()
        mViewBinding.loginPhoneNumPost.startCountdown()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only digit key-down events are consumed; digit key-ups and all other keys fall through
        // to super, so focus navigation keeps working.
        return if (KeyCodeHelper.isDigitalEvent(event.keyCode)
            &&KeyCodeHelper.isActionDown(event)) {
            writeCode(KeyCodeHelper.getDigitalByKeyEvent(event.keyCode).toString())
            true
        }else super.dispatchKeyEvent(event)
    }

    companion object{
        fun start(context: Context){
            // Launched with plain startActivity, so the 11/12 result set in finish reaches no
            // caller through this path.
            context.startActivity(Intent(context,LoginActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the list's references to the binding's views.
        allCodeViews.clear()
    }
}
