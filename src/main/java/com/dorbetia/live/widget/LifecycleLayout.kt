/*
 * A FrameLayout that is its own LifecycleOwner and follows the hosting ComponentActivity's start,
 * resume, pause and stop only while attached to a window. Attaching moves its own registry to
 * CREATED and subscribes to the activity's lifecycle. Each forwarded event first calls the
 * matching open hook, then advances the registry. Detaching moves it to DESTROYED, swaps in a
 * fresh registry and unsubscribes. Construction throws if the context chain holds no
 * ComponentActivity.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * 生命周期回调的View
 */
abstract class LifecycleLayout : FrameLayout, LifecycleOwner {

    /**
     * A var because detaching replaces it; observers added to the old registry are not carried
     * over to the new one.
     */
    private var lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    private val eventObserver = LifecycleEventObserver { _, event ->
        when (event) {
            // Create and destroy come from attach and detach, not from the activity.
            Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_DESTROY -> {
                return@LifecycleEventObserver
            }
            Lifecycle.Event.ON_START -> {
                // The hook runs before the registry advances, so subclass code sees each event
                // before this view's own observers do.
                onStart()
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            }
            Lifecycle.Event.ON_RESUME -> {
                onResume()
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }
            Lifecycle.Event.ON_PAUSE -> {
                onPause()
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            }
            Lifecycle.Event.ON_STOP -> {
                onStop()
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
            Lifecycle.Event.ON_ANY -> {
                throw IllegalArgumentException("ON_ANY must not been send by anybody")
            }
        }
    }

    /**
     * Resolved during construction, so a non-activity context fails at inflation time.
     */
    private val componentActivity: ComponentActivity = findActivity(context)
        ?: throw IllegalArgumentException("context is not the ComponentActivity.")

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        // Adding an observer to an already started or resumed activity replays the missed events,
        // so onStart and onResume run right after attach.
        componentActivity.lifecycle.addObserver(eventObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // A registry that reached DESTROYED cannot move again, so a fresh one lets a later attach
        // start from INITIALIZED.
        lifecycleRegistry = LifecycleRegistry(this)
        componentActivity.lifecycle.removeObserver(eventObserver)
    }

    /**
     * Returns the current registry, so a caller holding the old one after detach sees a destroyed
     * lifecycle.
     */
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * Unwraps ContextWrapper layers through baseContext until a ComponentActivity is found; it
     * returns null at a context that is neither.
     */
    private fun findActivity(context: Context?): ComponentActivity? {
        var ctx = context
        while (ctx != null) {
            if (ctx is ComponentActivity) {
                return ctx
            } else if (ctx is ContextWrapper) {
                ctx = ctx.baseContext
            } else {
                return null
            }
        }
        return null
    }

    open fun onStart() = Unit

    open fun onResume() = Unit

    open fun onPause() = Unit

    open fun onStop() = Unit
}
