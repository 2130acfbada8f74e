/*
 * Defines call status codes 0 to 10, lets the IntDef annotation restrict annotated Int properties
 * and parameters to them, and maps each code to a display name.
 */
package com.dorbetia.live.bean.call

import androidx.annotation.IntDef

object CallStatusEnum {
    /**
     * IntDef is only checked by lint, so any Int can still be passed at runtime.
     */
    @IntDef(
        NONE, WAITING, CANCELED, REFUSED, TIMEOUT, CONNECTING, FINISHED,
        PK_PUNISH_SELECT, PK_PUNISH_EXECUTE, PK_PUNISH_SAVABLE, PK_PUNISH_CANCEL,
    )
    @Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
    annotation class CallStatusAnnotation

    const val NONE = 0
    const val WAITING = 1
    const val CANCELED = 2
    const val REFUSED = 3
    const val TIMEOUT = 4
    const val CONNECTING = 5
    const val FINISHED = 6
    const val PK_PUNISH_SELECT = 7
    const val PK_PUNISH_EXECUTE = 8
    const val PK_PUNISH_SAVABLE = 9
    const val PK_PUNISH_CANCEL = 10

    /**
     * The four PK punishment codes map to Chinese labels, and the others map to their constant
     * names.
     */
    private val statusNameMap = hashMapOf(
        NONE to "NONE",
        WAITING to "WAITING",
        CANCELED to "CANCELED",
        REFUSED to "REFUSED",
        TIMEOUT to "TIMEOUT",
        CONNECTING to "CONNECTING",
        FINISHED to "FINISHED",
        PK_PUNISH_SELECT to "选择惩罚方式",
        PK_PUNISH_EXECUTE to "执行惩罚",
        PK_PUNISH_SAVABLE to "可以尝试解除惩罚",
        PK_PUNISH_CANCEL to "惩罚解除",
    )

    @Suppress("SpellCheckingInspection")
    fun getStatusName(@CallStatusAnnotation status: Int): String {
        // An unknown code such as 11 returns an empty string instead of null.
        return statusNameMap[status] ?: ""
    }
}
