/*
 * Declares two search endpoints that take one prebuilt JSON query string. One returns exam rows,
 * and the other returns a CourseListBean for videos.
 */
package com.valdevik.umajor.api

import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.bean.CourseListBean
import com.valdevik.umajor.bean.SearchExamBean
import com.valdevik.umajor.core.network.CommonData
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * data is the query as one JSON string: page, limit, keyword, matching ("like" or "precise") and
 * the field searched.
 */
interface SearchApi {

    /**
     * data comes first, so it can be passed by position while token and account keep their
     * defaults.
     */
    @FormUrlEncoded
    @POST("search/examSearch.action")
    fun examSearchAsync(
        @Field("data") data: String,
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT
    ): Deferred<CommonData<List<SearchExamBean.Data>>>

    /**
     * Unlike the exam search, the reply here is a single CourseListBean and not a list.
     */
    @FormUrlEncoded
    @POST("search/videoSearch.action")
    fun videoSearchAsync(
        @Field("data") data: String,
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT
    ): Deferred<CommonData<CourseListBean>>
}
