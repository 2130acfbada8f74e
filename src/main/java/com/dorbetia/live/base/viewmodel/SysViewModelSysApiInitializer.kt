/*
 * Factory object; each invoke builds a new ZvodRetrofit and returns its SysApi proxy.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.api.SysApi
import com.dorbetia.live.base.api.ZvodRetrofit

internal object SysViewModelSysApiInitializer: () -> SysApi {
    override fun invoke(): SysApi {
        return ZvodRetrofit().proxy(SysApi::class.java)
    }
}
