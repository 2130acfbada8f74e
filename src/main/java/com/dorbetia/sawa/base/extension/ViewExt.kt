/*
 * Extension helpers for Android views: resource lookup, visibility changes with or without
 * transitions, screen and window geometry, margin access, reading styled attributes, scaling
 * layouts, and wiring pagers, scroll shadows and countdowns to views. Most helpers are stateless
 * one-shot calls on the receiver. The listener-based ones (pager binding, scroll shadow,
 * countdown) keep their state inside an anonymous object that lives as long as the registration or
 * posted runnable. Margin accessors share one rule: they cast layoutParams to MarginLayoutParams
 * and reassign it so the change is applied.
 */
package com.dorbetia.sawa.base.extension

import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewOutlineProvider
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.AnyRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.GlobalContext
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.library.log.L
import com.dorbetia.widget.ZPViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator
import kotlin.math.max
import kotlin.math.min

/**
 * Outside the layout editor, colours come from the global application context rather than the
 * view's own context, so a themed view context does not change the result.
 */
private fun View.correctContext(): Context {
    return if (isInEditMode) context else GlobalContext.get()
}

/**
 * Returns the first fragment of the activity's support fragment manager whose root view is an
 * ancestor of this view. Fragments without a view are skipped, and only that manager's own
 * fragment list is searched, not child managers.
 */
val View.currentFragment: Fragment?
    get() {
        val activity = ZpActivityUtils.getActivityByContext(context)
        if (activity is FragmentActivity) {
            for (fragment in activity.supportFragmentManager.fragments
                .filter { it.view != null }) {
                if (isInView(this, fragment.requireView())) {
                    return fragment
                }
            }
        }
        return null
    }

/**
 * Walks up from the view's parent, so a view that is itself testView does not count; the walk ends
 * when the parent chain reaches null at the root.
 */
private fun isInView(view: View, testView: View): Boolean {
    var parent: ViewParent? = view.parent
    while (parent != null) {
        if (parent == testView) {
            return true
        }
        parent = parent.parent
    }
    return false
}

val View.childrenList: List<View>
    get() = (this as? ViewGroup)?.run {
        children.toList()
    } ?: listOf<View>()


/**
 * 获取颜色
 */
fun View.getColor(@ColorRes resId: Int): Int {
    return getColorCompat(resId)
}

fun View.getColorCompat(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(correctContext(), resId)
}

fun RecyclerView.ViewHolder.getColorCompat(@ColorRes resId: Int): Int {
    return itemView.getColorCompat(resId)
}

/**
 * Unlike the colour helpers, strings are resolved through the view's own context.
 */
fun View.getString(@StringRes resId: Int): String {
    return context.getString(resId)
}

fun View.getString(@StringRes resId: Int, vararg formatArgs: Any?): String {
    return context.getString(resId, *formatArgs)
}

fun RecyclerView.ViewHolder.getString(@StringRes resId: Int): String {
    return context.getString(resId)
}

fun RecyclerView.ViewHolder.getString(@StringRes resId: Int, vararg formatArgs: Any?): String {
    return context.getString(resId, *formatArgs)
}

val RecyclerView.ViewHolder.context: Context get() = itemView.context

/**
 * 获取Drawable
 */
fun View.getDrawable(@DrawableRes resId: Int): Drawable {
    // The !! turns a null drawable from ResourcesCompat into a NullPointerException instead of a
    // nullable return.
    return ResourcesCompat.getDrawable(
        context.resources,
        resId,
        context.theme
    )!!
}

/**
 * 获取Drawable
 */
fun View.getDrawable(@DrawableRes resId: Int, width: Int, height: Int): Drawable {
    return ResourcesCompat.getDrawable(
        context.resources,
        resId,
        context.theme
    )!!.apply {
        // Bounds are set for callers that draw the drawable directly, such as compound drawables,
        // which need explicit bounds.
        setBounds(0, 0, width, height)
    }
}

/**
 * 动画显示
 */
