/*
 * Creates a new ZvodRetrofit on each call and returns its proxy for AccountApi.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.api.AccountApi
import com.dorbetia.live.base.api.ZvodRetrofit

internal object AccountApiFactory: () -> AccountApi {
    override fun invoke(): AccountApi {
        return ZvodRetrofit().proxy(AccountApi::class.java)
    }
}
