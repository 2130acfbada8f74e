/*
 * Function object that returns the activity's ViewModelStore, scoping any ViewModel obtained
 * through it to that activity.
 */
package com.lorrelix.social.live

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class IMChatActivityViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