fun View.animVisible() {
    // Without a ViewGroup parent there is nothing to animate, so the call does nothing, not even
    // the visibility change.
    val parent = parent as? ViewGroup ?: return
    // The transition starts only when the visibility actually changes, so repeated calls do not
    // restart an animation.
    if (visibility != View.VISIBLE) {
        TransitionManager.beginDelayedTransition(parent)
        visibility = View.VISIBLE
    }
}

/**
 * 动画隐藏，但是占位
 */
fun View.animInvisible() {
    val parent = parent as? ViewGroup ?: return
    // Acts only on a currently visible view; a view that is already GONE is left unchanged.
    if (visibility == View.VISIBLE) {
        TransitionManager.beginDelayedTransition(parent)
        visibility = View.INVISIBLE
    }
}

/**
 * 动画隐藏，并且不占位
 */
fun View.animGone() {
    val parent = parent as? ViewGroup ?: return
    // Acts only on a currently visible view; an INVISIBLE view is left unchanged.
    if (visibility == View.VISIBLE) {
        TransitionManager.beginDelayedTransition(parent)
        visibility = View.GONE
    }
}
/**
 * True when any part of the view's on-screen rectangle overlaps the display bounds; with no
 * resources the screen rect is empty and the result is false.
 */
val View.inScreen: Boolean
    get() {
        val screenRect = Rect(
            0,
            0,
            context?.resources?.displayMetrics?.widthPixels ?: 0,
            context?.resources?.displayMetrics?.heightPixels ?: 0
        )
        val location = IntArray(2)
        getLocationOnScreen(location)
        val viewRect = Rect(location[0], location[1], location[0] + width, location[1] + height)
        // Rect.intersect changes screenRect in place, which is harmless because it is a local copy
        // made for this call.
        return screenRect.intersect(viewRect)
    }

/**
 * Same geometry as inScreen, but contains requires every edge of the view to lie within the
 * display, e.g. a view at y=-1 is in screen but not fully in screen.
 */
val View.fullInScreen: Boolean
    get() {
        val screenRect = Rect(
            0,
            0,
            context?.resources?.displayMetrics?.widthPixels ?: 0,
            context?.resources?.displayMetrics?.heightPixels ?: 0
        )
        val location = IntArray(2)
        getLocationOnScreen(location)
        val viewRect = Rect(location[0], location[1], location[0] + width, location[1] + height)
        return screenRect.contains(viewRect)
    }

/**
 * 判断两个view是否有交集
 */
fun View.isViewCovered(other: View): Boolean {
    val thisRect = Rect()
    val thatRect = Rect()

    // 获取当前View的显示区域
    this.getGlobalVisibleRect(thisRect)

    // 获取另一个View的显示区域
    other.getGlobalVisibleRect(thatRect)

    // 检查是否有重叠
    return max(thisRect.left, thatRect.left) < min(thisRect.right, thatRect.right) &&
            max(thisRect.top, thatRect.top) < min(thisRect.bottom, thatRect.bottom)
}

fun View.getGlobalVisibleRect(): Rect = Rect().also {
    getGlobalVisibleRect(it)
}

/**
 * Builds the view's full bounds from its on-screen top-left corner and its size, ignoring any
 * clipping by parents.
 */
val View.locationOnScreenRect: Rect get() = IntArray(2).let { location ->
    getLocationOnScreen(location)
    Rect(location[0], location[1], location[0] + width, location[1] + height)
}

fun View.getLocalVisibleRect(): Rect = Rect().also {
    getLocalVisibleRect(it)
}

/**
 * The x offset is taken relative to the window, not the screen, so it excludes the status bar and
 * window offset.
 */
val View.locationXInWindow: Int get() = IntArray(2).let {
    getLocationInWindow(it)
    it[0]
}

val View.locationYInWindow: Int get() = IntArray(2).let {
    getLocationInWindow(it)
    it[1]
}

/**
 * Recursively sets the receiver and every descendant to VISIBLE, depth first.
 */
fun View.allChildrenToVisible() {
    if (this is ViewGroup) {
        visibility = View.VISIBLE
        for (child in children) {
            child.allChildrenToVisible()
        }
    } else {
        visibility = View.VISIBLE
    }
}




@Deprecated("请用`isVisible`代替，语义更清晰")
fun View.toVisible() {
    visibility = View.VISIBLE
}

