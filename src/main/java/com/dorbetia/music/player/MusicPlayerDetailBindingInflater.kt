/*
 * Builds the player detail view binding by calling its static inflate(LayoutInflater) method
 * through reflection, passing the fragment's layout inflater.
 */
package com.dorbetia.music.player

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.music.impl.databinding.FragmentMusicPlayerDetailBinding

class MusicPlayerDetailBindingInflater(private val fragment: Fragment) :
    Function0<ViewBinding> {
    override fun invoke(): ViewBinding {
        // The receiver is null because inflate is static on the binding class.
        return FragmentMusicPlayerDetailBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, fragment.layoutInflater) as FragmentMusicPlayerDetailBinding
    }
}
