/*
 * Declares the course and video endpoints as Retrofit form-encoded POST calls that return Deferred
 * CommonData wrappers. Some calls send a single data string, and the rest add token and account
 * defaults read from UserPreferences on each call. The response type parameter decides how
 * Retrofit parses the body, so two calls can share one URL and still produce different beans.
 */
package com.valdevik.umajor.api

import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.bean.CourseCatalogBean
import com.valdevik.umajor.bean.DocBean
import com.valdevik.umajor.bean.RelevantPapersBean
import com.valdevik.umajor.bean.TeacherBean
import com.valdevik.umajor.bean.TestInformationBean
import com.valdevik.umajor.bean.VideoDetailBean
import com.valdevik.umajor.bean.VideoPlayBean
import com.valdevik.umajor.core.network.CommonData
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * relevantPapersAsync sends page as an Int, which form encoding writes as decimal text, so page 2
 * goes out as "2". It asks for 20 papers per page unless limit is passed.
 */
interface VideoApi {
    /**
     * 视频详情
     */
    @FormUrlEncoded
    @POST("VideoDetail/VideoDetail.action")
    fun videoDetailAsync(@Field("data") data: String): Deferred<CommonData<VideoDetailBean>>


    /**
     * 课程目录
     */
    @FormUrlEncoded
    @POST("web/CourseDetails")
    fun courseCatalogAsync(@Field("data") data: String): Deferred<CommonData<CourseCatalogBean>>

    /**
     * Posts to the same path as videoDetailAsync but parses the reply as CourseCatalogBean. The
     * same response is then read for its catalogue fields instead.
     */
    @FormUrlEncoded
    @POST("VideoDetail/VideoDetail.action")
    fun courseCatalogAsync2(@Field("data") data: String): Deferred<CommonData<CourseCatalogBean>>

    /**
     * 开始播放
     */
    @FormUrlEncoded
    @POST("web/videoPlay")
    fun startPlayAsync(@Field("data") data: String): Deferred<CommonData<List<VideoPlayBean>>>

    /**
     * 学习指南
     */
    @FormUrlEncoded
    @POST("VideoDetail/StudentGuide")
    fun studentGuideAsync(
            @Field("token") token: String = UserPreferences.TOKEN,
            @Field("account") account: String = UserPreferences.ACCOUNT,
            @Field("TypeCode") typeCode: String
    ): Deferred<CommonData<DocBean>>

    /**
     * 试题资料
     */
    @FormUrlEncoded
    @POST("VideoDetail/ExamNews")
    fun testInformationAsync(
            @Field("token") token: String = UserPreferences.TOKEN,
            @Field("account") account: String = UserPreferences.ACCOUNT,
            @Field("courseId") courseId: String
    ): Deferred<CommonData<TestInformationBean>>

    /**
     * 老师介绍
     */
    @FormUrlEncoded
    @POST("courseLecture/lecturerIntro.action")
    fun teacherInfoAsync(
            @Field("token") token: String = UserPreferences.TOKEN,
            @Field("account") account: String = UserPreferences.ACCOUNT,
            @Field("CourseId") courseId: String
    ): Deferred<CommonData<List<TeacherBean>>>

    /**
     * Adding a collection entry sends the course as the data string, while deleteCCollectAsync
     * names it by CourseId, so the two calls take different inputs.
     */
    @FormUrlEncoded
    @POST("coursecollect/addCCollect.action")
    fun addCCollectAsync(
            @Field("token") token: String = UserPreferences.TOKEN,
            @Field("account") account: String = UserPreferences.ACCOUNT,
            @Field("data") data: String
    ): Deferred<CommonData<String>>

    /**
     * Removal needs only the course id plus the session defaults, and the caller gets back just
     * the String payload.
     */
    @FormUrlEncoded
    @POST("coursecollect/deleteCCollect.action")
    fun deleteCCollectAsync(
            @Field("token") token: String = UserPreferences.TOKEN,
            @Field("account") account: String = UserPreferences.ACCOUNT,
            @Field("CourseId") courseId: String
    ): Deferred<CommonData<String>>

    /**
     * 相关试卷
     */
    @FormUrlEncoded
    @POST("VideoDetail/getExamListByCourseId")
    fun relevantPapersAsync(
            @Field("token") token: String = UserPreferences.TOKEN,
            @Field("account") account: String = UserPreferences.ACCOUNT,
            @Field("courseId") courseId: String,
            @Field("page") page: Int,
            @Field("limit") limit: String = "20"
    ): Deferred<CommonData<RelevantPapersBean>>

}
