/*
 * Inflates ActivityFilmDetailBinding by calling its static inflate(LayoutInflater) through
 * reflection, then sets the binding's root as the activity's content view.
 */
package com.dorbetia.film.detail

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dorbetia.film.databinding.ActivityFilmDetailBinding

class FilmDetailActivitySpecialInlinedViewBindingClosure(private val activity: Activity) : () -> ViewBinding {

    override fun invoke(): ViewBinding {
        // The null receiver works only because inflate is static. Each call inflates a new layout
        // and replaces the content view.
        val binding = ActivityFilmDetailBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as ActivityFilmDetailBinding
        activity.setContentView(binding.root)
        return binding
    }

}
