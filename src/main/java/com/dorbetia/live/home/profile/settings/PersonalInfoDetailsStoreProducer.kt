/*
 * Returns the activity's ViewModelStore on each invoke, so view models obtained through it live as
 * long as this activity.
 */
package com.dorbetia.live.home.profile.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PersonalInfoDetailsStoreProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
