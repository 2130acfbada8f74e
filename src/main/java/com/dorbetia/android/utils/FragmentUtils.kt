package com.dorbetia.android.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragment lookups of this library; the work is done by utilcode's FragmentUtils.
 */
object FragmentUtils {
    /** Fragments added to [fm], in adding order. */
    @JvmStatic
    fun getFragments(fm: FragmentManager): List<Fragment> =
        com.blankj.utilcode.util.FragmentUtils.getFragments(fm)

    /** Nodes of the fragments of [fm], each with the nodes of its child fragments. */
    @JvmStatic
    fun getAllFragments(fm: FragmentManager): List<com.blankj.utilcode.util.FragmentUtils.FragmentNode> =
        com.blankj.utilcode.util.FragmentUtils.getAllFragments(fm)

    /** The last added fragment of [fm] that is visible (resumed and not hidden), or null. */
    @JvmStatic
    fun getTopShow(fm: FragmentManager): Fragment? =
        com.blankj.utilcode.util.FragmentUtils.getTopShow(fm)

    /** The fragment of [fm] tagged with the class name of [findClz], or null. */
    @JvmStatic
    fun findFragment(fm: FragmentManager, findClz: Class<out Fragment>): Fragment? =
        com.blankj.utilcode.util.FragmentUtils.findFragment(fm, findClz)
}
