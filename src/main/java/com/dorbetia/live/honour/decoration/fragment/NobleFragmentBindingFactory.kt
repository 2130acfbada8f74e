/*
 * Returns a lazy factory that makes a FragmentNobleBinding by reflectively calling its static
 * inflate(LayoutInflater) with the given fragment's layoutInflater.
 */
package com.dorbetia.live.honour.decoration.fragment

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.dorbetia.honour.databinding.FragmentNobleBinding

fun NobleFragment.viewBindingFactory(
    thisViewBinding: Fragment
): () -> FragmentNobleBinding = {
    FragmentNobleBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, thisViewBinding.layoutInflater) as FragmentNobleBinding
}
