/*
 * Keeps one shared list of floating views and moves them between activities by listening to
 * activity lifecycle callbacks. When an activity resumes, the views are added to a container in
 * its decor view. When it stops, they are removed and their x, y and layout params are saved so
 * the next activity can restore them. If a host activity is bound, the views are created once
 * against it; otherwise they are created for each attached activity and destroyed when that
 * activity stops. init must run first, release clears all state, and onWindowFocusChanged keeps
 * drag containers padded for the navigation bar.
 */
package com.dorbetia.android.floatview

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.dorbetia.android.R
import com.dorbetia.android.utils.ZpBarUtils
import java.lang.ref.WeakReference

object FloatManager {

    /**
     * Resume attaches every float view to the resuming activity; stop detaches them only when the
     * stopping activity is still the attach target.
     */
    private val activityLifecycle = object : Application.ActivityLifecycleCallbacks{
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            attach(activity)
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            detach(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // When the host activity dies, the views are rebuilt for the still-attached activity,
            // because attach calls performCreate once the host is null; otherwise every view is
            // destroyed.
            if (activity == hostActivity?.get()) {
                hostActivity = null
                val attachActivity = attachActivity?.get()
                if (attachActivity != null) {
                    attach(attachActivity)
                } else {
                    performDestroy()
                }
            }
        }
    }

    /**
     * Held weakly so this singleton does not keep a finished activity from being collected.
     */
    private var hostActivity: WeakReference<Activity>? = null
    /**
     * Activity whose decor view currently holds the float views; it is null between a stop and the
     * next resume.
     */
    private var attachActivity: WeakReference<Activity>? = null
    private var sInited: Boolean = false

    private var hostApp: Application? = null

    /**
     * Float views shown across activities.
     */
    private val lantarexFloatViewList = ArrayList<LantarexFloatView>()

    /**
     * Each entry is written when a view leaves a parent and read when it is attached again;
     * dismiss keeps the entry only when clearPosition is false.
     */
    private val floatLastPositionMap = mutableMapOf<LantarexFloatView, FloatPosition>()

    fun getLastPosition(view: LantarexFloatView): FloatPosition? {
        return floatLastPositionMap[view]
    }

    fun init(app: Application) {
        // Later calls do nothing until release resets the flag.
        if (sInited) return else sInited = true
        hostApp = app
        app?.registerActivityLifecycleCallbacks(activityLifecycle)
    }

    fun release() {
        hostApp?.unregisterActivityLifecycleCallbacks(activityLifecycle)
        performDestroy()
        lantarexFloatViewList.clear()
        floatLastPositionMap.clear()
        hostActivity = null
        attachActivity = null
        hostApp = null
        sInited = false
    }

    fun setHostActivity(activity: Activity) {
        // Binding the same host again returns early, so the views are not created twice for it.
        if (activity == hostActivity?.get()) return
        hostActivity = WeakReference(activity)
        performCreate(activity)
    }

    fun show(floatView: LantarexFloatView) {
        if (!lantarexFloatViewList.contains(floatView)) {
            lantarexFloatViewList.add(floatView)
        }
        // A view that is already showing is not created again; otherwise it is created against the
        // host, or else against the attached activity.
        var created = floatView.isShowing
        if (!created) {
            hostActivity?.get()?.let { hostActivity ->
                // perform create
                floatView.onCreate(hostActivity)
                created = true
            }
        }
        // With no resumed activity the view stays in the list and is attached on the next resume.
        attachActivity?.get()?.let { attachActivity ->
            if (!created) {
                floatView.onCreate(attachActivity)
            }
            attachOne(attachActivity, floatView)
        }
    }

    fun dismiss(floatView: LantarexFloatView, clearPosition: Boolean = true) {
        attachActivity?.get()?.let { activity ->
            detachOne(activity, floatView)
        }
        lantarexFloatViewList.remove(floatView)
        if (clearPosition) {
            floatLastPositionMap.remove(floatView)
        }
        floatView.onDestroy()
    }

    private fun performCreate(activity: Activity) {
        lantarexFloatViewList.forEach { lantarexFloat ->
            lantarexFloat.onCreate(activity)
            // Restores the saved position into the newly created view.
            floatLastPositionMap[lantarexFloat]?.apply {
                lantarexFloat.attachPosition(this)
            }
        }
    }

