/*
 * Declares form-encoded POST endpoints for the user's own records, each returning a Deferred that
 * a caller awaits, for example through launchNet. Every method sends token and account, which
 * default to the UserPreferences values read on each call. The paged lists take page, except the
 * two wrong-question lists, which take pageIndex. Every paged list sends limit as the string "20".
 */
package com.valdevik.umajor.api

import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.bean.CollectionCourseBean
import com.valdevik.umajor.bean.CollectionExamBean
import com.valdevik.umajor.bean.CollectionQuestionBean
import com.valdevik.umajor.bean.ErrorQuestionBean
import com.valdevik.umajor.bean.LearningNotesBean
import com.valdevik.umajor.bean.NumsBean
import com.valdevik.umajor.bean.QuestionDetailBean
import com.valdevik.umajor.core.network.CommonData
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The user's own records: counts, collections, wrong questions and notes. Lists come 20 a page.
 */
interface MineApi {

    /**
     * Sends only token and account and returns one NumsBean, not a page.
     */
    @FormUrlEncoded
    @POST("user/nums.action")
    fun nums(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT
    ): Deferred<CommonData<NumsBean>>

    /**
     * page has no default and comes after defaulted parameters, so a caller that keeps the default
     * token and account must pass it by name.
     */
    @FormUrlEncoded
    @POST("coursecollect/getCCollect.action")
    fun getCollectionCourses(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("page") page: Int,
        @Field("limit") limit: String = "20"
    ): Deferred<CommonData<List<CollectionCourseBean.Data>>>

    /**
     * type is the exam style: 4 mock papers, 5 real papers.
     */
    @FormUrlEncoded
    @POST("examcollect/getECollect.action")
    fun getCollectionExams(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("page") page: Int,
        @Field("type") type: Int,
        @Field("limit") limit: String = "20"
    ): Deferred<CommonData<List<CollectionExamBean.Data>>>

    /**
     * Paged the same way as the collected courses, with no type filter.
     */
    @FormUrlEncoded
    @POST("questioncollect/getQCollect.action")
    fun getCollectionQuestions(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("page") page: Int,
        @Field("limit") limit: String = "20"
    ): Deferred<CommonData<List<CollectionQuestionBean.Data>>>

    /**
     * The wrong questions of the user inputUser.
     */
    @FormUrlEncoded
    @POST("errorquestion/getUserErrorQuestions.action")
    fun getUserErrorQuestions(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("inputUser") inputUser: String,
        @Field("pageIndex") pageIndex: Int,
        @Field("limit") limit: String = "20"
    ): Deferred<CommonData<List<ErrorQuestionBean.Data>>>

    /**
     * The wrong questions of the logged-in account.
     */
    @FormUrlEncoded
    @POST("errorquestion/getErrorQuestions.action")
    fun getErrorQuestions(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("pageIndex") pageIndex: Int,
        @Field("limit") limit: String = "20"
    ): Deferred<CommonData<List<ErrorQuestionBean.Data>>>

    /**
     * Collects a wrong question.
     */
    @FormUrlEncoded
    @POST("questioncollect/addCollection.action")
    fun addCollection(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("examTypeCode") examTypeCode: String,
        @Field("questionCode") questionCode: String,
        @Field("questionContent") questionContent: String,
        @Field("questionImage") questionImage: String
    ): Deferred<CommonData<String>>

    /**
     * Only questionCode picks the question to remove, and the reply's data is a plain String.
     */
    @FormUrlEncoded
    @POST("errorquestion/deleteErrorQuestion.action")
    fun deleteErrorQuestion(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("questionCode") questionCode: String
    ): Deferred<CommonData<String>>

    /**
     * Needs both questionCode and examId, and answers with a single QuestionDetailBean rather than
     * a list.
     */
    @FormUrlEncoded
    @POST("errorquestion/getQuestionDetail.action")
    fun getQuestionDetail(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("questionCode") questionCode: String,
        @Field("examId") examId: String
    ): Deferred<CommonData<QuestionDetailBean>>

    /**
     * Returns one page of notes, with the same page and limit fields as the collection lists.
     */
    @FormUrlEncoded
    @POST("notes/getNotes.action")
    fun getNotes(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("page") page: Int,
        @Field("limit") limit: String = "20"
    ): Deferred<CommonData<List<LearningNotesBean.Data>>>

    /**
     * Sends no note id, so each call sends a new note made from title and body.
     */
    @FormUrlEncoded
    @POST("notes/addNotes.action")
    fun addNotes(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("title") title: String,
        @Field("body") body: String
    ): Deferred<CommonData<String>>

    /**
     * notesid picks the note that the new title and body are sent for.
     */
    @FormUrlEncoded
    @POST("notes/updateNotes.action")
    fun updateNotes(
        @Field("token") token: String = UserPreferences.TOKEN,
        @Field("account") account: String = UserPreferences.ACCOUNT,
        @Field("notesid") notesid: String,
        @Field("title") title: String,
        @Field("body") body: String
    ): Deferred<CommonData<String>>
}
