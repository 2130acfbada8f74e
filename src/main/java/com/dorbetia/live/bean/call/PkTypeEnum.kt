/*
 * Names the pkType codes a PK record can carry.
 */
package com.dorbetia.live.bean.call

object PkTypeEnum{
    /**
     * 普通pk
     */
    const val NORMAL = 0
    /**
     * 盲盒pk
     */
    const val FACE_WRAP_PK = 1
    /**
     * 盲盒作普通
     */
    const val FACE_BUT_NORMAL = 2
}
