/*
 * Returns the activity's own ViewModelStore, so ViewModels created through it share that
 * activity's scope.
 */
package com.dorbetia.film.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class FilmDetailStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
