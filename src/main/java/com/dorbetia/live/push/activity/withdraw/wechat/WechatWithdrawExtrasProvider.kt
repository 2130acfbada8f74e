/*
 * Supplies ViewModel creation extras, using the given producer's result when a producer exists and
 * otherwise the activity's default extras.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class WechatWithdrawExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
