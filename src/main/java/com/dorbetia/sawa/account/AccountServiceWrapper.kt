/*
 * Resolves IAccountService from ServiceProviders once, on first companion access, and get returns
 * that same instance; a missing provider makes the !! throw there.
 */
package com.dorbetia.sawa.account

import com.dorbetia.base.service.ServiceProviders

class AccountServiceWrapper {
    companion object {
        private val service = ServiceProviders.getService(IAccountService::class.java)!! as IAccountService
        @JvmStatic
        fun get(): IAccountService = service
    }
}
