package com.valdevik.umajor.api

import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.bean.LearningProgressBean
import com.valdevik.umajor.core.network.CommonData
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LearningProgressApi{
    /**
     * Only token and account are sent, both read from UserPreferences at each call.
     */
    @POST("VideoDetail/StudyProgress")
    @FormUrlEncoded
    fun learningProgressAsync(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT
    ): Deferred<CommonData<LearningProgressBean.Data>>
}
