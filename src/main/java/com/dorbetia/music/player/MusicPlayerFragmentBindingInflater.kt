/*
 * Inflates FragmentMusicPlayerBinding by reflection on its static inflate(LayoutInflater) method,
 * using the fragment's layout inflater.
 */
package com.dorbetia.music.player

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.music.impl.databinding.FragmentMusicPlayerBinding

class MusicPlayerFragmentBindingInflater(private val fragment: Fragment) : () -> ViewBinding {
    /**
     * The receiver is null because inflate is static; getMethod throws if no public one-argument
     * overload exists.
     */
    override fun invoke(): ViewBinding = FragmentMusicPlayerBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, fragment.layoutInflater) as FragmentMusicPlayerBinding
}
