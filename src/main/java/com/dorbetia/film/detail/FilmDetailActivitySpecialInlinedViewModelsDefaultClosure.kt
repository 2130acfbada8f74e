/*
 * Returns the activity's default ViewModelProvider.Factory, read when the function is invoked
 * rather than when it is constructed.
 */
package com.dorbetia.film.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class FilmDetailActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
