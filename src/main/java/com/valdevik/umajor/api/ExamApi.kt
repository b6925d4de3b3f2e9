/*
 * Declares form-encoded Retrofit POST endpoints for exam work: one exam's details, two exam lists,
 * adding and removing an exam collection entry, adding a question collection entry, and submitting
 * answers. Each call returns a Deferred wrapping CommonData, which a caller awaits inside a
 * coroutine.
 */
package com.valdevik.umajor.api

import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.bean.CommitExamBean
import com.valdevik.umajor.bean.ExamBean
import com.valdevik.umajor.bean.ExamDetailBean
import com.valdevik.umajor.core.network.CommonData
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Default token and account arguments are evaluated at each call, so every request carries the
 * values in UserPreferences at that moment.
 */
interface ExamApi {
    /**
     * Form keys are case-sensitive: this endpoint sends examId, the list endpoints send examID and
     * the collect endpoints send ExamID.
     */
    @POST("exam/getExamDetailsByType")
    @FormUrlEncoded
    fun getExamDetailsAsync(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("examId") examId: String
    ): Deferred<CommonData<ExamDetailBean>>

    /**
     * Takes exactly the same fields as deleteCollectAsync, so an entry is added and removed with
     * one set of values; only the path differs.
     */
    @POST("examcollect/addECollect.action")
    @FormUrlEncoded
    fun addCollectAsync(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("ExamID") examId: String,
        @Field("ExamName") examName: String,
        @Field("ExamTypeCode") typeCode: String,
        @Field("ExamStyle") examStyle: String,
        @Field("ExamDate") examDate : String,
        @Field("TemplateCode") templateCode: String
    ): Deferred<CommonData<String>>

    /**
     * SubPrimQuestion and SubPrimPic default to empty strings, and Retrofit still sends those as
     * empty fields; only null values would be left out.
     */
    @POST("questioncollect/addQCollect.action")
    @FormUrlEncoded
    fun addQCollectAsync(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("ExamID") examId: String,
        @Field("QuestionCode") questionCode: String,
        @Field("PrimQuestion") primQuestion: String,
        @Field("PrimPic") primPic: String,
        @Field("SubPrimQuestion") subPrimQuestion: String = "",
        @Field("SubPrimPic") subPrimPic: String = ""
    ): Deferred<CommonData<String>>

    @POST("examcollect/deleteECollect.action")
    @FormUrlEncoded
    fun deleteCollectAsync(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("ExamID") examId: String,
        @Field("ExamName") examName: String,
        @Field("ExamTypeCode") typeCode: String,
        @Field("ExamStyle") examStyle: String,
        @Field("ExamDate") examDate : String,
        @Field("TemplateCode") templateCode: String
    ): Deferred<CommonData<String>>

    /**
     * Takes the same fields as exam2Async and differs only in path, so the two return the same
     * ExamBean shape from two server lists.
     */
    @POST("exam/getExamList.action")
    @FormUrlEncoded
    fun examAsync(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("examID") examId: String
    ): Deferred<CommonData<ExamBean>>

    @POST("exam/getSuiExamList.action")
    @FormUrlEncoded
    fun exam2Async(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("examID") examId: String
    ): Deferred<CommonData<ExamBean>>

    /**
     * Sends the single data field only; unlike the other calls here, it adds no token or account
     * fields.
     */
    @POST("exam/TiJiaoTest")
    @FormUrlEncoded
    fun commitAsync(
        @Field("data") data: String
    ): Deferred<CommonData<CommitExamBean>>
}
