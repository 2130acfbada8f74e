/*
 * Produces a FragmentProfileMusicTabBinding from the fragment's layout inflater, with no parent
 * view, and returns it as a plain ViewBinding.
 */
package com.dorbetia.music.profile

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.music.impl.databinding.FragmentProfileMusicTabBinding

/**
 * The viewBinding parameter holds the fragment itself, and only its layoutInflater is used, since
 * the static inflate needs no receiver.
 */
class ProfileMusicTabFragmentSpecialInlinedViewBindingClosure(
    private val viewBinding: Fragment,
) : Function0<ViewBinding> {
    // Calls the generated static inflate(LayoutInflater) reflectively
    override fun invoke(): ViewBinding = FragmentProfileMusicTabBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, viewBinding.layoutInflater) as FragmentProfileMusicTabBinding
}
