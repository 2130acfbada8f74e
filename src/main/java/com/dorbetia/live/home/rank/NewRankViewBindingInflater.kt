/*
 * Inflates FragmentNewRankBinding by calling its static inflate(LayoutInflater) method through
 * reflection with the fragment's layoutInflater. The result is returned as a plain ViewBinding.
 */
package com.dorbetia.live.home.rank

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.databinding.FragmentNewRankBinding

class NewRankViewBindingInflater(private val thisViewBinding: Fragment): () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = thisViewBinding.layoutInflater
        return FragmentNewRankBinding::class.java.getMethod(
            "inflate",LayoutInflater::class.java)
            .invoke(null,layoutInflater) as FragmentNewRankBinding
    }
}
