/*
 * Keeps the signed-in user's session current by calling the login and play interactors and
 * replacing the user held by UserManager. refreshTokenAndUserInfo runs the full chain: it
 * refreshes the token, switches to the rebuilt user, then joins the open-strategy check with
 * refreshUserVipState and acts on both results. refreshTokenOnly runs just the refresh and its
 * error handling, and subscribes by itself. refreshUserVipState turns content authentication into
 * the KEY_ codes. State is shared through UserManager's current user and the LOGIN_TYPE
 * preference, which requestLoginPhone sets to 1 and the 40303 branches read.
 */
package com.welrovan.cabletv.user.ui

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.welrovan.cabletv.base.dialog.OfflineDialog
import com.welrovan.cabletv.bridgemanager.ModuleBridgeManager
import com.welrovan.cabletv.detail.protocol.IDetailProtocol
import com.welrovan.cabletv.mode.ModelConstant
import com.welrovan.cabletv.mode.ModelManager
import com.welrovan.cabletv.mode.error.NoLoginException
import com.welrovan.cabletv.mode.http.bean.login.LoginResult
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers
import com.welrovan.cabletv.user.UserManager
import com.welrovan.cabletv.user.bean.UserBean
import com.welrovan.cabletv.user_protocol.IUserProtocol
import com.welrovan.cabletv.utils.ActivityUtils
import com.welrovan.cabletv.utils.CommonSpUtil
import com.welrovan.cabletv.utils.HandlerUtil
import com.welrovan.cabletv.utils.NetUtil
import com.welrovan.cabletv.utils.ResUtil
import com.welrovan.cabletv.utils.TextUtil
import com.welrovan.cabletv.utils.ToastUtils
import com.welrovan.support.bridge.compat.RxCompatObserver
import com.welrovan.support.bridge.compat.subscriber.RxCompatException
import com.welrovan.support.bridge.core.GlobalErrorTransformer
import com.welrovan.support.bridge.retry.RetryConfig

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

object UserModelManager {

    /**
     * Result codes emitted by refreshUserVipState. KEY_ERROR_NET is private, but callers still
     * receive its value 4.
     */
    const val KEY_IS_VIP = 1
    const val KEY_IS_OUT = 2
    const val KEY_NO_VIP = 3
    private const val KEY_ERROR_NET = 4
    const val KEY_IS_TOKEN_INVALID = 5

    /**
     * If getModuleProtocol returns null because no detail module is registered, the safe call
     * skips the start and does nothing.
     */
    fun startDetail(context: Context, id: String) {
        ModuleBridgeManager.getInstance().getModuleProtocol(IDetailProtocol::class.java)
            ?.startDetail(context, id)
    }

    fun toUser(
        phone: String,
        isVips: Boolean,
        loginResult: LoginResult
    ): UserBean {
        // The uuid fills both the constructor argument and _3AId, and the token fills both token
        // and _3AToken. The password is copied only when it is non-empty, so a result without one
        // leaves passWord as UserBean initialises it.
        val userBean = UserBean(loginResult.uuid)
        userBean._3AId = loginResult.uuid
        userBean.token = loginResult.token
        userBean._3AToken = loginResult.token
        userBean.isVip = isVips
        userBean.refreshToken = loginResult.refreshToken
        userBean.phone = phone
        if (TextUtil.isNotEmpty(loginResult.passWord)) {
            userBean.passWord = loginResult.passWord
        }
        return userBean
    }

