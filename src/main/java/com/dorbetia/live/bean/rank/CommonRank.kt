/*
 * Groups rank constants: type codes 0, 1 and 2, two rookie support keys (week and day), and two
 * annotations kept at runtime for parameters, properties and fields.
 */
package com.dorbetia.live.bean.rank

object CommonRank {
    const val TYPE_USER = 1
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
    @Retention
    annotation class Name
    const val TYPE_ANCHOR = 0

    const val ROOKIE_WEEK = "rookie_support_w"
    const val ROOKIE_DAY = "rookie_support_d"

    const val TYPE_RICH = 2

    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
    @Retention
    annotation class TYPE
}
