/*
 * Builds the fragment's binding on demand by finding the generated inflate method and running it
 * with the fragment's own layout inflater.
 */
package com.dorbetia.live.fansclub

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.databinding.FragmentStreamerFansClubBinding

/**
 * Inflates the fragment's binding by reflectively calling its static inflate(LayoutInflater).
 */
class FragmentViewBindingInflater(val fragment: Fragment): () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = fragment.layoutInflater
        // getMethod throws NoSuchMethodException if no public inflate(LayoutInflater) exists; the
        // null receiver fits a static call.
        return FragmentStreamerFansClubBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as FragmentStreamerFansClubBinding
    }

}
