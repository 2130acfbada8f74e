/*
 * Hands out the activity's default ViewModelProvider.Factory, read again on each invoke, for
 * building view models scoped to that activity.
 */
package com.dorbetia.live.home.profile.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PersonalInfoDetailsFactoryProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