    /**
     * 刷新token和用户信息
     */
    fun refreshTokenAndUserInfo(): Observable<String> {
        // When nobody is logged in, the inner stream is just(""), so the outer zip still emits
        // once and makes no request.
        val refreshUserInfoObservable = if (UserManager.getInstance().isLogin) {
            Log.i("878751454", "refreshToken")
            // This bean is captured before the refresh. Its phone and isVip are reused to build
            // the new user, even after switchUser has replaced it.
            val currentUser = UserManager.getInstance().currentUser
            ModelManager.getInstance().httpInterface.loginInteractor()
                .requestRefreshLoginToken(currentUser.refreshToken)
                .doOnNext {
                    Log.i("878751454", "refreshToken success")
                    val user = toUser(
                        currentUser.phone,
                        currentUser.isVip,
                        it
                    )
                    // The switch happens in doOnNext, before flatMap runs. As a result, the
                    // open-strategy request below reads the refreshed id and token from
                    // UserManager.
                    UserManager.switchUser(user)
                }.doOnError {
                    if (it is RxCompatException) {
                        if (TextUtils.equals(it.code, "10061874")) {
                            return@doOnError
                        }
                        if (TextUtils.equals(it.code, "40013") ||
                            TextUtils.equals(it.code, "40302")
                        ) {
                            if (TextUtils.equals(it.code, "40302")) {
                                Log.i("878751454", "refreshToken failed   40302")
                            }
                            UserManager.switchVisitor()
                            //踢出登录
                            HandlerUtil.runOnUiThread {
                                OfflineDialog(ActivityUtils.getTopActivity()).show()
                            }
                        } else if (TextUtils.equals(it.code, "40303")) {
                            // LOGIN_TYPE becomes 1 only after requestLoginPhone succeeds, so only
                            // phone-and-password sessions are silently logged in again with the
                            // stored credentials.
                            if (CommonSpUtil.getInt(CommonSpUtil.SpKey.LOGIN_TYPE, 0) == 1) {
                                // 账号密码登录 静默登录
                                Log.i("878751454", "refreshToken failed   40303  账号密码登录 静默登录")
                                // requestLoginPhone subscribes by itself, so its outcome does not
                                // feed back into this chain.
                                requestLoginPhone(
                                    UserManager.getInstance().currentUser.phone,
                                    UserManager.getInstance().currentUser.passWord
                                )
                            } else {
                                // 非账号密码登录 清空登录信息
                                Log.i("878751454", "refreshToken failed   40303  非账号密码登录 清空登录信息")
                                UserManager.switchVisitor()
                                ToastUtils.showShort(R.string.user_info_invalid)
                            }
                        }
                    } else {
                        ToastUtils.showShort(it.toString())
                    }
                }.flatMap { loginResult: LoginResult ->
                    //检测用户信息请求
                    val errorFunction: Function<Throwable, Observable<String>> =
                        Function<Throwable, Observable<String>> { t -> Observable.error(t) }
                    // This transformer passes values through unchanged and rethrows errors. For
                    // code 2125 it builds a RetryConfig that first opens the login screen and
                    // emits the boolean its callback returns. Every other error gets a default
                    // RetryConfig.
                    val paramsTransformer = GlobalErrorTransformer(
                        Function<String, Observable<String>> { t -> Observable.just(t) },
                        errorFunction,
                        Function<Throwable, RetryConfig> { t: Throwable ->
                            if (TextUtils.equals((t as RxCompatException).code, "2125")) {
                                RetryConfig {
                                    Single.create<Boolean> { emitter ->
                                        UserApplicationConfig.INSTANCE.startLogin(ActivityUtils.getTopActivity()) {
                                            emitter.onSuccess(it)
                                        }
                                    }
                                }
                            } else {
                                RetryConfig()
                            }
                        }
                    ) {
                    }
                    Log.i("878751454", "refreshToken requestOpenStrategy")
                    // Any emission becomes true and any error becomes false, so this side of the
                    // zip never fails.
                    var openStrategyObservable =
                        ModelManager.getInstance().httpInterface.loginInteractor()
                            .requestOpenStrategy(UserManager.getInstance().currentUser.id, UserManager.getInstance().currentUser.token)
                            .compose(paramsTransformer).map {
                                true
                            }.onErrorReturn {
                                false
                            }
                    // refreshUserVipState turns its errors into codes, so this side always emits
                    // an Int instead of failing.
                    val vipObservable = refreshUserVipState()
                    // With a true state: VIP sets the flag on the captured bean; KEY_IS_OUT only
                    // clears the group id; codes 3, 4 and 5 switch to a non-VIP user built from
                    // the refreshed login result. For example, open strategy succeeds and auth
                    // yields 3, so a UserBean with isVip false replaces the current user. A false
                    // state clears the group id and switches to visitor.
                    Observable.zip(openStrategyObservable, vipObservable) { state, it ->
                        if (state) {
                            when (it) {
                                KEY_IS_VIP -> {
                                    currentUser.isVip = true
                                }
                                KEY_IS_OUT -> {
                                    ModelConstant.Web.saveGroupId("")
                                }
                                else -> {
                                    val user = toUser(
                                        currentUser.phone,
                                        false,
                                        loginResult
                                    )
                                    UserManager.switchUser(user)
                                }
                            }
                        } else {
                            //清除url中的groupId
                            ModelConstant.Web.saveGroupId("")
                            //切换访客
                            UserManager.switchVisitor()
                        }
                    }
                }
        } else {
            Log.i("878751454", "noLogin")
            Observable.just("")
        }
        // Zipping with a single just("") turns the inner result into one "" delivered on
        // ProviderSchedulers.main(). Errors from the refresh still pass through to the subscriber.
        return Observable.zip(
            Observable.just(""),
            refreshUserInfoObservable
        ) { t1, t2 -> "" }.observeOn(ProviderSchedulers.main())
    }

