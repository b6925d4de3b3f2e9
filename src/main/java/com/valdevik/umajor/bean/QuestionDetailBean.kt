package com.valdevik.umajor.bean

/**
 * 题目内容数据类
 * @param List   题目详细内容
 * @param code 状态码
 * @param userAnswer   用户前一次回答(回答读题页面回显)
 * @param PrimQuestion  原题(题目)提问短句文字（括号里的英文题目）
 * @param AudioFiles   原题(题目)音频地址
 * @param PrimPic   原题(题目)配图地址
 */
data class QuestionDetailBean(
    val List: ListData,
    val code: String,
    val msg: String,
    val userAnswer: String,
    val PrimQuestion: String,
    val AudioFiles: String,
    val PrimPic: String
) {
    /**
     * @param absoluteDifficulty  绝对难度
     * @param answerPic  答案图片链接
     * @param audioFiles  音频链接
     * @param basic   base64编码
     * @param bsiscName    题目大类名称
     * @param children   子题
     * @param questiontype   题型
     * @param directions  大白话提问短句文字（中文题目）
     * @param discPic   大白话配图地址
     * @param discription   解析
     * @param fifth  五档回答
     * @param fifthPic  五档回答配图
     * @param first 一档回答
     * @param firstPic  一档回答配图
     * @param fourth  四档回答
     * @param fourthPic   四档回答配图
     * @param grade   届别
     * @param orderCode  排序码
     * @param originalText   原文
     * @param primPic   原题配图
     * @param questionCode   编号
     * @param refAnswer   参考答案
     * @param second   二档回答
     * @param secondPic   二档回答配图
     * @param secondQuestion   二级提问
     * @param subPrimPic   二级配图
     * @param subjectTypeEname  题目大类英文名称
     * @param third   三档回答
     * @param thirdPic   三档回答配图
     */
    data class ListData(
        val absoluteDifficulty: Any,
        val answerPic: String,
        val audioFiles: String,
        val basic: Any,
        val bsiscName: Any,
        val children: Any,
        val directions: String,
        val discPic: String,
        val discription: String,
        val fifth: String,
        val fifthPic: String,
        val first: String,
        val firstPic: String,
        val fourth: String,
        val fourthPic: String,
        val grade: Any,
        val orderCode: String,
        val originalText: String,
        val primPic: String,
        val primQuestion: String,
        val processDate: Long,
        val questionCode: String,
        val questiontype: Any,
        val refAnswer: String,
        val second: String,
        val secondPic: String,
        val secondQuestion: String,
        val sourceID: String,
        val subPrimPic: String,
        val subjectTypeEname: String,
        val third: String,
        val thirdPic: String
    )
}
