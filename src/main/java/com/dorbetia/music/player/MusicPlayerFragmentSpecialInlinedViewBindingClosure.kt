/*
 * Builds the music player layout binding on demand, using the given fragment's layout inflater.
 */
package com.dorbetia.music.player

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.music.impl.databinding.FragmentMusicPlayerBinding

class MusicPlayerFragmentSpecialInlinedViewBindingClosure(
    private val fragment: Fragment
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = fragment.layoutInflater
        // Inflate the binding through its static inflate(LayoutInflater) method, looked up reflectively
        return FragmentMusicPlayerBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as FragmentMusicPlayerBinding
    }
}
