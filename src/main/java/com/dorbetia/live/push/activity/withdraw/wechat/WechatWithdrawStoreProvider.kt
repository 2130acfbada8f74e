/*
 * Returns the activity's ViewModelStore on each call, so ViewModels resolved through it are scoped
 * to that activity.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class WechatWithdrawStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke() = activity.viewModelStore
}
