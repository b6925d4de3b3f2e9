package com.valdevik.umajor.main.activity

import com.valdevik.umajor.main.activity.exam.ExamTypeListActivity

/**
 * Topic practice: the exam types of the type chosen in the test center.
 */
class SpecialPracticeActivity : ExamTypeListActivity()
