/*
 * Exposes an activity's ViewModelStore as a zero-argument function, reading the store on each
 * call.
 */
package com.dorbetia.live.home.profile.debug

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
