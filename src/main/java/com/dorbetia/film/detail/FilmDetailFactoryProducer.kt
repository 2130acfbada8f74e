/*
 * Returns the activity's default ViewModel factory on every call, for code that needs a lazily
 * obtained factory.
 */
package com.dorbetia.film.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class FilmDetailFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
