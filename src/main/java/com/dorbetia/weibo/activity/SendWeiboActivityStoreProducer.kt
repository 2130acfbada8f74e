/*
 * Returns the activity's ViewModelStore, read from the activity each time it is invoked.
 */
package com.dorbetia.weibo.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class SendWeiboActivityStoreProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    public override fun invoke(): ViewModelStore = activity.viewModelStore
}
