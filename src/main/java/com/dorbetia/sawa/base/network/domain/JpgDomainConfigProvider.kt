/*
 * Builds a new JpgDomainConfig on the domain service's OkHttp client each call.
 */
package com.dorbetia.sawa.base.network.domain

import com.dorbetia.sawa.base.network.JpgDomainConfig

internal object JpgDomainConfigProvider : () -> JpgDomainConfig {
    override fun invoke(): JpgDomainConfig = JpgDomainConfig(ZPDomainService.okhttpClient)
}
