/*
 * Wraps one Fragment as a function that returns it on every call.
 */
package com.dorbetia.music.dialog

import androidx.fragment.app.Fragment

/**
 * [viewModels] 扩展属性的 fragment 实现
 */
internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
