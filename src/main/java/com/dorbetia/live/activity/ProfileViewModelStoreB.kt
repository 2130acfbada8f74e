/*
 * Each call reads viewModelStore from the activity at that moment.
 */
package com.dorbetia.live.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ProfileViewModelStoreB constructor(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