@Deprecated("请用`isVisible`代替，语义更清晰")
fun View.toInvisible() {
    visibility = View.INVISIBLE
}

@Deprecated("请用`isVisible`代替，语义更清晰")
fun View.toGone() {
    visibility = View.GONE
}

/**
 * Leaves the view's space in the layout when hidden.
 */
fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

@Deprecated("请用`isVisible`代替，语义更清晰")
fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Does nothing when the view has no parent or the parent is not a ViewGroup.
 */
fun View.remove() {
    val parent = parent
    if (parent is ViewGroup) {
        parent.removeView(this)
    }
}


/**
 * 使用ConstraintSet应用动画变化
 */
fun ConstraintLayout.apply(constraintSet: ConstraintSet) {
    // Ending running transitions first makes the new transition start from the current settled
    // layout rather than stacking on one still in progress.
    androidx.transition.TransitionManager.endTransitions(this)
    androidx.transition.TransitionManager.beginDelayedTransition(this)
    // beginDelayedTransition has to come before applyTo so the transition captures the layout
    // before the constraints change.
    constraintSet.applyTo(this)
}

fun ConstraintLayout.constraint(block: ConstraintSet.() -> Unit) {
    ConstraintSet().also {
        // Cloning the current constraints means the block only needs to set what it changes;
        // everything else keeps its present value.
        it.clone(this)
        it.block()
        apply(it)
    }
}

/**
 * Throws ClassCastException when the parent's layout params have no margins.
 */
val View.marginLayoutParams : ViewGroup.MarginLayoutParams
    get() = layoutParams as ViewGroup.MarginLayoutParams

var View.bottomMargin : Int
    get() = marginLayoutParams.bottomMargin
    set(value) {
        marginLayoutParams.bottomMargin = value
        // Reassigning layoutParams is what makes the view request a new layout; changing the field
        // alone would not be applied right away.
        layoutParams = marginLayoutParams
    }

var View.marginBottom : Int
    get() = bottomMargin
    set(value) {
        bottomMargin = value
    }

var View.topMargin : Int
    get() = marginLayoutParams.topMargin
    set(value) {
        marginLayoutParams.topMargin = value
        layoutParams = marginLayoutParams
    }

var View.marginTop : Int
    get() = topMargin
    set(value) {
        topMargin = value
    }

