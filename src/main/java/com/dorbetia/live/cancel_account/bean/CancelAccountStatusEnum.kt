package com.dorbetia.live.cancel_account.bean

/**
 * 注销账号状态
 *
 */
object CancelAccountStatusEnum {
    /**
     * 未申请
     */
    const val NONE = 0
    /**
     * 	审核中
     */
    const val AUDITING = 1
    /**
     * 	审核失败
     */
    const val AUDIT_FAILED = 2
    /**
     * 	审核通过
     */
    const val AUDITED = 3
    /**
     * 等待注销期
     */
    const val WAITING = 4
    /**
     * 	注销完成/已注销
     */
    const val DONE = 5

    /**
     * 	撤销
     */
    const val REVOKE = 6

    /**
     * 	注销账号线下审核拒绝
     */
    const val MANUAL_AUDIT_FAILED = 7
}
