/*
 * Turns an ExamBean into one flat, numbered list of section headers and question entries for a
 * sectioned exam view, and can strip that list back down to the entries alone. buildSections walks
 * each Muban, adds a header titled by cname or basicName, then adds entries for its Shiti: a Shiti
 * without children becomes one entry, while a Shiti with children adds an optional stem entry
 * followed by one entry per child. A final pass gives every entry a running number.
 * flattenEntities keeps that same order, so it should be fed buildSections' output.
 */
package com.valdevik.umajor.main.activity.exam

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.valdevik.umajor.bean.ExamBean
import com.valdevik.umajor.bean.XSectionBean

class ExamSectionMapper {
    /**
     * Example: one Muban holding Shiti A (no children) and Shiti B (first set, two children)
     * yields header, A, B-stem, child1, child2, with numbers 0 to 3 on the four entries.
     */
    fun buildSections(result: ExamBean): List<XSectionBean<ExamBean.Children>> {
        val sections = mutableListOf<XSectionBean<ExamBean.Children>>()
        // Uses whichever of muban or list is non-empty; if both have entries, or neither is
        // there, no sections are built.
        val mubanList = if (result.muban.isNullOrEmpty()) {
            result.list
        } else if (result.list.isNullOrEmpty()) {
            result.muban
        } else {
            emptyList()
        }

        mubanList?.forEach { muban ->
            LogUtils.e("进去了吗")
            // A non-empty shiti list wins over list; list is only a fallback.
            val shitiList = if (muban.shiti == null || muban.shiti.isEmpty()) {
                muban.list
            } else {
                muban.shiti
            }
            // A Muban with no questions adds no header at all.
            if (shitiList.isNullOrEmpty()) {
                return@forEach
            }
            // The header title falls back to basicName when cname is null.
            sections.add(XSectionBean(true, muban.cname ?: muban.basicName, 0))

            shitiList.forEach { shiti ->
                when (shiti.children.isNullOrEmpty()) {
                    // A question with no children becomes a single entry with hasFirst false.
                    true -> sections.add(createSectionBean(muban, shiti, false))
                    false -> {
                        // The group's stem entry is added only when first has text; otherwise only
                        // the children show.
                        if (!TextUtils.isEmpty(shiti.first)) {
                            sections.add(createSectionBean(muban, shiti, true))
                        }
                        shiti.children.forEach {
                            // The children are the objects held by the passed-in ExamBean, so this
                            // resets their answer state in place and copies in Muban and parent
                            // Shiti fields.
                            it.hasChildren = true
                            it.choosePositionList = arrayListOf()
                            it.number = 0
                            it.inputContent = ""
                            it.showAnswer = 0
                            it.basic = muban.basic
                            it.cname = muban.cname ?: muban.basicName
                            it.cunt = muban.cunt
                            it.ename = muban.ename
                            it.grade = muban.grade
                            // A child's main picture is taken from its own subPrimPic, while audio
                            // and the group question come from the parent Shiti.
                            it.primPic = it.subPrimPic
                            it.audioFiles = shiti.audioFiles
                            it.groupCodePrimQuestion = shiti.groupCodePrimQuestion
                            it.primQuestion = shiti.primQuestion
                            sections.add(XSectionBean(it))
                        }
                    }
                }
            }
        }
        // 预先赋值number下标
        var i = 0
        // Only sections with an entity are counted, so numbers start at 0, skip headers and run on
        // across all Mubans.
        sections.forEach {
            if (it.entity != null) {
                it.entity?.number = i
                i++
            }
        }
        return sections
    }

    /**
     * Keeps entity order, so each entity's index matches the number buildSections gave it.
     */
    fun flattenEntities(result: List<XSectionBean<ExamBean.Children>>): List<ExamBean.Children> {
        val entities = mutableListOf<ExamBean.Children>()
        result.forEach { section ->
            if (section.entity != null) {
                entities.add(section.entity)
            }
        }
        return entities
    }

    private fun createSectionBean(
        muban: ExamBean.Muban,
        shiti: ExamBean.Shiti,
        hasFirst: Boolean
    ): XSectionBean<ExamBean.Children> {
        // Null strings become "" and a null cunt becomes 0; first through fifth pass through
        // unchanged. The trailing 0, empty list, "" and 0 are fresh starting values of the same
        // kinds the children are reset to.
        return XSectionBean(
            ExamBean.Children(
                hasFirst,
                muban.basic ?: "",
                muban.cname ?: muban.basicName ?: "",
                muban.cunt ?: 0,
                muban.ename ?: "",
                muban.grade ?: "",
                shiti.groupCodePrimQuestion ?: "",
                shiti.answerPic ?: "",
                shiti.audioFiles ?: "",
                shiti.discPic ?: "",
                shiti.discription ?: "",
                shiti.fifth,
                shiti.fifthPic ?: "",
                shiti.first,
                shiti.firstPic ?: "",
                shiti.fourth,
                shiti.fourthPic ?: "",
                shiti.originalText ?: "",
                shiti.primPic ?: "",
                shiti.primQuestion ?: "",
                shiti.questionCode ?: "",
                shiti.refAnswer ?: "",
                shiti.second,
                shiti.secondPic ?: "",
                shiti.secondQuestion ?: "",
                shiti.subPrimPic ?: "",
                shiti.subjectTypeEname ?: "",
                shiti.third,
                shiti.thirdPic ?: "",
                0,
                arrayListOf(),
                "",
                0
            )
        )
    }
}
