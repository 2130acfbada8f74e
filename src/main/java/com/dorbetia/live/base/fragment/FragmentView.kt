/*
 * Gives a plain FrameLayout a fragment-like lifecycle. Construction calls onCreate, inflates the
 * subclass content through onCreateView and fills this layout with it. On a later main-thread
 * turn, onViewCreated is called and an observer is added to the host activity's lifecycle. That
 * observer relays resume and pause while attached, and destroy always. The Activity is found from
 * the constructor context, and its lifecycle also serves as this view's own lifecycle.
 */
package com.dorbetia.live.base.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dorbetia.live.base.utils.TempLifecycle
import com.blankj.utilcode.util.ActivityUtils

abstract class FragmentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {
    val TAG: String = this::class.java.simpleName

    /**
     * Found from the context in init and looked up again in the deferred block if still null. It
     * is used by lifecycle and startActivity.
     */
    protected var activity: Activity? = null

    /**
     * The subclass's content view, assigned once in init and never replaced.
     */
    protected val view: View

    /**
     * This runs inside FragmentView's constructor, before any subclass property initializers.
     * Overrides of onCreate and onCreateView must not rely on subclass fields that are initialized
     * in their declarations.
     */
    init {
        activity = ActivityUtils.getActivityByContext(context)
        // This is a fresh empty Bundle, not restored state. savedInstanceState is never null here
        // and holds only what onCreate puts into it, and the same instance reaches onViewCreated.
        val savedInstanceState = Bundle()
        onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        val view = onCreateView(inflater, this, savedInstanceState)
                ?: throw RuntimeException("onCreateView不能返回null")
        this.view = view
        this.addView(view)
        // addView gives the child LayoutParams if it had none, so these are non-null. Both
        // dimensions are forced to MATCH_PARENT whatever the inflated layout asked for.
        view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // View.post defers this until the view is attached and the main looper reaches it.
        // onViewCreated and the lifecycle hookup therefore come after construction has returned.
        post {
            if (activity == null) {
                activity = ActivityUtils.getActivityByContext(context)
            }
            onViewCreated(view, savedInstanceState)
            // If the activity is already resumed, the lifecycle registry replays its events to the
            // new observer at once. onResume then follows straight after onViewCreated.
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)

                }

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    // A view removed from its window gets no resume or pause callbacks.
                    if (isAttachedToWindow) this@FragmentView.onResume()
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                    if (isAttachedToWindow) this@FragmentView.onPause()
                }

                // This runs even when detached, always calling onDestroyView and then onDestroy,
                // in that order.
                override fun onDestroy(owner: LifecycleOwner) {
                    this@FragmentView.onDestroyView()
                    this@FragmentView.onDestroy()
                }
            })

        }
    }

    /**
     * Uses a TempLifecycle when the resolved activity is not a LifecycleOwner or was not found.
     * The getter is evaluated again on every read.
     */
    override val lifecycle: Lifecycle
        get() = (activity as? LifecycleOwner)?.lifecycle ?: TempLifecycle()


    @CallSuper
    open fun onCreate(savedInstanceState: Bundle?) {
    }

    /**
     * Must not return null, or construction throws. The container passed in is this layout.
     */
    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    @CallSuper
    open fun onViewCreated(view: View, savedInstanceState: Bundle?) {}

    @CallSuper
    open fun onDestroy() {}

    @CallSuper
    open fun onDestroyView() {}

    @CallSuper
    open fun onResume() {}

    @CallSuper
    open fun onPause() {}


    private val measureAndLayout = Runnable {
        measure(MeasureSpec.makeMeasureSpec(
                width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Does nothing when no Activity could be resolved from the context.
     */
    fun startActivity(intent: Intent) {
        activity?.startActivity(intent)
    }
}