    /**
     * 仅仅刷新token
     */
    fun refreshTokenOnly() {
        // This method returns nothing. It logs and stops when there is no network or no logged-in
        // user; otherwise it applies the same refresh and error rules as refreshTokenAndUserInfo,
        // and the only effects are on UserManager, dialogs and toasts.
        if (NetUtil.isNetworkAvailable()) {
            if (UserManager.getInstance().isLogin) {
                Log.i("878751454", "refreshTokenOnly refreshToken")
                val currentUser = UserManager.getInstance().currentUser
                ModelManager.getInstance().httpInterface.loginInteractor()
                    .requestRefreshLoginToken(currentUser.refreshToken)
                    .doOnNext {
                        Log.i("878751454", "refreshTokenOnly refreshToken success")
                        val user = toUser(
                            currentUser.phone,
                            currentUser.isVip,
                            it
                        )
                        UserManager.switchUser(user)
                    }.doOnError {
                        if (it is RxCompatException) {
                            if (TextUtils.equals(it.code, "10061874")) {
                                return@doOnError
                            }
                            if (TextUtils.equals(it.code, "40013") ||
                                TextUtils.equals(it.code, "40302")
                            ) {
                                if (TextUtils.equals(it.code, "40302")) {
                                    Log.i("878751454", "refreshTokenOnly refreshToken failed   40302")
                                }
                                UserManager.switchVisitor()
                                //踢出登录
                                HandlerUtil.runOnUiThread {
                                    OfflineDialog(ActivityUtils.getTopActivity()).show()
                                }
                            } else if (TextUtils.equals(it.code, "40303")) {
                                if (CommonSpUtil.getInt(CommonSpUtil.SpKey.LOGIN_TYPE, 0) == 1) {
                                    // 账号密码登录 静默登录
                                    Log.i("878751454", "refreshTokenOnly refreshToken failed   40303  账号密码登录 静默登录")
                                    requestLoginPhone(
                                        UserManager.getInstance().currentUser.phone,
                                        UserManager.getInstance().currentUser.passWord
                                    )
                                } else {
                                    // 非账号密码登录 清空登录信息
                                    Log.i("878751454", "refreshTokenOnly refreshToken failed   40303  非账号密码登录 清空登录信息")
                                    UserManager.switchVisitor()
                                    ToastUtils.showShort(R.string.user_info_invalid)
                                }
                            }
                        }
                    }.subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, {
                        Log.i("878751454", "refreshTokenOnly refreshToken error")
                    })
            } else {
                Log.i("878751454", "refreshTokenOnly noLogin")
            }
        } else {
            Log.i("878751454", "refreshTokenOnly noNetWork")
        }
    }

    /**
     * The second argument receives the stored password. Nothing happens when the phone or that
     * value is null or empty. On success the user is first switched as non-VIP, then switched
     * again as VIP if refreshUserVipState returns KEY_IS_VIP, and the login result is emitted.
     */
    private fun requestLoginPhone(phone: String?, code: String?) {
        if (!phone.isNullOrEmpty() && !code.isNullOrEmpty()) {
            ModelManager.getInstance().httpInterface.loginInteractor().requestPhoneLogin(phone, code, 1)
                .doOnNext {
                    // This switch must come before refreshUserVipState, because
                    // refreshUserVipState2 reads the id and token from UserManager's current user.
                    UserManager.switchUser(UserModelManager.toUser(phone, false, it))
                }.flatMap { login ->
                    UserModelManager.refreshUserVipState().flatMap {
                        if (it == KEY_IS_VIP) {
                            UserManager.switchUser(
                                UserModelManager.toUser(
                                    phone,
                                    true,
                                    login
                                )
                            )
                        }
                        Observable.just(login)
                    }
                }
                .observeOn(ProviderSchedulers.main())
                .subscribe(object : RxCompatObserver<LoginResult>() {
                    override fun onNextCompat(loginResult: LoginResult) {
                        // Recording login type 1 lets a later 40303 refresh failure take the
                        // silent re-login branch.
                        CommonSpUtil.putInt(CommonSpUtil.SpKey.LOGIN_TYPE, 1)
                    }

                    override fun onSubscribeCompat(d: Disposable) {
                    }

                    override fun onErrorCompat(compatThrowable: RxCompatException) {
                        super.onErrorCompat(compatThrowable)
                        // After the base handling, codes 2125, 40002 and 40010 each get their own
                        // message. Every other code shows the generic invalid-user-info message.
                        HandlerUtil.runOnUiThread {
                            when (compatThrowable.code) {
                                "2125" -> {
                                    ToastUtils.showShort(ResUtil.getString(R.string.userWrongPleaseReEnter))
                                }
                                "40002" -> {
                                    ToastUtils.showShort(ResUtil.getString(R.string.pswCodeIsWrongPleaseReEnter))
                                }
                                "40010" -> {
                                    ToastUtils.showShort(ResUtil.getString(R.string.verificationCodeIsWrongPleaseReEnter))
                                }
                                else -> {
                                    ToastUtils.showShort(ResUtil.getString(R.string.user_info_invalid))
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * 刷新用户VIP状态
     * return 1 是Vip
     * return 2 不能播放业务被顶出
     * return 3 非Vip的用户信息失效类型
     * return 4 网络错误类型
     * return 5 token非法类型
     */
    fun refreshUserVipState(whetherItIsOnDemand: Boolean = false): Observable<Int> {
        // Errors are rethrown unchanged so that onErrorReturn below can still read their codes.
        val errorFunction: Function<Throwable, Observable<Int>> =
            Function<Throwable, Observable<Int>> { t -> Observable.error(t) }
        // Only code 2154 gets a custom retry. It switches to visitor and shows the offline dialog,
        // and its Single emits false when the dialog is dismissed. All other errors get a default
        // RetryConfig.
        val retryFunction: Function<Throwable, RetryConfig> = Function { throwable ->
            if (throwable is RxCompatException) {
                if (TextUtils.equals(throwable.code, "2154")) {
                    RetryConfig {
                        Single.create<Boolean> { emitter ->
                            UserManager.switchVisitor()
                            //不能播放业务权限了直接调UI层的下线弹窗
                            HandlerUtil.runOnUiThread {
                                val offlinePop = OfflineDialog(ActivityUtils.getTopActivity())
                                offlinePop.show()
                                offlinePop.setOnDismissListener {
                                    emitter.onSuccess(false)
                                }
                            }
                        }
                    }
                } else {
                    RetryConfig()
                }
            } else {
                RetryConfig()
            }
        }
        val paramsTransformer = GlobalErrorTransformer(
            Function<Int, Observable<Int>> { t -> Observable.just(t) },
            errorFunction,
            retryFunction
        ) {}
        // Authentication true maps to 1 and false to 3. Errors map as follows: 2154 to 2, 10061874
        // to 4, and 2140 to 5 after a toast and a token refresh request to the user module.
        // Anything else maps to 3. For example, a logged-out user gets NoLoginException, which is
        // not an RxCompatException, so the result is 3. Because onErrorReturn catches every error,
        // the returned Observable never signals one.
        return refreshUserVipState2(whetherItIsOnDemand).map {
            if (it) KEY_IS_VIP else KEY_NO_VIP
        }.compose(paramsTransformer).onErrorReturn { it ->
            if (it is RxCompatException) {
                if (TextUtils.equals(it.code, "2154")) {
                    return@onErrorReturn KEY_IS_OUT
                } else if (TextUtils.equals(it.code, "10061874")) {
                    return@onErrorReturn KEY_ERROR_NET
                } else if (TextUtils.equals(it.code,"2140")) {
                    Log.i("878751454", "contentAuth   responseCode == 2140")
                    ToastUtils.showShort(R.string.refreshing_userinfo_retry_later)
                    // If the user module is not registered, no refresh is requested, but code 5 is
                    // still returned.
                    ModuleBridgeManager.getInstance()
                        .getModuleProtocol(IUserProtocol::class.java)?.refreshTokenOnly()
                    return@onErrorReturn KEY_IS_TOKEN_INVALID
                }
            }
            return@onErrorReturn KEY_NO_VIP
        }
    }

    private fun refreshUserVipState2(whetherItIsOnDemand: Boolean = false): Observable<Boolean> {
        // Login is checked when this method is called, not when the stream is subscribed. A
        // logged-out call returns an error stream that makes no request.
        return if (UserManager.getInstance().isLogin) {
            val currentUser = UserManager.getInstance().currentUser
            ModelManager.getInstance().httpInterface.playInteractor()
                .requestContentAuthentication(currentUser.id, currentUser.token, whetherItIsOnDemand)
        } else {
            Observable.error(NoLoginException())
        }
    }
}
