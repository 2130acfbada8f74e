/*
 * Supplies the key-value store named DomainData_SP, requesting it from UniversalHook on every
 * invocation.
 */
package com.dorbetia.sawa.base.network.domain.entity

import com.dorbetia.base.universal.IMMKVUtils
import com.dorbetia.base.universal.UniversalHook

internal object DomainSpProvider : () -> IMMKVUtils {
    override fun invoke(): IMMKVUtils = UniversalHook.getMMKV("DomainData_SP")
}
