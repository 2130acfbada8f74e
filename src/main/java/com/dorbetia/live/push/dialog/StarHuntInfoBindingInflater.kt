/*
 * Supplies a DialogStarHuntInfoBinding on demand. When invoked, it calls the binding class's
 * static inflate(LayoutInflater) by reflection with the fragment's layoutInflater, and throws
 * NullPointerException if that call returns null.
 */
package com.dorbetia.live.push.dialog

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.dorbetia.live.push.databinding.DialogStarHuntInfoBinding

// Inflates the binding through its generated static inflate method.
class StarHuntInfoBindingInflater(
        private val fragment: Fragment,
) : (() -> DialogStarHuntInfoBinding) {
    override fun invoke(): DialogStarHuntInfoBinding {
        // Read on each invoke, not at construction, so the inflater comes from the fragment's
        // state at call time.
        val layoutInflater = fragment.layoutInflater
        return DialogStarHuntInfoBinding::class.java
                .getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                ).invoke(null, layoutInflater) as DialogStarHuntInfoBinding?
                ?: throw NullPointerException("null cannot be cast to non-null type com.dorbetia.live.push.databinding.DialogStarHuntInfoBinding")
    }
}
