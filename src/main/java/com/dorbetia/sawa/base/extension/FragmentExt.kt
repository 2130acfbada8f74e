/*
 * Fragment helpers: layout callbacks tied to window attachment, recursive collection of fragments,
 * visibility and lifecycle checks, orientation, and drawables loaded through a context that falls
 * back when the fragment is detached. The findAllFragments overloads chain together: the Context
 * form resolves an activity, the Activity form walks its support manager, and the Fragment form
 * recurses into child managers.
 */
package com.dorbetia.sawa.base.extension

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.GlobalContext
import com.dorbetia.android.utils.FragmentUtils
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.sawa.base.bean.Orientation

const val TAG = "FragmentExt"

/**
 * Registers the layout listener only when the view attaches to a window and removes the same gl
 * instance on detach; if the fragment has no view yet, nothing is registered.
 */
fun Fragment.addOnGlobalLayoutListener(onAttachStateChangeListener: () -> Unit) {
    view?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        val gl = ViewTreeObserver.OnGlobalLayoutListener {
            onAttachStateChangeListener.invoke()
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
 * Returns an empty list when no activity is found for this context.
 */
fun Context.findAllFragments(): List<Fragment> {
    val activity = ZpActivityUtils.getActivityByContext(this)
    return if (activity != null) {
        activity.findAllFragments()
    } else {
        emptyList()
    }
}

/**
 * Pre-order walk: fragments A (with child A1) and B give [A, A1, B]; an activity that is not a
 * FragmentActivity gives an empty list.
 */
fun Activity.findAllFragments(): List<Fragment> {
    return if (this is FragmentActivity) {
        val fragments = mutableListOf<Fragment>()
        this.supportFragmentManager.fragments.forEach {
            fragments.add(it)
            fragments.addAll(it.findAllFragments())
        }
        fragments
    } else {
        emptyList()
    }
}

/**
 * The receiver itself is not included, only its descendants.
 */
fun Fragment.findAllFragments(): List<Fragment> {
    val fragments = mutableListOf<Fragment>()
    this.childFragmentManager.fragments.forEach {
        fragments.add(it)
        fragments.addAll(it.findAllFragments())
    }
    return fragments
}

val Fragment.isShown: Boolean
    get() = !this.isHidden

fun FragmentActivity.getTopFragment(): Fragment? {
    return FragmentUtils.getTopShow(this.supportFragmentManager)
}

/**
 * Skips showing when the manager already holds a fragment with this tag.
 */
fun DialogFragment.showOnlyByTag(fm: FragmentManager, tag: String) {
    if (fm.findFragmentByTag(tag) == null) {
        show(fm, tag)
    }
}

/**
 * viewLifecycleOwner throws when no view exists, so call this only between onCreateView and
 * onDestroyView.
 */
fun Fragment.getViewLifecycleScope(): LifecycleCoroutineScope {
    return this.viewLifecycleOwner.lifecycleScope
}

/**
 * A null activity passes both activity checks.
 */
fun Fragment.isValidState(): Boolean {
    return !isDetached && !isHidden
            && activity?.isDestroyed != true && activity?.isFinishing != true
}

/**
 * Any value other than landscape, including undefined, maps to PORTRAIT.
 */
fun Fragment.getOrientation(): Orientation {
    return if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        Orientation.LANDSCAPE
    } else {
        Orientation.PORTRAIT
    }
}

// Falls back to the top activity or the global context when the fragment has no context
private val Fragment._contextCompact: Context
    get() = context ?: (ZpActivityUtils.getTopActivity() ?: GlobalContext.get())!!

/**
 * The !! turns a null drawable into an exception.
 */
fun Fragment.getDrawable(@DrawableRes resId: Int): Drawable {
    val context = _contextCompact
    return ResourcesCompat.getDrawable(context.resources, resId, context.theme)!!
}

/**
 * Bounds are (0, 0, width, height): width 24 and height 16 give a 24x16 rect.
 */
fun Fragment.getDrawable(@DrawableRes resId: Int, width: Int, height: Int): Drawable {
    val context = _contextCompact
    val drawable = ResourcesCompat.getDrawable(context.resources, resId, context.theme)!!
    drawable.setBounds(0, 0, width, height)
    return drawable
}

/** Property form of [getViewLifecycleScope]: `viewLifecycleScope.launch { ... }`. */
val Fragment.viewLifecycleScope: LifecycleCoroutineScope
    /**
     * JvmName avoids a JVM clash with the same-named getViewLifecycleScope function.
     */
    @JvmName("viewLifecycleScopeOf") get() = getViewLifecycleScope()
