package com.valdevik.umajor.api

import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.bean.CreatExamBean
import com.valdevik.umajor.bean.ErrorExamBean
import com.valdevik.umajor.bean.ExamBean
import com.valdevik.umajor.bean.HotExamBean
import com.valdevik.umajor.bean.SubjectsBean
import com.valdevik.umajor.core.network.CommonData
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Test center: hot papers, papers built from wrong questions or at random, and their history.
 * A set is "ename_count," for each question type, e.g. "A_3,B_0,".
 */
interface TestCenterApi {

    @FormUrlEncoded
    @POST("exam/hotExam.action")
    fun hotExamAsync(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT
    ): Deferred<CommonData<List<HotExamBean.Data>>>

    /**
     * Papers built from wrong questions.
     */
    @FormUrlEncoded
    @POST("exam/optimalHistory.action")
    fun optimalHistoryAsync(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("page") page: Int,
        @Field("limit") limit: String = "20"
    ): Deferred<CommonData<List<CreatExamBean.Data>>>

    /**
     * Random papers.
     */
    @FormUrlEncoded
    @POST("exam/selfSelectedHistory.action")
    fun selfSelectedHistoryAsync(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("page") page: Int,
        @Field("limit") limit: String = "20"
    ): Deferred<CommonData<List<CreatExamBean.Data>>>

    /**
     * The subjects the user has wrong questions in, with their count in num.
     */
    @FormUrlEncoded
    @POST("errorExam/getErrorSubjects.action")
    fun getErrorSubjects(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT
    ): Deferred<CommonData<List<ErrorExamBean.Data>>>

    /**
     * The question types of one subject with the user's wrong questions of each in num.
     */
    @FormUrlEncoded
    @POST("errorExam/getErrorExamList.action")
    fun getErrorExamList(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("typeCode") typeCode: String
    ): Deferred<CommonData<List<ErrorExamBean.Data>>>

    @FormUrlEncoded
    @POST("errorExam/createErrorExam.action")
    fun createErrorExam(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("typeCode") typeCode: String,
        @Field("set") set: String
    ): Deferred<CommonData<ExamBean>>

    /**
     * The subjects of a type class.
     */
    @FormUrlEncoded
    @POST("exam/getSubjects.action")
    fun getSubjects(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("typeClassCode") typeClassCode: String
    ): Deferred<CommonData<List<SubjectsBean.Data>>>

    /**
     * The question types of one subject with the questions available of each in quescount.
     */
    @FormUrlEncoded
    @POST("exam/getQuestionTypes.action")
    fun getQuestionTypes(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("typeCode") typeCode: String
    ): Deferred<CommonData<List<ErrorExamBean.Data>>>

    /**
     * examTime is the time limit in minutes.
     */
    @FormUrlEncoded
    @POST("exam/createRandomExam.action")
    fun createRandomExam(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("typeCode") typeCode: String,
        @Field("examName") examName: String,
        @Field("examTime") examTime: String,
        @Field("set") set: String
    ): Deferred<CommonData<ExamBean>>
}
