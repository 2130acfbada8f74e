/*
 * Maps PK kinds to integer codes: 0 for NORMAL and 1 for FACE.
 */
package com.dorbetia.live.pk

enum class PkTypeEnum(val value: Int) {
    NORMAL(0),
    FACE(1); //颜值PK
}
