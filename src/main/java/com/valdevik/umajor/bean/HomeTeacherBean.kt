/*
 * Holds one teacher's profile; as a data class it gets equals, hashCode, toString and copy built
 * from all seventeen properties.
 */
package com.valdevik.umajor.bean

/**
 * Any-typed fields are non-null but untyped, so each value must be type-checked before use.
 */
data class HomeTeacherBean(
    val highestEducation: Any,
    val lecturerLevel: Any,
    val speakerCode: String,
    val speakerIntroduFifth: Any,
    val speakerIntroduFifthPhoto: Any,
    val speakerIntroduFirst: String,
    val speakerIntroduFirstPhoto: String,
    val speakerIntroduFourth: Any,
    val speakerIntroduFourthPhoto: Any,
    val speakerIntroduSecond: Any,
    val speakerIntroduSecondPhoto: Any,
    val speakerIntroduThird: Any,
    val speakerIntroduThirdPhoto: Any,
    val speakerName: String,
    val titleCase: Any,
    val workUnit: Any,
    val workUnitShort: Any
)
