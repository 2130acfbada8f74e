/*
 * Builds the film detail screen's view binding on demand. It finds the binding class's static
 * inflate(LayoutInflater) method by reflection, calls it with the activity's inflater, and sets
 * the resulting root as the activity's content view before returning the binding.
 */
package com.dorbetia.film.detail

import android.app.Activity
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.dorbetia.film.databinding.ActivityFilmDetailBinding

class FilmDetailBindingInflater(private val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return try {
            val inflater = activity.layoutInflater
            val clazz = ActivityFilmDetailBinding::class.java
            val method = clazz.getMethod("inflate", LayoutInflater::class.java)
            // Passing null as the receiver works because inflate is static, and its result is this
            // binding type.
            val binding = method.invoke(null, inflater) as ActivityFilmDetailBinding
            activity.setContentView(binding.root)
            binding
        } catch (throwable: Throwable) {
            throw throwable
        }
    }
}