var View.marginStart: Int
    get() = (layoutParams as? MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0
    set(value) {
        marginLayoutParams.marginStart = value
        layoutParams = marginLayoutParams
    }

var View.marginEnd: Int
    get() = (layoutParams as? MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0
    set(value) {
        marginLayoutParams.marginEnd = value
        layoutParams = marginLayoutParams
    }

/**
 * x includes translationX, so this is the centre of the view as drawn within its parent; width / 2
 * uses integer division, e.g. width 7 at x=10 gives 13.
 */
val View.centerX: Int get() = (x + width / 2).toInt()

val View.centerY: Int get() = (y + height / 2).toInt()

/**
 * Throws when the view is detached or its parent is not a ViewGroup.
 */
val View.parentView: ViewGroup get() = parent as ViewGroup

fun ViewGroup.LayoutParams.clone(): ViewGroup.LayoutParams {
    // Copies through each layout type's own copy constructor so type-specific fields such as
    // rules, weight and gravity survive; any other type throws RuntimeException.
    return when (this) {
        is RelativeLayout.LayoutParams -> RelativeLayout.LayoutParams(this)
        is LinearLayout.LayoutParams -> LinearLayout.LayoutParams(this)
        is FrameLayout.LayoutParams -> FrameLayout.LayoutParams(this)
        else ->  throw RuntimeException("遇到没有处理的Layout，要再处理")
    }
}

fun ViewGroup.MarginLayoutParams.setMarginsRelative(
    isRtl: Boolean, start: Int, top: Int, end: Int, bottom: Int
) {
    // In right-to-left layouts start maps to the right margin and end to the left, e.g. start=8,
    // end=0 gives left=0, right=8.
    if (isRtl) {
        this.setMargins(end, top, start, bottom)
    } else {
        this.setMargins(start, top, end, bottom)
    }
}

/**
 * 获取TypedArray颜色, 不存在时返回空, 而不是默认值 0
 */
@ColorInt
fun TypedArray.getColorOrNull(index: Int): Int? {
    // hasValue separates an attribute that is unset from one explicitly set to 0 or black, which
    // getColor alone cannot tell apart.
    return if (hasValue(index)) getColor(index, 0) else null
}

/**
 * 获取TypedArray字符串, 不存在时返回空, 而不是默认值 null
 */
fun TypedArray.getStringOrNull(index: Int): String? {
    return if (hasValue(index)) getString(index) else null
}

/**
 * 获取TypedArray整数, 不存在时返回空, 而不是默认值 0
 */
fun TypedArray.getIntOrNull(index: Int): Int? {
    return if (hasValue(index)) getInt(index, 0) else null
}

/**
 * 获取TypedArray浮点数, 不存在时返回空, 而不是默认值 0f
 */
fun TypedArray.getFloatOrNull(index: Int): Float? {
    return if (hasValue(index)) getFloat(index, 0f) else null
}

/**
 * 获取TypedArray 资源Id, 不存在时返回空, 而不是默认值 0
 */
@AnyRes
fun TypedArray.getResourceIdOrNull(index: Int): Int? {
    // A resolved id of 0 means no resource, so it is also reported as null.
    return if (hasValue(index)) getResourceId(index, 0).let { if (it == 0) null else it } else null
}

/**
 * 获取TypedArray值, 不存在时返回空, 而不是默认值 0f
 */
fun TypedArray.getDimensionOrNull(index: Int): Float? {
    if (!hasValue(index)) return null
    // When getDimension throws for the stored value, the value is read again as a plain integer;
    // if that also fails the result is null.
    return kotlin.runCatching {
        getDimension(index, 0f)
    }.getOrElse {
        getNegativeDimension(index)?.toFloat()
    }
}

/**
 * 获取TypedArray值, 不存在时返回空, 而不是默认值 0
 */
fun TypedArray.getDimensionPixelSizeOrNull(index: Int): Int? {
    if (!hasValue(index)) return null
    return kotlin.runCatching {
        getDimensionPixelSize(index, 0)
    }.getOrElse {
        getNegativeDimension(index)
    }
}

/**
 * 获取负的dimension
 */
private fun TypedArray.getNegativeDimension(index: Int): Int? {
    // Used as the fallback for dimension reads; any failure turns into null instead of an
    // exception.
    return kotlin.runCatching {
        getInt(index, 0)
    }.getOrNull()
}

/**
 * Scales every size by 360/375, e.g. a 20px margin becomes (20 / 375f * 360).toInt() = 19.
 */
fun ViewGroup.allViewsFit375() {
    allViewsFit { (it / 375f * 360).toInt() }
}

/**
 * Applies map to margins, padding and fixed sizes of the group and all its descendants, in place.
 * topSum, bottomSum and heightSum add up how many pixels were removed vertically, and are only
 * logged.
 */
fun ViewGroup.allViewsFit(map: (input: Int) -> Int) {
    var topSum = 0
    var bottomSum = 0
    var heightSum = 0
    // allViews yields the receiver first, then every descendant, so the group's own padding and
    // size are scaled too.
    allViews.forEach { view ->
        view.layoutParams?.let { layoutParams ->
            if (layoutParams is MarginLayoutParams) {
                map(layoutParams.topMargin).let {
                    topSum += layoutParams.topMargin - it
                    layoutParams.topMargin = it
                }
                map(layoutParams.bottomMargin).let {
                    bottomSum += layoutParams.bottomMargin - it
                    layoutParams.bottomMargin = it
                }
                map(layoutParams.leftMargin).let {
                    layoutParams.leftMargin = it
                }
                map(layoutParams.rightMargin).let {
                    layoutParams.rightMargin = it
                }
            }
        }
        // The new top and bottom padding are computed first and then passed to setPadding together
        // with the scaled left and right in one call.
        map(view.paddingTop).let { top ->
            topSum += view.paddingTop - top
            map(view.paddingBottom).let { bottom ->
                bottomSum += view.paddingBottom - bottom
                view.setPadding(
                    map(view.paddingLeft),
                    top,
                    map(view.paddingRight),
                    bottom
                )
            }
        }
        view.layoutParams?.let { layoutParams ->
            if (layoutParams.height >= 0) {
                map(layoutParams.height).let {
                    heightSum += layoutParams.height - it
                    layoutParams.height = it
                }
            }
            if (layoutParams.width >= 0) {
                map(layoutParams.width).let {
                    layoutParams.width = it
                }
            }
        }
    }
    L.d("allViewsFit","topSum=$topSum, bottomSum=$bottomSum, heightSum=$heightSum")
}

fun ImageView.setTintColor(color: Int?) {
    // A null colour clears the tint list and leaves the image untinted.
    ImageViewCompat.setImageTintList(this, color?.let { ColorStateList.valueOf(color) })
}

fun ViewPager2.bind(indicator: MagicIndicator) {
    // Each call registers a new callback; nothing here unregisters it, so binding the same pager
    // twice forwards every event twice.
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            indicator.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            indicator.onPageScrollStateChanged(state)
        }
    })
}

