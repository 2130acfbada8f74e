/*
 * Returns the activity's default ViewModel factory, looked up afresh on each call, for callers
 * expecting a factory supplier.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class WechatWithdrawFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
