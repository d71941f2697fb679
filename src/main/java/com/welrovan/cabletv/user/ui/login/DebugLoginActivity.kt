/*
 * Runs a TV login screen with two modes: phone number plus a six-box verification code, or account
 * plus password. Both modes take input from an on-screen number pad and the remote's digit keys.
 * Focus on the two mode items swaps which layout is visible. The password item's selected flag
 * decides whether writeCode feeds the account and password fields or the phone and code boxes.
 * Within code mode, the visibility of the phone text view versus the code row is the only record
 * of the current step, and LoginViewModel events switch steps, start the countdown, show error
 * dialogs or close the screen.
 */
package com.welrovan.cabletv.user.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import com.welrovan.cabletv.base.AdapterBaseActivity
import com.welrovan.cabletv.base.dialog.CodeErrorDialog
import com.welrovan.cabletv.user.UserManager
import com.welrovan.cabletv.user.ui.R
import com.welrovan.cabletv.user.ui.databinding.ActivityLoginDebugBinding
import com.welrovan.cabletv.user.ui.hide
import com.welrovan.cabletv.user.ui.login.dialog.ProtocolDialog
import com.welrovan.cabletv.user.ui.show
import com.welrovan.cabletv.user.ui.view.CountDownTextView
import com.welrovan.cabletv.utils.KeyCodeHelper
import com.welrovan.cabletv.utils.ResUtil
import com.welrovan.cabletv.utils.TextUtil
import com.welrovan.cabletv.utils.ToastUtils
import com.wangjie.rapidrouter.api.annotations.RRUri

/**
 * Registered with the router under this URI, so the screen can be opened through that link as well
 * as through start.
 */
