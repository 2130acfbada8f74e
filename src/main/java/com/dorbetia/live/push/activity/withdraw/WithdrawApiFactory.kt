/*
 * Produces a WithdrawApi by creating a new ZvodRetrofit and asking it for a proxy, so every call
 * builds a fresh instance.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.push.activity.withdraw.api.WithdrawApi

internal object WithdrawApiFactory : Function0<WithdrawApi> {
    override fun invoke(): WithdrawApi = ZvodRetrofit().proxy(WithdrawApi::class.java)
}
