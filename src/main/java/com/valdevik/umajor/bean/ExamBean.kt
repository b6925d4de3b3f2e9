/*
 * Models a nested, mutable tree of exam data: an ExamBean holds status fields and two lists of
 * Muban, each Muban holds two lists of Shiti, and each Shiti holds a list of Children. Every level
 * is a data class implementing Serializable, so the whole tree can go through Java serialization
 * only if each runtime List instance is itself serializable.
 */
package com.valdevik.umajor.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Both muban and list hold Muban, but only muban may be null; generated equals and hashCode cover
 * all eleven constructor properties.
 */
data class ExamBean(
    var code: Int,
    var count: Int,
    var examID: String,
    var examName: String,
    var examTypeCode: String,
    var examstyle: String,
    var msg: String,
    var muban: List<Muban>?,
    var list: List<Muban>,
    var planID: String,
    var timelimit: Int,
) : Serializable {

    /**
     * None of these properties has a default, so callers must pass null explicitly for any missing
     * scalar.
     */
    data class Muban(
        var basic: String?,
        var cname: String?,
        var cunt: Int?,
        var ename: String?,
        var grade: String?,
        var basicName: String?,
        var shiti: List<Shiti>,
        var list: List<Shiti>,
    ) : Serializable

    /**
     * The strings first through fifth are non-null while other scalars are nullable; children is
     * the only link downward.
     */
    data class Shiti(
        var answerPic: String?,
        var audioFiles: String?,
        var children: List<Children>,
        var discPic: String?,
        var discription: String?,
        var fifth: String,
        var fifthPic: String?,
        var first: String,
        var firstPic: String?,
        var fourth: String,
        var fourthPic: String?,
        var groupCodePrimQuestion: String?,
        var originalText: String?,
        var primPic: String?,
        var primQuestion: String?,
        var questionCode: String?,
        var refAnswer: String?,
        var second: String,
        var secondPic: String?,
        var secondQuestion: String?,
        var subPrimPic: String?,
        var subjectTypeEname: String?,
        var third: String,
        var thirdPic: String?,
    ) : Serializable

    /**
     * Having no nested list, Children ends the tree; copy() is shallow, so a copy shares its
     * choosePositionList instance.
     */
    data class Children(
        var hasChildren: Boolean,
        var basic: String?,
        var cname: String?,
        var cunt: Int?,
        var ename: String?,
        var grade: String?,
        var groupCodePrimQuestion: String?,
        var answerPic: String?,
        var audioFiles: String?,
        var discPic: String?,
        var discription: String?,
        var fifth: String,
        var fifthPic: String?,
        var first: String,
        var firstPic: String?,
        var fourth: String,
        var fourthPic: String?,
        var originalText: String?,
        var primPic: String?,
        var primQuestion: String?,
        var questionCode: String?,
        var refAnswer: String?,
        var second: String,
        var secondPic: String?,
        var secondQuestion: String?,
        var subPrimPic: String?,
        var subjectTypeEname: String?,
        var third: String,
        var thirdPic: String?,
        var number: Int,
        var choosePositionList: ArrayList<Int>,
        var inputContent: String,
        var showAnswer: Int,
    ) : Serializable
}
