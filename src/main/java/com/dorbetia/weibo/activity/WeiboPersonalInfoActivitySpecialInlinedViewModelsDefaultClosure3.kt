/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, reading it
 * from the activity at that moment.
 */
package com.dorbetia.weibo.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class WeiboPersonalInfoActivitySpecialInlinedViewModelsDefaultClosure3(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
