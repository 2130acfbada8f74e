/*
 * Maps PK outcomes to integer codes, from 0 for not yet ended up to 3 for a win.
 */
package com.dorbetia.live.pk

enum class PkResultEnum(val value: Int) {
    SUCCESS(3),
    TIE(2),
    FAIL(1),
    NOT_END(0),

}
