/*
 * Contract for drawables that switch a pressed look on and off when told by callers.
 */
package com.dorbetia.android.drawable

interface IPressStateSupport {
    /**
     * 修改按下状态
     */
    fun changePressState(isPress: Boolean)
}
