/*
 * Carries an account id and whether its manager role is being cancelled.
 */
package com.dorbetia.live.bean

data class ModifyManagerObserveRsp(
    val accountId: String,
    val isCancel: Boolean, // 是否取消管理员
)
