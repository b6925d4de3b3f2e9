package com.valdevik.umajor.bean

/**
 * The answer of VideoDetail/ExamNews; nothing of it is read.
 */
class TestInformationBean
