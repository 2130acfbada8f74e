/*
 * Supplies an ActivitySearchCallableBinding on demand. When invoked, it calls the binding class's
 * static inflate(LayoutInflater) by reflection, passing the fragment's layoutInflater, and throws
 * NullPointerException if that call returns null.
 */
package com.dorbetia.live.push.dialog

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.dorbetia.live.push.databinding.ActivitySearchCallableBinding

// Inflates the binding through its generated static inflate method.
class SearchCallableBindingInflater(
        private val fragment: Fragment,
) : (() -> ActivitySearchCallableBinding) {
    override fun invoke(): ActivitySearchCallableBinding {
        // The inflater is read on each invoke rather than at construction, so the one used is
        // whatever the fragment returns at that moment.
        val layoutInflater = fragment.layoutInflater
        return ActivitySearchCallableBinding::class.java
                .getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                ).invoke(null, layoutInflater) as ActivitySearchCallableBinding?
                ?: throw NullPointerException("null cannot be cast to non-null type com.dorbetia.live.push.databinding.ActivitySearchCallableBinding")
    }
}
