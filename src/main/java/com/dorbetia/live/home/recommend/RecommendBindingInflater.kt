/*
 * Builds the recommend fragment's view binding with the fragment's own layout inflater, calling
 * the binding's inflate(LayoutInflater) method by reflection.
 */
package com.dorbetia.live.home.recommend

import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.dorbetia.live.databinding.FragmentLiveRecommendBinding

private class RecommendBindingInflater(
    private val fragment: Fragment
) : () -> ViewBinding {
    /**
     * Null is passed as the receiver because inflate is static, and the cast narrows the declared
     * ViewBinding to the concrete binding type.
     */
    override fun invoke(): FragmentLiveRecommendBinding {
        val layoutInflater = fragment.layoutInflater
        // 通过反射调用生成的 inflate 方法
        return FragmentLiveRecommendBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as FragmentLiveRecommendBinding
    }
}
