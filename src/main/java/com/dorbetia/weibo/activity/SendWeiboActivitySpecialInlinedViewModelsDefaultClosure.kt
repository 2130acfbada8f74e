/*
 * Returns the activity's default ViewModelProvider.Factory, read from the activity at each
 * invocation rather than captured at construction.
 */
package com.dorbetia.weibo.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

public class SendWeiboActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    public override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
