/*
 * Supplies a view binding on demand as a no-argument function, so each call inflates a new binding
 * rather than reusing one.
 */
package com.dorbetia.chorus.ui

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.music.impl.databinding.FragmentChorusMusicListBinding

/**
 * Inflates [FragmentChorusMusicListBinding] reflectively with the fragment's layout inflater.
 */
class OrderedMusicBindingInflater(private val fragment: Fragment): () -> ViewBinding{
    override fun invoke(): ViewBinding {
        // The static inflate method is looked up by name and parameter type, then called with a
        // null receiver and cast back before returning.
        return ( FragmentChorusMusicListBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java)
            .invoke(null, fragment.layoutInflater) as FragmentChorusMusicListBinding)

    }
}
