/*
 * Creates one new implementation per interface and registers it in ServiceProviders under that
 * interface's Class key. Callers fetch these with getService, as ShakeDetectorStarter does for
 * IDebugService.
 */
package com.dorbetia.live.app

import com.dorbetia.app.api.IAppService
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.app.api.ILoginService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.home.HomeServiceImpl
import com.dorbetia.live.home.IHomeService
import com.dorbetia.live.home.social.SocailServiceImpl
import com.dorbetia.login.LoginServiceImpl
import com.dorbetia.pay.IPayService
import com.dorbetia.pay.PayServiceImpl
import com.dorbetia.sawa.account.AccountServiceImpl
import com.dorbetia.sawa.account.IAccountService
import com.lorrelix.social.ISocialService

/**
 * Lookups of these seven interfaces depend on this having run first. Each call constructs fresh
 * instances.
 */
internal fun registerServices() {
    ServiceProviders.addService(IAppUiService::class.java, AppUiServiceImpl())
    ServiceProviders.addService(IAppService::class.java, AppServiceImpl())
    ServiceProviders.addService(IAccountService::class.java, AccountServiceImpl())
    ServiceProviders.addService(IHomeService::class.java, HomeServiceImpl())
    ServiceProviders.addService(ISocialService::class.java, SocailServiceImpl())
    ServiceProviders.addService(ILoginService::class.java, LoginServiceImpl())
    ServiceProviders.addService(IPayService::class.java, PayServiceImpl())
}