/**
 * Compares raw screen coordinates with the view's on-screen bounds, edges included, e.g. a view at
 * x 100..200 contains rawX 200.
 */
fun View.inEvent(event: MotionEvent): Boolean {
    val x = event.rawX
    val y = event.rawY
    val end = IntArray(2)
    val start = IntArray(2)
    getLocationOnScreen(start)
    end[0] = start[0] + width
    end[1] = start[1] + height
    return x >= start[0] && y >= start[1] && x <= end[0] && y <= end[1]
}

/**
 * Prefers the owner set on the view tree, then the view's context, then one level of that
 * context's base context; deeper wrapper chains are not unwrapped.
 */
fun View.safeGetLifecycleOwner(): LifecycleOwner? {
    findViewTreeLifecycleOwner()?.let { return it }
    val ctx = context
    if (ctx is LifecycleOwner) return ctx
    if (ctx is ContextWrapper) {
        val base = ctx.baseContext
        if (base is LifecycleOwner) return base
    }
    return null
}

fun View.getLayoutInflater(): LayoutInflater {
    return LayoutInflater.from(context)
}

/**
 * A null indicator registers nothing, so the pager can be bound before an indicator exists.
 */
fun ZPViewPager2.bind(magic: MagicIndicator?) {
    if (magic != null) {
        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                magic.onPageSelected(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                magic.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                magic.onPageScrollStateChanged(state)
            }
        })
    }
}

fun View.clipCorners(roundPx: Float) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        // The outline uses the view's width and height at the moment it is requested, so the
        // corner radius follows the current size.
        override fun getOutline(view: View?, outline: Outline?) {
            if (view == null || outline == null) return
            outline.setRoundRect(0, 0, view.width, view.height, roundPx)
        }
    }
}

fun View.clipTopCorners(roundPx: Float) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            if (view == null || outline == null) return
            // The bottom edge sits far below the view, so its rounded bottom corners fall outside
            // the visible area and only the top two are clipped.
            outline.setRoundRect(0, 0, view.width, Integer.MAX_VALUE, roundPx)
        }
    }
}

/**
 * 监听滚动，有偏移量的时候显示阴影
 */
fun RecyclerView.showShadowWhenScroll(shadowView: View, alphaListener: ((Float) -> Unit)? = null) {
    // The offset is tracked by adding up dy values rather than read from the list, so it is only
    // as accurate as the scroll events received after this listener is attached.
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        private var totalDy = 0
        private val MAX_DY = 100
        private fun calcAlpha(): Float {
            // The alpha is capped at 0.04 once the offset passes MAX_DY; e.g. totalDy=50 gives
            // 0.02 and reports 0.5 to the listener, while totalDy=150 gives 0.04 and reports 1.0.
            return if (totalDy > MAX_DY) {
                invokeFactor(MAX_DY)
                0.04f
            } else {
                invokeFactor(totalDy)
                totalDy.toFloat() / MAX_DY * 0.04f
            }
        }

        // The last reported pixel offset, starting at -1 so the first report is always sent; a
        // repeated value is not reported again.
        private var oldAlpha = -1
        private fun invokeFactor(alpha: Int) {
            if (oldAlpha != alpha) {
                alphaListener?.invoke(alpha.toFloat() / MAX_DY)
                oldAlpha = alpha
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            totalDy += dy
            if (totalDy > 0) {
                val alpha = calcAlpha()
                if (shadowView.alpha != alpha) {
                    shadowView.alpha = alpha
                }
            } else {
                // Scrolling back to the top or above it reports a factor of 0 but leaves the
                // shadow's alpha unchanged; only its visibility changes below.
                invokeFactor(0)
            }
            // Visibility is written only when it disagrees with whether the list is scrolled, so
            // steady scrolling does not reset it on every event.
            if (totalDy > 0 != (shadowView.visibility == View.VISIBLE)) {
                shadowView.visibleOrInvisible(totalDy > 0)
            }
        }

    })
}

