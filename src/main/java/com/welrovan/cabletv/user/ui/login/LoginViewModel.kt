/*
 * Turns login screen actions into network requests, and reports the results as one-shot
 * LoginViewEvents plus a LoginViewStates that carries a poster url. dispatch sends each action to
 * one of three request methods. The two login-interactor calls open with ShowLoading and end with
 * disLoading. Phone-code and password logins share requestLoginPhone and differ only by loginType,
 * which is saved on success. Each chain is observed on ProviderSchedulers.main() before any state
 * or event is set.
 */
package com.welrovan.cabletv.user.ui.login

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ant.store.provider.dal.util.collection.CollectionUtil
import com.welrovan.cable.mvi.asLiveData
import com.welrovan.cable.mvi.RxBaseViewModel
import com.welrovan.cable.mvi.setEvent
import com.welrovan.cable.mvi.setState
import com.welrovan.cabletv.mode.ModelManager
import com.welrovan.cabletv.mode.http.bean.login.LoginResult
import com.welrovan.cabletv.mode.http.bean.user.MyRecommendHttpResponseInfo
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers
import com.welrovan.cabletv.user.UserManager
import com.welrovan.cabletv.user.ui.UserModelManager
import com.welrovan.cabletv.utils.CommonSpUtil
import com.welrovan.support.bridge.compat.RxCompatObserver
import com.welrovan.support.bridge.compat.subscriber.RxCompatException
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class LoginViewModel :RxBaseViewModel<LoginViewEvent, LoginViewAction>() {
    protected val _viewStates = MutableLiveData(LoginViewStates())
    val viewStates: LiveData<LoginViewStates> = _viewStates.asLiveData()
    /**
     * Checks the action type in order, and any action not matched here is ignored.
     * LoginPhoneClicked uses loginType 2, while PswLoginClick puts the password in the code slot
     * with loginType 1.
     */
    override fun dispatch(viewAction: LoginViewAction) {
        if (viewAction is LoginViewAction.PostCodeClicked) {
             requestPostCode(viewAction.phone)
        }else if(viewAction is LoginViewAction.LoginPhoneClicked){
            requestLoginPhone(viewAction.phone,viewAction.code,2)
        }else if(viewAction is LoginViewAction.RequestLoginAd){
            requestLoginAd()
        }else if(viewAction is LoginViewAction.PswLoginClick){
            requestLoginPhone(viewAction.phoneNum,viewAction.psw,1)
        }

    }
    /**
     * Calls requestMyData with "111005" and publishes the poster of the first entry as url. This
     * call sends no loading events.
     */
    private  fun requestLoginAd(): Unit{
        ModelManager.getInstance().httpInterface.userInteractor()
            .requestMyData("111005")
            .observeOn(ProviderSchedulers.main()).subscribe( object:RxCompatObserver<List<MyRecommendHttpResponseInfo>>(){
                override fun onSubscribeCompat(d: Disposable) {
                    add(d)
                }
                override fun onNextCompat(t: List<MyRecommendHttpResponseInfo>) {
                    val poster = CollectionUtil.getSafe(t, 0, null)?.arg_info?.poster
                    // A null at any step of the safe-call chain, or an empty poster, sets url to
                    // "", so a poster from an earlier call is cleared.
                    if(poster!=null&& !TextUtils.isEmpty(poster)){
                        _viewStates.setState { copy(url = poster) }
                    }else{
                        _viewStates.setState { copy(url = "") }
                    }
                }
            })

    }

    private fun requestLoginPhone(phone: String?, code: String?, loginType: Int): Unit{
        // A null or empty phone or code returns before ShowLoading, so the screen gets no event at
        // all for that click.
        if(phone==null||phone.length==0||code==null||code.length==0){
            return
        }
        _viewEvents.setEvent(LoginViewEvent.ShowLoading)
        //登录并切换到该用户
        ModelManager.getInstance().httpInterface
            .loginInteractor()
            .requestPhoneLogin(phone,code,loginType)
            .doOnNext { UserManager.switchUser(UserModelManager.toUser(phone,false,it)) }
                //查看能否切换到vip用户
            .flatMap { login ->
                val refreshUserVipState =UserModelManager.refreshUserVipState()
                refreshUserVipState.flatMap {
                    // Only a value of 1 switches the user again with the flag true. In every case
                    // the original LoginResult is passed on.
                    if(it==1){
                        UserManager.switchUser(UserModelManager.toUser(phone,true,login))
                    }
                    Observable.just(login)
                }
            }
            .observeOn(ProviderSchedulers.main())
            .subscribe(object: RxCompatObserver<LoginResult>(){
                override fun onSubscribeCompat(d: Disposable) {
                    add(d)
                }

                override fun onNextCompat(t: LoginResult) {
                    // Saves 1 or 2 as LOGIN_TYPE, then sends LoginSuccess before disLoading.
                    CommonSpUtil.putInt(CommonSpUtil.SpKey.LOGIN_TYPE,loginType)
                    _viewEvents.setEvent(LoginViewEvent.LoginSuccess)
                    _viewEvents.setEvent(LoginViewEvent.disLoading)
                }
                override fun onErrorCompat(compatThrowable: RxCompatException) {
                    super.onErrorCompat(compatThrowable)
                    // Codes 40010, 40002 and 2125 each map to their own error event, and any other
                    // code shows the generic failure toast. disLoading is sent last in every
                    // branch.
                    if (TextUtils.equals(compatThrowable.code, "40010")){
                        _viewEvents.setEvent(LoginViewEvent.PostCodeErrorEvent)
                    }else if (TextUtils.equals(compatThrowable.code, "40002")){
                        _viewEvents.setEvent(LoginViewEvent.PostPSWErrorEvent)
                    }else if (TextUtils.equals(compatThrowable.code, "2125")){
                        _viewEvents.setEvent(LoginViewEvent.PostUserErrorEvent)
                    }else{
                        _viewEvents.setEvent(LoginViewEvent.ShowToast("登录失败，请稍后重试"))
                    }
                    _viewEvents.setEvent(LoginViewEvent.disLoading)
                }
            })

    }

    private fun requestPostCode(phone:String){
        // An empty phone sends nothing, not even ShowLoading.
        if(phone.length>0){
            _viewEvents.setEvent(LoginViewEvent.ShowLoading)
          ModelManager.getInstance().httpInterface.
              loginInteractor().requestPostCode(phone)
              .observeOn(ProviderSchedulers.main())
              .subscribe(object: RxCompatObserver<String>(){
                override fun onSubscribeCompat(d: Disposable) {
                  add(d)
                }

                  override fun onNextCompat(t: String) {
                      _viewEvents.setEvent(LoginViewEvent.PostCodeSuccessEvent)
                      _viewEvents.setEvent(LoginViewEvent.disLoading)

                  }

                  override fun onErrorCompat(compatThrowable: RxCompatException) {
                      super.onErrorCompat(compatThrowable)
                      // Code 40202 gets its own toast text and every other failure gets the
                      // generic one. Loading is dismissed after either toast.
                      if (TextUtils.equals(compatThrowable.code, "40202")){
                          _viewEvents.setEvent(LoginViewEvent.ShowToast("手机号码格式错误"))
                      }else{
                          _viewEvents.setEvent(LoginViewEvent.ShowToast("发送验证码失败，请稍后重试"))
                      }
                      _viewEvents.setEvent(LoginViewEvent.disLoading)

                  }
           })
        }
    }

}
