/*
 * Inflates the detail screen's view binding when called. It finds the binding's static
 * inflate(LayoutInflater) method by reflection and passes it the fragment's layout inflater.
 */
package com.dorbetia.music.player

import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.dorbetia.music.impl.databinding.FragmentMusicPlayerDetailBinding

class MusicPlayerDetailFragmentSpecialInlinedViewBindingClosure(
        private val thisViewBinding: Fragment
) : () -> FragmentMusicPlayerDetailBinding {
    override fun invoke(): FragmentMusicPlayerDetailBinding {
        // The receiver is null because inflate is static. A missing method or failed call throws
        // instead of returning null.
        return (
                FragmentMusicPlayerDetailBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java
                )
            ).invoke(
                null,
                thisViewBinding.layoutInflater
            ) as FragmentMusicPlayerDetailBinding
    }
    
}
