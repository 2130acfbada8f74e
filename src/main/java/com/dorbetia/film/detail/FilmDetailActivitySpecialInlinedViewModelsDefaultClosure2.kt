/*
 * Returns the activity's ViewModelStore, so view models obtained through it are scoped to this
 * activity.
 */
package com.dorbetia.film.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class FilmDetailActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
