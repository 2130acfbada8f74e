/*
 * Holds the single registered ImManager; getInstance returns null until registerInstance has been
 * called.
 */
package com.dorbetia.live.base.im

object ImManagerWrapper {
    private var instance: ImManager? = null

    @Synchronized
    fun getInstance() = instance

    /**
     * 注册 IM instance
     */
    fun registerInstance(inst: ImManager) {
        this.instance = inst
    }
}
