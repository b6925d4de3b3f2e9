/*
 * Declares Retrofit POST endpoints for the home screens: course and teacher listings, exam lists
 * by type, the category tree for a school, grade analysis, and adding, listing, updating and
 * deleting study plans. Three calls take no parameters, and four send one prepared data string.
 * The rest send named form fields, most of them filling token and account from UserPreferences
 * when they are not passed. Every call returns a Deferred wrapping CommonData.
 */
package com.valdevik.umajor.api

import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.bean.CourseListBean
import com.valdevik.umajor.bean.ExamSubjectListBean
import com.valdevik.umajor.bean.ExamTypeListBean
import com.valdevik.umajor.bean.HomeClassicBean
import com.valdevik.umajor.bean.HomeCourseBean
import com.valdevik.umajor.bean.HomeHotRecommendBean
import com.valdevik.umajor.bean.HomeTeacherBean
import com.valdevik.umajor.bean.ResultsAnalysisBean
import com.valdevik.umajor.bean.StudyPlanBean
import com.valdevik.umajor.bean.TeacherDetailBean
import com.valdevik.umajor.bean.TeacherListBean
import com.valdevik.umajor.core.network.CommonData
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 *    Desc   : 页面通讯接口类
 */
interface HomeApi {

    /**
     * Has no defaults, so the caller must pass token and account itself. Retrofit encodes the Int
     * page and the String pageSize alike as form text.
     */
    @FormUrlEncoded
    @POST("exam/getExamList")
    fun getExamListAsync(
        @Field("token") token: String,
        @Field("account") account: String,
        @Field("pageNumber") page: Int,
        @Field("examstyle") examstyle: String,
        @Field("pageSize") num: String,
        @Field("ExamTypeEname") examTypeEname: String,
        @Field("TypeCode") examTypeCode: String
    ): Deferred<CommonData<ExamSubjectListBean>>

    /**
     * With the default limit of "20", page 2 asks for the second block of twenty exams of the
     * given type.
     */
    @FormUrlEncoded
    @POST("exam/getExamByType.action")
    fun getExamByTypeAsync(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("page") page: Int,
        @Field("limit") num: String = "20",
        @Field("examtypecode") examTypecode: String
    ): Deferred<CommonData<ExamSubjectListBean>>

    @POST("web/getFreeCourseType")
    fun homeCourseAsync(): Deferred<CommonData<List<HomeCourseBean>>>

    @POST("VideoDetail/TeacherCarousel.action")
    fun homeTeacherAsync(): Deferred<CommonData<List<HomeTeacherBean>>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL. The paths without a slash are appended to the base URL's path.
     */
    @POST("/web/getHotCourseType")
    fun homeHotRecommendAsync(): Deferred<CommonData<List<HomeHotRecommendBean>>>

    /**
     * The caller builds the whole request payload into data; this call adds no token or account
     * fields.
     */
    @FormUrlEncoded
    @POST("web/getMoreCourse")
    fun moreCourseAsync(
        @Field("data") data: String
    ): Deferred<CommonData<CourseListBean>>

    @FormUrlEncoded
    @POST("web/moreCourses")
    fun moreClassciCoursesAsync(
        @Field("data") data: String
    ): Deferred<CommonData<CourseListBean>>

    /**
     * The payload is a bare list of TeacherListBean.Lecture rather than a wrapper bean.
     */
    @FormUrlEncoded
    @POST("VideoDetail/TeacherAll.action")
    fun moreTeachersAsync(
        @Field("data") data: String
    ): Deferred<CommonData<List<TeacherListBean.Lecture>>>

    @FormUrlEncoded
    @POST("VideoDetail/TeacherOne.action")
    fun teacherDetailAsync(
        @Field("data") data: String
    ): Deferred<CommonData<TeacherDetailBean>>

    /**
     * collegeName defaults to UserPreferences.SCHOOL, read at call time like token and account.
     */
    @FormUrlEncoded
    @POST("app/getCourseType")
    fun classficationAsync(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("collegeName") collegeName: String = UserPreferences.SCHOOL
    ): Deferred<CommonData<List<HomeClassicBean>>>

    /**
     * Returns the exam types under the given typeCode.
     */
    @FormUrlEncoded
    @POST("app/getByGrandTypeCode")
    fun getByGrandTypeCodeAsync(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("typeCode") typeCode: String
    ): Deferred<CommonData<List<ExamTypeListBean>>>

    /**
     * The page argument is sent under the key pageSize, and num is sent under infoNum with a
     * default of "20".
     */
    @FormUrlEncoded
    @POST("app/getGadeCount")
    fun resultsAnalysisAsync(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("pageSize") page: Int,
        @Field("infoNum") num: String = "20"
    ): Deferred<CommonData<List<ResultsAnalysisBean>>>

    /**
     * With the defaults page 1 and limit 365, one call asks for up to 365 plans at once.
     */
    @POST("plan/showPlan.action")
    @FormUrlEncoded
    fun planAllData(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("page") page : Int = 1,
        @Field("limit") limit : Int = 365
    ): Deferred<CommonData<List<StudyPlanBean>>>

    /**
     * token and account come last, so a caller can pass settingDate, title and body positionally
     * and leave the credentials to their defaults.
     */
    @POST("plan/addPlan.action")
    @FormUrlEncoded
    fun planAdd(
        @Field("settingDate") settingDate: String,
        @Field("title") title : String,
        @Field("body") body : String,
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT
    ): Deferred<CommonData<String>>

    /**
     * Identifies the plan only by its Int planid.
     */
    @POST("plan/deletePlan.action")
    @FormUrlEncoded
    fun planDelete(
        @Field("planid") planid: Int,
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT
    ): Deferred<CommonData<String>>

    /**
     * Updates title and body for planid. Unlike planAdd, it sends no settingDate, so the date is
     * not changed through this call.
     */
    @POST("plan/updatePlan.action")
    @FormUrlEncoded
    fun planApply(
        @Field("planid") planid: Int,
        @Field("title") title : String,
        @Field("body") body : String,
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT
    ): Deferred<CommonData<String>>

}
