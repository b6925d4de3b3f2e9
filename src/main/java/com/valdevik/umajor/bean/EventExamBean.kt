package com.valdevik.umajor.bean

/**
 * Sent on the bus when a question is picked on the answer sheet.
 */
class EventExamBean(val position: Int)
