/*
 * Provides the activity's default ViewModel factory on demand, for use together with
 * ViewModelStoreProvider when creating ViewModels.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
