/*
 * Contract for driving a PK flow: starting it, reacting to stage or status changes, updating
 * status and cancelling.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.bean.socket.PKStatus

/**
 * PK流程
 */
interface IPkProcess {
    /**
     * [isFirstPk] 是否首次PK
     */
    fun pk(isFirstPk: Boolean, tag: String?)
    fun pkStatusChange(pkStage: Int)
    fun pkStatusChange(pkStatus: PKStatus?)

    /**
     * 更新PK状态
     */
    fun updatePkStatus(pkStatus: PKStatus?, justScore: Boolean, tag: String?)
    fun cancelPk()
    /**
     * Beautify and punishment callbacks default to no-ops, so implementers override only the ones
     * they need.
     */
    fun pkBeautify(id: Int) {}
    fun pkBeautifyCancel() {}
    fun pkPunishExecute(id: Int) {}
    fun pkPunishCancel() {}
    fun pkPunishCancelable() {}
}