/**
 * Calls back with total right away, then once a second with one less down to 0, e.g. total 3 gives
 * 3, 2, 1, 0 over three seconds. Nothing cancels the runnable other than reaching zero.
 */
fun View.countdown(total: Int, callback: (Int) -> Unit) {
    if (total <= 0) return
    var countDown = total
    callback(countDown)
    postDelayed(object : Runnable {
        override fun run() {
            if (countDown > 0) {
                callback(--countDown)
                postDelayed(this, 1000L)
            }
        }
    }, 1000L)
}

/**
 * Same behaviour as remove: does nothing when there is no ViewGroup parent.
 */
fun View.detachParent() {
    val parent = parent
    if (parent is ViewGroup) {
        parent.removeView(this)
    }
}

/**
 * Maps a flag straight to a visibility constant for assignment, e.g. view.visibility =
 * isEmpty.goneIfTrueAndVisibleIfFalse.
 */
val Boolean.goneIfTrueAndVisibleIfFalse: Int get() = if (this) View.GONE else View.VISIBLE

val Boolean.invisibleIfTrueAndVisibleIfFalse: Int get() = if (this) View.INVISIBLE else View.VISIBLE

val Boolean.visibleIfTrueAndGoneIfFalse: Int get() = if (this) View.VISIBLE else View.GONE

val Boolean.visibleIfTrueAndInvisibleIfFalse: Int get() = if (this) View.VISIBLE else View.INVISIBLE

/*
 * Forms of the members above as callers write them: `view.layoutInflater`,
 * `view.globalVisibleRect`, `view.getTopMargin()`, `view.setTopMargin(8)`, ...
 */
val View.layoutInflater: LayoutInflater
    /**
     * Kotlin compiles both this getter and the function getLayoutInflater to the same JVM method,
     * so one of them needs a distinct JvmName or the file does not compile.
     */
    @JvmName("layoutInflaterOf") get() = getLayoutInflater()

val View.globalVisibleRect: Rect
    @JvmName("globalVisibleRectOf") get() = getGlobalVisibleRect()

/**
 * Each JvmName here avoids a clash with the getter or setter that the matching extension property
 * already compiles to.
 */
@JvmName("marginLayoutParamsOf")
fun View.getMarginLayoutParams(): ViewGroup.MarginLayoutParams = marginLayoutParams

@JvmName("topMarginOf")
fun View.getTopMargin(): Int = topMargin

@JvmName("topMarginSet")
fun View.setTopMargin(margin: Int) {
    topMargin = margin
}

@JvmName("marginTopSet")
fun View.setMarginTop(margin: Int) {
    // Goes through marginTop, which writes the same topMargin field as setTopMargin.
    marginTop = margin
}

@JvmName("bottomMarginSet")
fun View.setBottomMargin(margin: Int) {
    bottomMargin = margin
}

@JvmName("marginBottomSet")
fun View.setMarginBottom(margin: Int) {
    // Goes through marginBottom, which writes the same bottomMargin field as setBottomMargin.
    marginBottom = margin
}

@JvmName("parentViewOf")
fun View.getParentView(): ViewGroup = parentView

@JvmName("childrenListOf")
fun View.getChildrenList(): List<View> = childrenList

@JvmName("locationOnScreenRectOf")
fun View.getLocationOnScreenRect(): Rect = locationOnScreenRect
