/*
 * Extension on WithdrawViewModel that requests a salary withdrawal and wraps the returned status
 * enum in a ZpResult.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.comm.ZpResult
import com.dorbetia.live.push.bean.withdraw.StreamerWithdrawResultEnum

/**
 * 申请收益提现
 */
suspend fun WithdrawViewModel.withdrawSalaryResult(money: Int, bindingId: Int): ZpResult<StreamerWithdrawResultEnum> {
    // Exceptions from api.withdrawSalary propagate to the caller, since nothing here catches them.
    return ZpResult.Success(api.withdrawSalary(money, bindingId))
}
