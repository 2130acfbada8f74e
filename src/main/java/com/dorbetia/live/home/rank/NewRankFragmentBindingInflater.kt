/*
 * Builds a FragmentNewRankBinding for a fragment by finding its static inflate(LayoutInflater)
 * method through reflection and calling it with the fragment's layoutInflater.
 */
package com.dorbetia.live.home.rank

import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.dorbetia.live.databinding.FragmentNewRankBinding

/**
 * 通过反射调用 FragmentNewRankBinding.inflate 创建 NewRankFragment 的 ViewBinding
 */
class NewRankFragmentBindingInflater(private val fragment: Fragment) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return FragmentNewRankBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, fragment.layoutInflater) as FragmentNewRankBinding
    }
}