@RRUri(uri = "cable://com.cable.tv.login")
class DebugLoginActivity : AdapterBaseActivity(), View.OnClickListener, View.OnFocusChangeListener {
    private val viewModel: LoginViewModel by viewModels()
    /**
     * Holds the six code boxes in entry order, filled by initView; readCode, writeCode,
     * deleteLastCode and clear all depend on this order.
     */
    private val allCodeViews: ArrayList<TextView> = ArrayList()
    lateinit var mViewBinding: ActivityLoginDebugBinding
    companion object {
        /**
         * Starts the screen without asking for a result, so the result codes set in finish reach
         * only callers that start it for a result.
         */
        fun start(context: Context) {
            val intent = Intent(context, DebugLoginActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityLoginDebugBinding.inflate(LayoutInflater.from(this))
        setContentView(mViewBinding.root)
        // initView must run before setListener because it fills allCodeViews, which the pad
        // handlers and the event observer's clear() read.
        initData()
        initView()
        setListener()
    }

    private fun initView() {
        allCodeViews.add(0,mViewBinding.loginPhoneCode1)
        allCodeViews.add(1,mViewBinding.loginPhoneCode2)
        allCodeViews.add(2,mViewBinding.loginPhoneCode3)
        allCodeViews.add(3,mViewBinding.loginPhoneCode4)
        allCodeViews.add(4,mViewBinding.loginPhoneCode5)
        allCodeViews.add(5,mViewBinding.loginPhoneCode6)
        // Pressing right on the code item jumps into the number pad, marks code mode and consumes
        // the key. Pressing down only drops the selection and returns false, so normal focus
        // movement still happens.
        mViewBinding.consLoginCodeItem.setOnKeyListener { view, keyCode, keyEvent ->
            if (KeyCodeHelper.isRight(keyCode)){
                mViewBinding.loginPhoneNum1.requestFocus()
                mViewBinding.consLoginCodeItem.isSelected = true
                mViewBinding.consLoginPswItem.isSelected = false
                return@setOnKeyListener true
            }
            if (KeyCodeHelper.isDown(keyCode)){
                mViewBinding.consLoginCodeItem.isSelected = false
            }
            return@setOnKeyListener false
        }
        // Mirrors the code item: right moves into the account field and selects password mode,
        // while up drops the selection without consuming the key.
        mViewBinding.consLoginPswItem.setOnKeyListener { view, keyCode, keyEvent ->
            if (KeyCodeHelper.isRight(keyCode)){
                mViewBinding.loginEditTextAccount.requestFocus()
                mViewBinding.consLoginPswItem.isSelected = true
                mViewBinding.consLoginCodeItem.isSelected = false
                return@setOnKeyListener true
            }
            if (KeyCodeHelper.isUp(keyCode)){
                mViewBinding.consLoginPswItem.isSelected = false
            }
            return@setOnKeyListener false
        }
    }

    private fun initData() {}
    private fun setListener() {
        mViewBinding.consLoginCodeItem.setOnFocusChangeListener(this)
        mViewBinding.consLoginPswItem.setOnFocusChangeListener(this)
        //数字键盘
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
        // Password login is dispatched only when both the account and password fields hold text;
        // otherwise the press does nothing.
        mViewBinding.loginTvPswLogin.setOnClickListener {
            if (TextUtil.isNotEmpty(mViewBinding.loginEditTextPsw.text)&&
                    TextUtil.isNotEmpty(mViewBinding.loginEditTextAccount.text)){
                viewModel.dispatch(LoginViewAction.PswLoginClick(
                    mViewBinding.loginEditTextAccount.text.toString(),mViewBinding.loginEditTextPsw.text.toString()))
            }

        }
        mViewBinding.loginProtocolTv.setOnClickListener {
            ProtocolDialog.start(this)
        }
        // When the countdown ends, the button label follows the step: "confirm" while the code
        // boxes are shown, otherwise the request-code text.
        mViewBinding.loginPhoneNumPost.setStateChangeListener(object : CountDownTextView.StateChangeListener{
            override fun startCountdown() {
            }

            override fun endCountdown() {
               if (isCodeState()){
                   mViewBinding.loginPhoneNumPost.text= ResUtil.getString(R.string.confirm)
               }else{
                   mViewBinding.loginPhoneNumPost.text= ResUtil.getString(R.string.getVerificationCode)
               }
            }
        })

        // A sent code moves to the code step and starts the countdown. Each of the three
        // rejections shows its dialog and then empties the inputs of the current step (code boxes
        // or phone number). A login success closes the screen.
        viewModel.viewEvents.observe(this,{
            if (it is LoginViewEvent.PostCodeSuccessEvent){
                switchCode()
                startCountdown()
                ToastUtils.showShort("验证码发送成功！")
            }else if(it is LoginViewEvent.PostCodeErrorEvent){
                //验证码错误
                CodeErrorDialog(ResUtil.getString(R.string.verificationCodeIsWrongPleaseReEnter), context = this).show()
                clear()
            }
            else if(it is LoginViewEvent.PostPSWErrorEvent){
                //密码错误
                CodeErrorDialog(ResUtil.getString(R.string.pswCodeIsWrongPleaseReEnter), context = this).show()
                clear()
            }
            else if(it is LoginViewEvent.PostUserErrorEvent){
                //用户名不正确
                CodeErrorDialog(ResUtil.getString(R.string.userWrongPleaseReEnter), context = this).show()
                clear()
            }else if (it is LoginViewEvent.LoginSuccess){
                finish()
            }else if(it is LoginViewEvent.ShowLoading){
                showLoadingDialog("")
            }else if (it is LoginViewEvent.disLoading){
                cancelLoadingDialog()
            }else if (it is LoginViewEvent.ShowToast){
                showToast(it.message)
            }
        })
        // The screen starts in password mode: the password item is selected, so writeCode sends
        // digits to the account field, which now has focus.
        mViewBinding.loginEditTextAccount.requestFocus()
        mViewBinding.consLoginPswItem.isSelected = true
    }

    /**
     * Sets result 11 when UserManager reports a logged-in user at close time and 12 otherwise,
     * whether the screen closed after a login or was simply left.
     */
    override fun finish() {
        if (UserManager.getInstance().isLogin()){
            setResult(11)
        }else{
            setResult(12)
        }
        super.finish()
    }

    /**
     * Pad buttons are told apart by their tag: "-1" clears and returns to phone entry, "-2"
     * deletes one character, "-3" submits, and any other tag's text is written as input.
     */
    override fun onClick(view: View) {
        when(view.tag){
            "-1"->{
                clearAndBackPhone()
            }
            "-2"->{
                deleteLastCode()
            }
            "-3"->{
                //提交
                postPhoneOrCode()
            }
            else->{
                //写入编码
                writeCode(view.tag.toString())
            }
        }
    }

    /**
     * 提交表单
     */
    private fun postPhoneOrCode(){
        // Submission is ignored only while the countdown runs and the entered code is under 6
        // characters. Either condition alone lets it through.
        if (mViewBinding.loginPhoneNumPost.isCountdown() && readCode().length<6 ){
            return
        }
        // In the phone step the number is sent to request a code; in the code step the number and
        // the six joined boxes are sent to log in.
        if (isPhoneState()){
            //提交手机号去拿验证码
            viewModel.dispatch(LoginViewAction.PostCodeClicked(mViewBinding.loginPhoneTv.text.toString()))
        }else{
            //验证码去请求接口登录
            viewModel.dispatch(LoginViewAction.LoginPhoneClicked(
                mViewBinding.loginPhoneTv.text.toString(),
                readCode()
            ))
        }
    }

    /**
     * 是否是输入手机号状态
     */
    private fun isPhoneState():Boolean{
        // The step is read from view visibility, so switchCode and switchPhone must always change
        // both views together.
        return mViewBinding.loginPhoneTv.visibility == View.VISIBLE
    }
    /**
     * 是否是输入验证码状态
     */
    private fun isCodeState():Boolean{
        return mViewBinding.loginPhoneCodeContent.visibility == View.VISIBLE
    }
    /**
     * 切换到输入验证码状态
     */
    private fun switchCode(){
        mViewBinding.loginPhoneCodeContent.show()
        mViewBinding.loginPhoneTv.hide()
    }
    /**
     * 切换到输入手机号状态
     */
    private fun switchPhone(){
        mViewBinding.loginPhoneCodeContent.hide()
        mViewBinding.loginPhoneTv.show()
        mViewBinding.loginPostCodeSuccessTv.hide()
        // A running countdown keeps its own label; only an idle button is reset to the
        // request-code text.
        if (!mViewBinding.loginPhoneNumPost.isCountdown()){
            mViewBinding.loginPhoneNumPost.text=ResUtil.getString(R.string.getVerificationCode)
        }
    }

    /**
     * 读取已经输入的验证码
     */
    private fun readCode():String{
       // Joins the boxes in order, and empty boxes add nothing. For example, digits in the first
       // four boxes give a 4-character string, which postPhoneOrCode rejects during a countdown.
       val buffer =StringBuffer()
        for (tv in allCodeViews){
            buffer.append(tv.text.toString())
        }
        return buffer.toString()
    }

    /**
     * 写入
     */
    private fun writeCode(msg: String){
        // Routing follows the password item's selected flag, not the visible layout. When the flag
        // is set, a digit goes to the password field if it has focus, otherwise to the account
        // field.
        if (mViewBinding.consLoginPswItem.isSelected){
            Log.i("234234234","账号密码登录")
            if (mViewBinding.loginEditTextPsw.isFocused){
                //密码输入框
                mViewBinding.loginEditTextPsw.text=Editable.Factory.getInstance().newEditable(mViewBinding.loginEditTextPsw.text.toString()+msg)
                if(TextUtil.isNotEmpty(mViewBinding.loginEditTextPsw.text))
                mViewBinding.loginEditTextPsw.setSelection(mViewBinding.loginEditTextPsw.text.length)
            }else{
                //账号输入框
                mViewBinding.loginEditTextAccount.text=Editable.Factory.getInstance().newEditable(mViewBinding.loginEditTextAccount.text.toString()+msg)
                if(TextUtil.isNotEmpty(mViewBinding.loginEditTextAccount.text))
                    mViewBinding.loginEditTextAccount.setSelection(mViewBinding.loginEditTextAccount.text.length)
            }
        }else{
            Log.i("234234234","验证码登录")
            // The code step fills the first empty box, while the phone step appends to the number.
            if (!isPhoneState()){
                var i=0
                var written=false
                //输入验证码
                for (tv in allCodeViews){
                    i++
                    if (tv.text.toString().isEmpty()){
                        tv.text = msg
                        written=true
                        break
                    }
                }
                // i counts the boxes scanned until the digit was placed. The code is submitted at
                // once when the digit went into the sixth box; with all six already full the digit
                // is dropped and nothing is sent.
                if (written && i==6){
                    postPhoneOrCode()
                }
            }else{
                //输入手机号
                val s=mViewBinding.loginPhoneTv.text.toString()+msg
                // Caps the number at 12 characters: once 12 are entered, a further digit is
                // ignored.
                if (s.length<13){
                    mViewBinding.loginPhoneTv.text = s
                }
            }
        }

    }
    /**
     * 删除最后一位
     */
    private fun deleteLastCode(){
        if (!isPhoneState()){
            //删除验证码
            for (tv in allCodeViews.reversed()){
                if (tv.text.isEmpty())continue
                else{
                    tv.text = ""
                    break
                }
            }
        }else{
            //删除手机号
            val s=mViewBinding.loginPhoneTv.text.toString()
            if (s.isNotEmpty()){
                try {
                    // s is non-empty here, so the end index s.length-1 is never negative.
                    mViewBinding.loginPhoneTv.text=s.substring(0,s.length-1)
                }catch (e:StringIndexOutOfBoundsException){

                }

            }
        }
    }

    /**
     * 返回
     */
    private fun clearAndBackPhone(){
        // clear() empties only the inputs of the current step. In the code step it wipes the
        // boxes, then returns to phone entry and blanks the number; in the phone step it only
        // clears the number.
        clear()
        if (!isPhoneState()){
            //切换到输入手机状态
            switchPhone()
            mViewBinding.loginPhoneTv.text=""
        }
    }


    /**
     * 清空所有输入框
     */
    private fun clear(){
        if (isPhoneState()){
            mViewBinding.loginPhoneTv.text = ""
        }else{
            for (tv in allCodeViews){
                tv.text=""
            }
        }
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown(){
        // Shows the sent-code notice, which switchPhone hides again, and starts the button's
        // countdown, which blocks short-code submits in postPhoneOrCode.
        mViewBinding.loginPostCodeSuccessTv.show()
        mViewBinding.loginPhoneNumPost.startCountdown()
    }


    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // A digit key is handled only on key down and the press is consumed, so it never reaches
        // the focused view and follows the same writeCode path as a pad press.
        if (KeyCodeHelper.isDigitalEvent(event.keyCode) && KeyCodeHelper.isActionDown(event)){
            writeCode(KeyCodeHelper.getDigitalByKeyEvent(event.keyCode).toString())
            return true
        }
        // digit keys are not logged, they may be part of a password
        Log.i("234234234","event=== $event keyCode=== ${event.keyCode}")
        return super.dispatchKeyEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        allCodeViews.clear()
    }

    /**
     * Only the two mode items register this listener. Each focus change first updates the layout,
     * then the item grows to 1.17 times its size on gain and returns to normal size on loss.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v.id==mViewBinding.consLoginCodeItem.id){
            switchLoginType(true,hasFocus)
        }
        else if (v.id==mViewBinding.consLoginPswItem.id){
            switchLoginType(false,hasFocus)
        }
        ViewCompat.animate(v)
            .scaleX(if (hasFocus) 1.17f else 1f)
            .scaleY(if (hasFocus) 1.17f else 1f)
            .translationZ(if (hasFocus)1f else 1f)
            .start()
    }

    /**
     * 切换登录状态
     */
    private fun switchLoginType(isCode:Boolean,hasFocus: Boolean){
        // Losing focus changes nothing, so the current layout stays until the other item gains
        // focus. Gaining focus shows one layout, removes the other with GONE and clears the other
        // item's selection.
        if (hasFocus){
            if (isCode){
                mViewBinding.consCodeLoginLayout.visibility=View.VISIBLE
                mViewBinding.consPswLoginLayout.visibility=View.GONE
                mViewBinding.consLoginPswItem.isSelected = false
            }else{
                mViewBinding.consCodeLoginLayout.visibility=View.GONE
                mViewBinding.consPswLoginLayout.visibility=View.VISIBLE
                mViewBinding.consLoginCodeItem.isSelected = false
            }
        }
    }
}
