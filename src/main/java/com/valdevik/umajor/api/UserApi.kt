/*
 * Declares the account endpoints as Retrofit form-encoded POST calls, each returning a Deferred
 * CommonData that the caller awaits inside a coroutine. Calls that need a session take token and
 * account as Kotlin default arguments from UserPreferences. Those defaults are read again on every
 * call, so the values current at call time are sent unless the caller passes others.
 */
package com.valdevik.umajor.api

import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.bean.RegisterBean
import com.valdevik.umajor.bean.UserBean
import com.valdevik.umajor.core.network.CommonData
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserApi {

    /**
     * Paths without a leading slash are added to the base URL's path, while paths starting with
     * "/" are resolved by Retrofit from the host root.
     */
    @FormUrlEncoded
    @POST("user/updatepwd.action")
    fun changePwdAsync(
            @Field("token") token: String = UserPreferences.TOKEN,
            @Field("account") account: String = UserPreferences.ACCOUNT,
            @Field("password") password: String,
            @Field("newpassword") newpassword: String
    ): Deferred<CommonData<String>>


    /**
     * 账号登录
     */
    @FormUrlEncoded
    @POST("/user/login.action")
    fun loginAsync(
            @Field("account") account: String,
            @Field("password") password: String
    ): Deferred<CommonData<UserBean>>

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/user/regist.action")
    fun registerAsync(
            @Field("account") account: String,
            @Field("phone") phone: String,
            @Field("code") code: String,
            @Field("password") password: String
    ): Deferred<CommonData<RegisterBean.Data>>

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("user/forgetPassword.action")
    fun forgotPwdAsync(
            @Field("account") account: String,
            @Field("phone") phone: String,
            @Field("code") code: String,
            @Field("password") password: String
    ): Deferred<CommonData<String>>

    /**
     *发送验证码
     */
    @FormUrlEncoded
    @POST("/user/identifyingCode.action")
    fun getPhoneCodeAsync(@Field("phone") phone: String): Deferred<CommonData<String>>

    /**
     * The account goes out under the field name UserId. ErrType and suggestions both send "1"
     * unless the caller overrides them.
     */
    @FormUrlEncoded
    @POST("errorReport/addFeedback.action")
    fun feedbackAsync(
            @Field("token") token: String = UserPreferences.TOKEN,
            @Field("UserId") account: String = UserPreferences.ACCOUNT,
            @Field("ErrType") errType: String = "1",
            @Field("suggestions") suggestions: String = "1",
            @Field("ErrContent") content: String
    ): Deferred<CommonData<String>>


}
