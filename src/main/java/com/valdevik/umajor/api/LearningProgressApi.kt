package com.valdevik.umajor.api

import com.valdevik.umajor.UserInfo
import com.valdevik.umajor.bean.LearningProgressBean
import com.valdevik.umajor.core.network.CommonData
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LearningProgressApi{
    /**
     * Only token and account are sent, both read from UserInfo at each call.
     */
    @POST("VideoDetail/StudyProgress")
    @FormUrlEncoded
    fun learningProgressAsync(
        @Field("token") token: String = UserInfo.token,
        @Field("account") account: String = UserInfo.account
    ): Deferred<CommonData<LearningProgressBean.Data>>
}
