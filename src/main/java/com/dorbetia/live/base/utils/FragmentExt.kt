/*
 * Extensions for reacting to layout passes and for walking fragment trees. The walkers recurse
 * depth-first through each child fragment manager and return a flat list in which each fragment
 * comes before its own descendants.
 */
package com.dorbetia.live.base.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils

const val TAG = "FragmentExt"

/**
 * Does nothing when the fragment has no view. The same gl instance is added on each attach and
 * removed on each detach of that view.
 */
fun Fragment.addOnGlobalLayoutListener(onAttachStateChangeListener: () -> Unit) {
    view?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener{
        val gl = ViewTreeObserver.OnGlobalLayoutListener {
            onAttachStateChangeListener()
        }
        override fun onViewAttachedToWindow(v: View) {
            v.viewTreeObserver.addOnGlobalLayoutListener(gl)
        }
        override fun onViewDetachedFromWindow(v: View) {
            v.viewTreeObserver.removeOnGlobalLayoutListener(gl)
        }
    })
}

/**
 * Runs the block on every layout pass of this view's tree; the listener is never removed.
 */
fun View.addOnGlobalLayoutListener(onGlobalLayout: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener { onGlobalLayout() }
}

/**
 * 查找一个Activity之下的所有Fragment(扁平)
 */
fun Context.findAllFragments(): List<Fragment> {
    return ActivityUtils.getActivityByContext(this)?.findAllFragments() ?: emptyList()
}

/**
 * 查找一个Activity之下的所有Fragment(扁平)
 */
fun Activity.findAllFragments(): List<Fragment> {
    if (this is FragmentActivity) {
        val allFragments = arrayListOf<Fragment>()
        // map is used only for its side effects.
        supportFragmentManager.fragments.map {
            allFragments.add(it)
            allFragments.addAll(it.findAllFragments())
        }
        return allFragments
    }
    return emptyList()
}

/**
 * 查找一个Fragment之下的所有Fragment(扁平)
 */
fun Fragment.findAllFragments(): List<Fragment>  {
    val allFragments = arrayListOf<Fragment>()
    // host is null when the fragment is not attached. An IllegalStateException during the walk is
    // printed, and the fragments collected so far are returned.
    if (host != null) {
        try {
            childFragmentManager.fragments.forEach {
                allFragments.add(it)
                allFragments.addAll(it.findAllFragments())
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
    return allFragments
}

/**
 * 判断Fragment是否处于前台
 */
fun Fragment.isShown(): Boolean {
    // Checks only the hidden flag, not whether the fragment is added or resumed.
    return !isHidden
}

/**
 * 获取FragmentActivity下方展示的Fragment
 */
fun FragmentActivity.getTopFragment(): Fragment? {
    return supportFragmentManager?.let {
        FragmentUtils.getTopShow(it)
    }
}
