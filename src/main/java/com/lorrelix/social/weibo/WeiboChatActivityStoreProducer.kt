/*
 * Returns the activity's ViewModelStore when invoked, so ViewModels are scoped to that activity.
 */
package com.lorrelix.social.weibo

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class WeiboChatActivityStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