    private fun performDestroy() {
        lantarexFloatViewList.forEach {
            it.onDestroy()
        }
    }

    private fun isHostActivityBind() : Boolean {
        return hostActivity?.get() != null
    }

    private fun attach(activity: Activity) {
        // Detaching first also destroys the views when no host is bound, so they are created again
        // here for the new activity.
        attachActivity?.get()?.let {
            detach(it)
        }
        if (!isHostActivityBind()) {
            // bind new activity
            performCreate(activity)
        }
        lantarexFloatViewList.forEach {
            attachOne(activity, it)
        }
        attachActivity = WeakReference(activity)
    }
    
    private fun attachOne(activity: Activity, lantarexFloat: LantarexFloatView) {
        // A filter result of true skips this activity, and a view that is already attached is left
        // where it is.
        if (lantarexFloat.filter(activity)) return
        if (lantarexFloat.isAttached) return
        val view = lantarexFloat.getRoot() ?: return
        // An Android view can have only one parent, so a view still held by the previous container
        // has its position saved and is removed before it is added here.
        if (view.parent is ViewGroup) {
            print4Test("attachOne: parent is ViewGroup")
            floatLastPositionMap[lantarexFloat] = FloatPosition(view.x, view.y, view.layoutParams)
            (view.parent as ViewGroup).removeView(view)
        }
        // The priority is stored as the view's tag, and the insertion loop below reads it back
        // from sibling views.
        view.tag = lantarexFloat.priority()
        
        val lastPosition = floatLastPositionMap[lantarexFloat]
        print4Test("attachOne: ${lastPosition?.x} ${lastPosition?.y} ${lastPosition?.layoutParams}")
        // The saved params take precedence, then the view's own params, then wrap_content.
        val layoutParams = lastPosition?.layoutParams ?: view.layoutParams ?: FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        val rootContentView = getRootContentView(activity, lantarexFloat.style)
        if (rootContentView.childCount > 0) {
            var priority: Int
            var weighIndex = -1 // -1: insert at the head
            // Scans from the topmost child downward and inserts after the first child whose
            // priority is at most this one, skipping children without an Int tag. For sibling tags
            // [1, 3] and priority 2, index 1 holds 3, which is too high; index 0 holds 1, so the
            // view goes in at index 1. If every sibling has a higher priority, the view goes in at
            // index 0.
            for (i in rootContentView.childCount-1 downTo 0) {
                priority = rootContentView.getChildAt(i).tag as? Int ?: continue
                if (priority <= lantarexFloat.priority()) {
                    weighIndex = i + 1
                    break
                }
            }
            if (weighIndex == -1) {
                rootContentView.addView(view, 0, layoutParams)
            } else {
                rootContentView.addView(view, weighIndex, layoutParams)
            }
        } else {
            rootContentView.addView(view, layoutParams)
        }
        // x and y are measured from the laid-out position, so the saved values are applied after
        // layout and before the first draw; the listener removes itself so this runs once.
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                view.viewTreeObserver.removeOnPreDrawListener(this)
                if (lastPosition != null) {
                    view.x = lastPosition.x
                    view.y = lastPosition.y
                }
                lantarexFloat.onAppearListener?.invoke(view)
                return true
            }
        })
        lantarexFloat.onAttach()
    }

    private fun detach(activity: Activity) {
        // The lifecycle order is A paused, B resumed, A stopped. By the time A stops, attach has
        // already moved the views to B, so A's stop is ignored here.
        if (activity != attachActivity?.get()) return

        lantarexFloatViewList.forEach {
            detachOne(activity, it)
        }
        if (!isHostActivityBind()) {
            performDestroy()
        }
        attachActivity = null
    }

    private fun detachOne(activity: Activity, lantarexFloat: LantarexFloatView) {
        if (!lantarexFloat.isAttached) return
        val floatView = lantarexFloat.getRoot() ?: return
        print4Test("detachOne: ${floatView.x} ${floatView.y} ${floatView.layoutParams}")
        // Saved before removal so the next attach can put the view back at the same spot.
        floatLastPositionMap[lantarexFloat] = FloatPosition(floatView.x, floatView.y, floatView.layoutParams)
        getRootContentView(activity, lantarexFloat.style).removeView(floatView)
        lantarexFloat.onDetach()
    }

    /**
     * Finds the container by id under the decor view or creates it lazily; NORMAL uses one id and
     * every other style shares the other. A created container is transparent and fills the decor
     * view.
     */
    private fun getRootContentView(activity: Activity, style: LantarexFloatView.Style) : FrameLayout {
        val rootView = activity.window.decorView as ViewGroup
        // get contentView or create a new one for FloatView.
        val id = if (style == LantarexFloatView.Style.NORMAL) {
            R.id.lantarex_float_contentview_normal_id
        } else {
            R.id.lantarex_float_contentview_id
        }
        return rootView.findViewById(id) ?: FrameLayout(activity).apply {
            setBackgroundColor(Color.TRANSPARENT)
            this.id = id
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )

            // DRAG containers are padded top and bottom by the status and navigation bars, keeping
            // dragged views between them.
            if (style == LantarexFloatView.Style.DRAG) {
                // full screen drag 
                val statusBarHeight = ZpBarUtils.getStatusBarHeight()
                val navBarHeight = calculateBottomPadding(activity)
                setPadding(0, statusBarHeight, 0, navBarHeight)
            }
            rootView.addView(this, lp)
        }
    }

    private fun getDragRootContentViewOrNull(activity: Activity) : FrameLayout? {
        // Only the non-NORMAL container is looked up, since that is where DRAG views and their bar
        // padding live.
        return (activity.window.decorView as ViewGroup).findViewById(R.id.lantarex_float_contentview_id)
    }

    /**
     * Call this from the activity. When focus returns and the navigation bar padding has changed,
     * attached views' positions are saved and the padding is updated. On the next pre-draw, each
     * view with a saved position is moved back there and its onAppearListener is notified.
     */
    fun onWindowFocusChanged(activity: Activity, hasFocus: Boolean) {
        if (!hasFocus) return
        if (lantarexFloatViewList.isEmpty()) return

        // catch navbar changed
        getDragRootContentViewOrNull(activity)?.also { dragRootContentView ->
            val newVisibility = calculateBottomPadding(activity)
            if (newVisibility != dragRootContentView.paddingBottom) {
                lantarexFloatViewList.forEach {
                    // Views without a root are skipped.
                    val floatRootView = it.getRoot() ?: return@forEach
                    if (it.isAttached) {
                        floatLastPositionMap[it] = FloatPosition(floatRootView.x, floatRootView.y, floatRootView.layoutParams)
                    }
                }
                dragRootContentView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener{
                    override fun onPreDraw(): Boolean {
                        dragRootContentView.viewTreeObserver.removeOnPreDrawListener(this)
                        lantarexFloatViewList.forEach {
                            val floatRootView = it.getRoot() ?: return@forEach
                            // reset position
                            val position = floatLastPositionMap[it]
                            if (position != null) {
                                floatRootView.x = position.x
                                floatRootView.y = position.y
                            }
                            it.onAppearListener?.invoke(floatRootView)
                        }
                        return true
                    }
                })
                // update padding
                dragRootContentView.setPadding(
                    dragRootContentView.paddingLeft,
                    dragRootContentView.paddingTop,
                    dragRootContentView.paddingRight,
                    newVisibility
                )
            }
        }
    }

    private fun calculateBottomPadding(activity: Activity) : Int {
        return try {
            // Gives the navigation bar height only when bars are supported and visible; any
            // exception from the bar utilities gives 0.
            if (ZpBarUtils.isSupportNavBar() && ZpBarUtils.isNavBarVisible(activity)) {
                // add navigate bar height
                print4Test("calculateBottomPadding: nav visible")
                ZpBarUtils.getNavBarHeight()
            } else {
                print4Test("calculateBottomPadding: nav invisible")
                0
            }
        } catch (e: Exception) {
            print4Test("calculateBottomPadding: error")
            0
        }
    }

    private fun print4Test(msg: String) {
    }

}
