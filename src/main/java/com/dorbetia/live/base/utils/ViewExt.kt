/*
 * Extension helpers for Android views, contexts, text, RecyclerView, ViewPager2 and
 * ConstraintLayout that work on the receiver directly and keep no state of their own.
 * addVisibleChangedListener is the one exception: it keeps the last seen visibility in the view's
 * tag. Layout direction is resolved in one place: measureLayoutDirection reads an
 * RTLSupportActivity's direction, the edit-mode attribute or the view's own direction, and isRtl
 * turns that into a boolean by climbing parents or falling back to GlobalDirectionUtil. scale and
 * the BzRect properties depend on that result. The function forms near the end delegate to the
 * properties and carry JvmName annotations so their JVM signatures do not clash.
 */
package com.dorbetia.live.base.utils

import android.content.Context
import android.content.res.TypedArray
import android.graphics.BzRect
import android.graphics.Color
import android.graphics.Rect
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.px2dp
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.comm.toColorOrWhite
import com.dorbetia.component.DebugListDialog
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.utils.device.DensityUtils
import com.dorbetia.live.base.widget.ZPViewPager2
import com.dorbetia.live.base.widget.shadow.ShadowDrawable
import com.dorbetia.live.base.zpbaseui.widget.NavigationBarIndicator
import com.dorbetia.live.base.zpbaseui.widget.NavigationBarPopupIndicator
import com.blankj.utilcode.util.ActivityUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import androidx.fragment.app.Fragment

import com.dorbetia.sawa.base.extension.apply
import com.dorbetia.sawa.base.extension.debugLongClick as sawaDebugLongClick
import com.dorbetia.sawa.base.extension.currentFragment
import com.dorbetia.sawa.base.extension.getColorCompat
import com.dorbetia.sawa.base.extension.globalVisibleRect
import com.dorbetia.sawa.base.extension.marginLayoutParams

import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Keeps the last seen visibility in the view's tag, which replaces any tag set earlier. On each
 * global layout pass it compares the current visibility with that tag. Example: the view is
 * VISIBLE (0) at registration and is then set to GONE (8); on the next pass 8 != 0, so the tag
 * becomes 8 and block(view, GONE) runs. A change is seen only once a layout pass happens.
 */
fun View.addVisibleChangedListener(firstCallback: Boolean = false, block: (View, Int) -> Unit) {
    tag = visibility
    // Cleared after the first pass whichever branch ran, so firstCallback can fire at most once,
    // and only on that first pass.
    var isFirst = true
    addOnGlobalLayoutListener {
        val currentVisible = visibility
        val oldVisible = tag
        // If something else has since replaced the tag with a non-Int value, that also counts as a
        // change, and the tag is taken back.
        if (oldVisible !is Int || currentVisible != oldVisible) {
            tag = visibility
            block(this, currentVisible)
        } else if (firstCallback && isFirst) {
            block(this, currentVisible)
        }
        isFirst = false
    }
}

/**
 * Ignores its receiver and returns one shared map, so every view gives the same three names.
 */
val View.VisibilityNames: Map<Int, String> get() = _visibilityNames
private val _visibilityNames = mapOf(
    View.VISIBLE to "VISIBLE",
    View.GONE to "GONE",
    View.INVISIBLE to "INVISIBLE"
)
/**
 * Looks up the raw action, pointer index bits included. A second pointer going down (0x105)
 * matches ACTION_POINTER_2_DOWN. A fourth pointer going down (0x305) is not in the map and comes
 * back as "773".
 */
val MotionEvent.actionName: String get() {
    return actionMap[action] ?: action.toString()
}
private val actionMap = mapOf(
    MotionEvent.ACTION_DOWN to "ACTION_DOWN",
    MotionEvent.ACTION_UP to "ACTION_UP",
    MotionEvent.ACTION_MOVE to "ACTION_MOVE",
    MotionEvent.ACTION_CANCEL to "ACTION_CANCEL",
    MotionEvent.ACTION_SCROLL to "ACTION_SCROLL",
    MotionEvent.ACTION_POINTER_DOWN to "ACTION_POINTER_DOWN",
    MotionEvent.ACTION_POINTER_UP to "ACTION_POINTER_UP",
    MotionEvent.ACTION_POINTER_2_DOWN to "ACTION_POINTER_2_DOWN",
    MotionEvent.ACTION_POINTER_2_UP to "ACTION_POINTER_2_UP",
    MotionEvent.ACTION_POINTER_3_DOWN to "ACTION_POINTER_3_DOWN",
    MotionEvent.ACTION_POINTER_3_UP to "ACTION_POINTER_3_UP",
)

/**
 * Matches only exact values, so a combined gravity such as TOP|START comes back as its decimal
 * number. Some Gravity constants share an int value, and mapOf keeps the later pair for a repeated
 * key. For example, 0 maps to "Gravity.AXIS_X_SHIFT", not "Gravity.NO_GRAVITY".
 */
fun Gravity.getName(gravity: Int): String {
    return gravityMap[gravity] ?: gravity.toString()
}

/**
 * True only when every bit of gravity is set in the receiver. START (0x800003) tested against END
 * (0x800005) gives 0x800001, so it is false. Absolute LEFT (3) never passes a START test because
 * the relative flag bit is missing.
 */
private fun Int.isGravity(gravity: Int): Boolean = (this and gravity) == gravity

private val gravityMap = mapOf(
    Gravity.TOP to "Gravity.TOP",
    Gravity.LEFT to "Gravity.LEFT",
    Gravity.RIGHT to "Gravity.RIGHT",
    Gravity.BOTTOM to "Gravity.BOTTOM",
    Gravity.START to "Gravity.START",
    Gravity.END to "Gravity.END",
    Gravity.CENTER to "Gravity.CENTER",
    Gravity.CENTER_VERTICAL to "Gravity.CENTER_VERTICAL",
    Gravity.CENTER_HORIZONTAL to "Gravity.CENTER_HORIZONTAL",
    Gravity.NO_GRAVITY to "Gravity.NO_GRAVITY",
    Gravity.AXIS_SPECIFIED to "Gravity.AXIS_SPECIFIED",
    Gravity.AXIS_PULL_BEFORE to "Gravity.AXIS_PULL_BEFORE",
    Gravity.AXIS_PULL_AFTER to "Gravity.AXIS_PULL_AFTER",
    Gravity.AXIS_X_SHIFT to "Gravity.AXIS_X_SHIFT",
    Gravity.AXIS_Y_SHIFT to "Gravity.AXIS_Y_SHIFT",
)

/**
 * 缩放View
 */
fun View.scale(scale: Float, gravity: Int) {
    // Scales the view evenly. The vertical pivot is always the top edge. The horizontal pivot
    // follows which physical side the gravity points to.
    this.scaleX = scale
    this.scaleY = scale
    this.pivotY = 0f

    // START in RTL and END in LTR both mean the right edge. The pivot is posted so that width is
    // read after layout; before the first layout width can still be 0.
    if ((gravity.isGravity(Gravity.START) && isRtl())
        || (gravity.isGravity(Gravity.END) && isLtr())
    ) {
        post {
            this.pivotX = this.width.toFloat()
        }
    } else if ((gravity.isGravity(Gravity.START) && isLtr())
        || gravity.isGravity(Gravity.END) && isRtl()){
        // The left-edge case needs no layout, so it is set at once. A gravity with neither START
        // nor END leaves pivotX unchanged.
        this.pivotX = 0f
    }
}

/**
 * Returns null both when no activity is found for the context and when the activity found is not a
 * FragmentActivity. The SaData record is filled only in the first case.
 */
val View.activity: FragmentActivity? get() {
    val fragmentContext = ActivityUtils.getActivityByContext(context)
    if (fragmentContext == null) {
        val data = SaData()
        data.putString(SaCol.SOURCE, javaClass.name)
        data.putString(SaCol.MESSAGE, "View.activity == null")
        data.putString(SaCol.PARAM_0, "topActivity: ${ActivityUtils.getTopActivity()?.javaClass?.name}")
    }
    return fragmentContext as? FragmentActivity
}
val Context.activity: FragmentActivity? get() {
    val fragmentContext = ActivityUtils.getActivityByContext(this)
    if (fragmentContext == null) {
        val data = SaData()
        data.putString(SaCol.SOURCE, javaClass.name)
        data.putString(SaCol.MESSAGE, "context.activity == null")
        data.putString(SaCol.PARAM_0, "topActivity: ${ActivityUtils.getTopActivity()?.javaClass?.name}")
    }
    return fragmentContext as? FragmentActivity
}
val Context.lifecycle: Lifecycle? get() = activity?.lifecycle
/**
 * Prefers the fragment returned by currentFragment and uses the activity's lifecycle only when
 * that is null.
 */
val View.lifecycle: Lifecycle? get() = (currentFragment ?: activity)?.lifecycle
val View.lifecycleOwner: LifecycleOwner? get() = currentFragment ?: activity

/**
 * Decides by the global direction flag, not by the view's own direction, then maps start and end
 * onto physical sides. Example: in RTL, start=16 and end=0 give left=0 and right=16.
 */
fun View.rtlPadding(start: Int, top: Int, end: Int, bottom: Int) {
    if (GlobalDirectionUtil.isRtl()) {
        setPadding(end, top, start, bottom)
    } else {
        setPadding(start, top, end, bottom)
    }
}

/**
 * 读取 attrs 中的 layout_width、layout_height，任一缺失时返回 null
 */
fun ViewGroup.getAttrLayoutParamsOnInit(attrs: AttributeSet?): ViewGroup.LayoutParams? {
    // Returns null when attrs is null, when either dimension is missing, or when reading throws
    // (the stack trace is printed). The finally block recycles the TypedArray on every path; the
    // null check covers the case where obtaining it threw. Values can be MATCH_PARENT,
    // WRAP_CONTENT or pixel sizes.
    if (attrs == null) return null
    var a: TypedArray? = null
    try {
        a = getTypedArray(attrs)
        val w = getAttrWidth(a) ?: return null
        val h = getAttrHeight(a) ?: return null
        return ViewGroup.LayoutParams(w, h)
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        a?.recycle()
    }
    return null
}

/**
 * The caller owns the returned TypedArray and has to recycle it, as getAttrLayoutParamsOnInit
 * does.
 */
fun ViewGroup.getTypedArray(attrs: AttributeSet): TypedArray {
    return context.obtainStyledAttributes(attrs, RStyleable.attrsViewGroupLayout)
}

/**
 * The hasValue check comes first because getLayoutDimension with a name throws when the attribute
 * is absent.
 */
fun ViewGroup.getAttrWidth(a: TypedArray): Int? {
    val widthIndex = RStyleable.widthAttr
    val hasWidth = a.hasValue(widthIndex)
    return if (hasWidth) {
        a.getLayoutDimension(widthIndex, "layout_width")
    } else null
}

fun ViewGroup.getAttrHeight(a: TypedArray): Int? {
    val heightIndex = RStyleable.heightAttr
    val hasWidth = a.hasValue(heightIndex)
    return if (hasWidth) {
        a.getLayoutDimension(heightIndex, "layout_height")
    } else null
}

/**
 * Replaces any existing click listener. block runs only when AntiShakeUtils.throttleFirst returns
 * false for this view and interval. trackViewOnClick is called in both branches, so taps that are
 * throttled are still reported.
 */
fun View.setAntiShakeListener(millisecond: Long = 500, block: (View) -> Unit) {
    setOnClickListener {
        if (!AntiShakeUtils.throttleFirst(it, millisecond)) {
            block(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        } else {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}

/**
 * 兼容部分手机无法取消大写
 */
fun MaterialDialog.buttonAllCapsCompat(allCaps: Boolean): MaterialDialog {
    // Goes through every DialogAction and applies setAllCapsCompat to that action's button.
    DialogAction.values().map { action ->
        getActionButton(action)
    }.forEach { button ->
        button.setAllCapsCompat(allCaps)
    }
    return this
}

/**
 * 长按修改屏幕高度
 */
fun View.debugScreenHeightLongClick() {
    // Does nothing outside DevConstants.DEBUG. The item callback matches on the item text, so the
    // labels passed to items() and the when branches have to stay identical. Returning true
    // consumes the long press.
    if (!DevConstants.DEBUG) return
    setOnLongClickListener {
        val vg = it
        DebugListDialog.Builder(vg.context)
            .items(
                "修改 屏幕高度",
                "修改 屏幕宽度",
                "修改 density",
            )
            .itemsCallback { dialog, views, position, data ->
                when(data) {
                    "修改 屏幕高度" -> {
                        vg.context!!.let {
                            MaterialDialog.Builder(it)
                                .title("输入屏幕高度（单位dp）")
                                .input("屏幕高度，原始${screenHeight.px2dp}dp",
                                    null,
                                    false
                                ) { dialog, input ->
                                    val dp = input.toString().toInt()
                                    // Treats screen width divided by 360 as pixels per dp,
                                    // computed in Int arithmetic. Example: a width of 1080 gives 3
                                    // px per dp, so an input of 640 becomes 1920 px. A width of
                                    // 1079 would give 2 px per dp.
                                    val px = screenWidth / 360 * dp
                                    // The long-pressed view's context must resolve to a
                                    // FragmentActivity; otherwise the !! throws.
                                    val activity = it.activity!!
                                    val decorView = activity.window.decorView
                                    val contentView = decorView.findViewById<View>(android.R.id.content)
                                    val contentGroup = contentView as? ViewGroup
                                    if (contentGroup == null) {
                                        Toasty.showShort("找不到contentView")
                                        return@input
                                    }
                                    contentGroup.layoutParams.height = px
                                    // Assigning the params back to the view makes it apply the new
                                    // height.
                                    contentGroup.layoutParams = contentGroup.layoutParams
                                    // Turns the decor grey so that the space outside the resized
                                    // content can be seen.
                                    decorView.setBackgroundColor(Color.parseColor("#eeeeee"))
                                }
                                .inputType(InputType.TYPE_CLASS_NUMBER)
                                .positiveText("确定")
                                .show()
                        }
                    }
                    "修改 屏幕宽度" -> {
                        vg.context!!.let {
                            MaterialDialog.Builder(it)
                                .title("输入屏幕宽度（单位dp）")
                                .input("屏幕宽度，原始${screenWidth.px2dp}dp",
                                    null,
                                    false
                                ) { dialog, input ->
                                    val dp = input.toString().toInt()
                                    // Uses the same width-based, Int conversion as the height
                                    // branch.
                                    val px = screenWidth / 360 * dp
                                    val activity = it.activity!!
                                    val decorView = activity.window.decorView
                                    val contentView = decorView.findViewById<View>(android.R.id.content)
                                    val contentGroup = contentView as? ViewGroup
                                    if (contentGroup == null) {
                                        Toasty.showShort("找不到contentView")
                                        return@input
                                    }
                                    contentGroup.layoutParams = contentGroup.layoutParams
                                    contentGroup.layoutParams.width = px
                                    decorView.setBackgroundColor(Color.parseColor("#eeeeee"))
                                }
                                .inputType(InputType.TYPE_CLASS_NUMBER)
                                .positiveText("确定")
                                .show()
                        }
                    }
                    "修改 density" -> {
                        // The density that would make the screen exactly 360 dp wide. Example:
                        // 1080 pixels wide gives 3.0.
                        val recommendDensity = DensityUtils.originMetrics.widthPixels / 360f
                        val originDensity = DensityUtils.originMetrics.density
                        MaterialDialog.Builder(vg.context)
                            .title("修改density\n（原本值：$originDensity, 推荐值：$recommendDensity）")
                            .input("输入density", vg.context.resources.displayMetrics.density.toString(), false) { dialog, input ->
                                val density = input.toString().toFloat()
                                // Applies the density to both the dialog's context and the
                                // application context. The toast then tells the user to reopen the
                                // activity.
                                DensityUtils.updateDensity(dialog.context, density)
                                DensityUtils.updateDensity(dialog.context.applicationContext, density)
                                Toasty.showShort("请退出当前Activity，重新进")
                            }
                            .inputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                            .positiveText("确定")
                            .show()
                    }
                }
            }
            .show()
        true
    }
}

/**
 * Skips ids that are already present, so calling this twice adds the id once. The list is copied
 * back into referencedIds because the Group reads only that array.
 */
fun Group.addReferencedId(id: Int) {
    val ids = referencedIds.toMutableList()
    if (!ids.contains(id)) {
        ids.add(id)
        referencedIds = ids.toIntArray()
    }
}

/**
 * Removes only the first occurrence. An id that is absent changes nothing, but the array is still
 * assigned again.
 */
fun Group.removeReferencedId(id: Int) {
    val ids = referencedIds.toMutableList()
    ids.remove(id)
    referencedIds = ids.toIntArray()
}

/**
 * Clears the absolute and the relative horizontal anchors, so a later connect on either side
 * cannot conflict with an old one.
 */
fun ConstraintSet.clearLeftRight(id: Int) {
    clear(id, ConstraintSet.LEFT)
    clear(id, ConstraintSet.RIGHT)
    clear(id, ConstraintSet.START)
    clear(id, ConstraintSet.END)
}

fun ConstraintSet.clearBottomTop(id: Int) {
    clear(id, ConstraintSet.BOTTOM)
    clear(id, ConstraintSet.TOP)
}

/**
 * 动态设置TextView高亮
 */
fun TextView.setHighlightText(text: String, highlightText: String, @ColorInt color: Int) {
    // Colors only the first case-insensitive match of the trimmed highlight. Example: text "Hello
    // World" with highlight " world " gives span 6..11. A blank highlight gives a zero-length span
    // at 0, which colors nothing.
    val spannable = SpannableString(text)
    highlightText.trim().let {
        val indexOf = text.indexOf(it, 0, true)
        if (indexOf != -1) {
            spannable.setSpan(ForegroundColorSpan(color), indexOf, indexOf + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    setText(spannable)
}

/**
 * Passing Any::class.java matches spans of every type across the whole text.
 */
fun Spannable.hasAnySpan(): Boolean {
    return getSpans(0, length, Any::class.java).isNotEmpty()
}
fun Spannable.hasSpan(clazz: Class<*>): Boolean {
    return getSpans(0, length, clazz).isNotEmpty()
}

/**
 * Pairs the window-relative visible rectangle with this view's isRtl result.
 */
val View.globalVisibleBzRect: BzRect get() {
    val visibleRect = Rect()
    getGlobalVisibleRect(visibleRect)
    return BzRect(visibleRect, isRtl())
}
/**
 * Keeps the size of globalVisibleRect and moves its top-left corner to the view's position on
 * screen. Example: a 100x50 rect at location (20, 300) becomes (20, 300, 120, 350).
 */
val View.locationOnScreenRect: Rect get() {
    val rect = Rect(globalVisibleRect)
    val location = IntArray(2)
    getLocationOnScreen(location)
    rect.offsetTo(location[0], location[1])
    return rect
}
val View.locationOnScreenBzRect: BzRect get() {
    return BzRect(locationOnScreenRect, isRtl())
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(getColorCompat(colorRes))
}

/**
 * attachToRoot is false because RecyclerView attaches item views itself; parent is passed only so
 * the layout params are generated for it.
 */
fun RecyclerView.Adapter<*>.inflate(parent: ViewGroup, layout: Int): View {
    return LayoutInflater.from(parent.context).inflate(layout, parent, false)
}

/**
 * Checks ancestors only: a view is never "in" itself, and the walk stops at the root parent.
 */
private fun View.isInView(testView: View): Boolean {
    var parent = parent
    while (parent != null) {
        if (parent == testView) {
            return true
        }
        parent = parent.parent
    }
    return false
}

fun View.removeCallbacks(runnables: Collection<Runnable>) {
    for (runnable in runnables) {
        this.removeCallbacks(runnable)
    }
}

/**
 * 关闭RecyclerView item动画
 * 慎重使用，RecyclerView应该增加或者删除item的时候有动画
 */
fun RecyclerView.closeDefaultAnimator() {
    // Zero durations plus turning off change animations mean a notifyItemChanged rebinds the row
    // in place, with no cross-fade.
    itemAnimator?.run {
        addDuration = 0
        changeDuration = 0
        moveDuration = 0
        removeDuration = 0
        if (this is SimpleItemAnimator) {
            supportsChangeAnimations = false
        }
    }
}

/**
 * 还原RecyclerView默认item动画
 */
fun RecyclerView.setDefaultAnimator() {
    // Sets fixed durations of 120 ms for add and change and 250 ms for move and remove, and turns
    // change animations back on.
    itemAnimator?.run {
        addDuration = 120
        changeDuration = 120
        moveDuration = 250
        removeDuration = 250
        if (this is SimpleItemAnimator) {
            supportsChangeAnimations = true
        }
    }
}

/**
 * Needs a LinearLayoutManager (or a subclass); any other manager makes the cast throw. Because T
 * is reified, the as? T check keeps only holders of that type. Positions are scanned from the
 * first to the last visible one.
 */
inline fun <reified T : RecyclerView.ViewHolder> RecyclerView.findAllViewHoldersBy(): List<T> {
    val vhList = mutableListOf<T>()
    val layoutManager = layoutManager as LinearLayoutManager
    val firstPosition = layoutManager.findFirstVisibleItemPosition()
    val lastPosition =
        layoutManager.findLastVisibleItemPosition()
    for (pos in firstPosition..lastPosition) {
        findViewHolderForAdapterPosition(pos)?.run {
            val cast = this as? T
            if (cast != null) {
                vhList.add(cast)
            }
        }
    }
    return vhList
}

/**
 * 所有可见的ViewHolder
 */
fun RecyclerView.findAllViewHolders(): List<RecyclerView.ViewHolder> {
    // Adds every holder found between the first and last visible positions. Positions with no
    // bound holder are skipped.
    val vhList = mutableListOf<RecyclerView.ViewHolder>()
    val layoutManager = layoutManager as LinearLayoutManager
    val firstPosition = layoutManager.findFirstVisibleItemPosition()
    val lastPosition =
        layoutManager.findLastVisibleItemPosition()
    for (pos in firstPosition..lastPosition) {
        findViewHolderForAdapterPosition(pos)?.run {
            vhList.add(this)
        }
    }
    return vhList
}

/**
 * 所有完整可见的ViewHolder，如果Item过高，是找不到的
 */
fun RecyclerView.findAllCompleteVisibleViewHolders(): List<RecyclerView.ViewHolder> {
    // T is inferred as RecyclerView.ViewHolder here.
    return findAllCompleteVisibleViewHoldersBy()
}

/**
 * T is erased here, so the as? T cast cannot reject any holder and every completely visible holder
 * is added. Callers must pick a T that matches the adapter's holders.
 */
fun <T : RecyclerView.ViewHolder> RecyclerView.findAllCompleteVisibleViewHoldersBy(): List<T> {
    val vhList = mutableListOf<T>()
    val layoutManager = layoutManager as LinearLayoutManager
    val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
    val lastPosition =
        layoutManager.findLastCompletelyVisibleItemPosition()
    for (pos in firstPosition..lastPosition) {
        findViewHolderForAdapterPosition(pos)?.run {
            val cast = this as? T
            if (cast != null) {
                vhList.add(cast)
            }
        }
    }
    return vhList
}

/**
 * Builds the whole list of completely visible holders on every call and tests membership. A holder
 * taller than the list is therefore never counted as completely visible.
 */
fun RecyclerView.ViewHolder.isCompleteVisible(recyclerView: RecyclerView): Boolean {
    itemView.parent
    return recyclerView.findAllCompleteVisibleViewHolders().contains(this)
}

/**
 * Scrolls so the target item's start lands offset pixels below the list's start.
 */
fun RecyclerView.smoothScrollToPositionWithOffset(position: Int, offset: Int) {
    val context = context
    val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
        override fun onTargetFound(
            targetView: View,
            state: RecyclerView.State,
            action: RecyclerView.SmoothScroller.Action
        ) {
            super.onTargetFound(targetView, state, action)
            //计算dx dy
            val dx = calculateDxToMakeVisible(targetView, horizontalSnapPreference)
            // Example: the item's top is at 800, the list starts at 0 and offset is 100. dy =
            // -800, the update scrolls by 800 - 100 = 700, and the item ends at 100.
            val dy = calculateDyToMakeVisible(targetView, SNAP_TO_START)
            val time = calculateTimeForDeceleration(
                Math.sqrt(
                    (dx * dx + dy * dy).toDouble()
                ).toInt()
            )
            // The time comes from the distance without the offset. If the item is already snapped
            // to the start, time is 0, no update is made, and the offset is not applied.
            if (time > 0) {
                action.update(
                    -dx, -dy - offset,
                    time, mDecelerateInterpolator
                )
            }
        }
    }
    linearSmoothScroller.targetPosition = position
    layoutManager?.startSmoothScroll(linearSmoothScroller)
}

/**
 * Does the same as setRoundCornerDrawable: the radius is converted with dp and the drawable is set
 * as the background.
 */
@MainThread
fun View.setCircleDrawable(
    @ColorInt color: Int,
    radiusInDp: Float
) {
    val drawable = DrawableUtils.getRoundCornerDrawable(
        color,
        radiusInDp.dp
    )
    ViewCompat.setBackground(this, drawable)
}

@MainThread
fun View.setRoundCornerDrawable(
    @ColorInt color: Int,
    radiusInDp: Float
) {
    val drawable = DrawableUtils.getRoundCornerDrawable(
        color,
        radiusInDp.dp
    )
    ViewCompat.setBackground(this, drawable)
}

/**
 * Returns an empty string for any value other than the four known constants.
 */
val View.layoutDirectionString: String
    get() {
        return when (layoutDirection) {
            View.LAYOUT_DIRECTION_LTR -> "LTR"
            View.LAYOUT_DIRECTION_RTL -> "RTL"
            View.LAYOUT_DIRECTION_INHERIT -> "INHERIT"
            View.LAYOUT_DIRECTION_LOCALE -> "LOCALE"
            else -> ""
        }
    }

/**
 * 矫正在RTL模式下，LayoutDirection 无法向父布局继续的问题
 * 例如
 * [RecyclerView.ViewHolder.itemView] <- [RecyclerView]
 */
fun View.isRtl(): Boolean {
    // View.layoutDirection itself reports only the resolved LTR or RTL. INHERIT and LOCALE come
    // from an RTLSupportActivity's activityLayoutDirection or from the edit-mode attribute.
    // Example: if that activity value is INHERIT, each ancestor returns INHERIT too, until the top
    // view, whose parent is not a View, falls back to GlobalDirectionUtil.
    return when(measureLayoutDirection()) {
        View.LAYOUT_DIRECTION_LTR -> false
        View.LAYOUT_DIRECTION_RTL -> true
        View.LAYOUT_DIRECTION_INHERIT -> {
            (parent as? View)?.isRtl() ?: GlobalDirectionUtil.isRtl()
        }
        View.LAYOUT_DIRECTION_LOCALE -> {
            val decorView = activity?.window?.decorView
            // Falls back to the global flag at the decor view, so LOCALE cannot keep recursing
            // into the decor view.
            if (this == decorView || decorView == null) return GlobalDirectionUtil.isRtl()
            return decorView.isRtl()
        }
        else -> {
            GlobalDirectionUtil.isRtl()
        }
    }
}

fun View.isLtr(): Boolean = !isRtl()

/**
 * Within an RTLSupportActivity every view gets the activity's value, whatever its own direction.
 * In the layout editor the value is read from the theme's layoutDirection attribute, with the
 * view's own direction as the default.
 */
fun View.measureLayoutDirection(): Int {
    return if (activity is RTLSupportActivity) {
        (activity as RTLSupportActivity).activityLayoutDirection
    } else if (isInEditMode) {
        // mActivity is null if we are running in the Layout Editor.
        val arr = context.obtainStyledAttributes(intArrayOf(android.R.attr.layoutDirection))
        val result: Int = arr.getInt(0, layoutDirection)
        arr.recycle()
        result
    } else layoutDirection
}

fun View.shadow(
    color: Int, // 必传
    bgColor: Int = Color.TRANSPARENT,
    shapeRadius: Int = 0,
    offsetX: Int = 0,
    offsetY: Int = 0,
    blur: Int = 0,
    spread: Int = 0,
    direction: Int = 0
) {
    // Arguments are passed in ShadowDrawable's order (background, radius, color, blur, offsets,
    // direction), not in this function's parameter order.
    ShadowDrawable.setShadowDrawable(
        this,
        bgColor,
        shapeRadius,
        color,
        blur,
        offsetX,
        offsetY,
        direction
    )
}

/**
 * bgColor 指该view的最终背景颜色
 * offsetX：水平偏移
 * offsetY: 垂直偏移
 * blur: 模糊半径
 * shapRadius : 圆形角度
 * spread 拓展大小
 * direction：阴影绘制方向
 */
@MainThread
fun View.shadow(
    color: String,
    bgColor: String = "#00000000",
    shapeRadius: Int = 0,
    radiusType: Int = 0,
    radiusTopLeft: Int = 0,
    radiusTopRight: Int = 0,
    radiusBottomRight: Int = 0,
    radiusBottomLeft: Int = 0,
    offsetX: Int = 0,
    offsetY: Int = 0,
    blur: Int = 0,
    spread: Int = 0,
    direction: Int = 0
) {
    // Colors are parsed by toColorOrWhite. Unlike the Int overload, this one also sets a radius
    // type and per-corner radii before building the drawable and applying it.
    val builder = ShadowDrawable.Builder()
    builder.setBgColor(bgColor.toColorOrWhite())
    builder.setShadowColor(color.toColorOrWhite())
    builder.setShapeRadius(shapeRadius)
    builder.setOffsetX(offsetX)
    builder.setOffsetY(offsetY)
    builder.setBlur(blur)
    builder.setDirection(direction)
    builder.setRadiusType(radiusType)
    builder.setRadiusTopLeft(radiusTopLeft)
    builder.setRadiusTopRight(radiusTopRight)
    builder.setRadiusBottomRight(radiusBottomRight)
    builder.setRadiusBottomLeft(radiusBottomLeft)
    val drawable = builder.builder()
    ShadowDrawable.setShadowDrawable(this, drawable)
}

/**
 * Does nothing when magic is null, and selectedListener is then never called. Each call registers
 * one more callback and nothing unregisters it, so binding twice forwards every event twice.
 */
fun ViewPager2.bind(magic: MagicIndicator?, selectedListener: ((Int) -> Unit)? = null) {
    magic?.also { magicIndicator ->
        this@bind.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                magicIndicator.onPageSelected(position)
                selectedListener?.invoke(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                magicIndicator.onPageScrollStateChanged(state)
            }

        })
    }
}

/**
 * Same forwarding as the ViewPager2 overload, without a selection listener.
 */
fun ZPViewPager2.bind(magic: MagicIndicator?) {
    magic?.also { magicIndicator ->
        this@bind.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                magicIndicator.onPageScrollStateChanged(state)
            }

        })
    }
}


fun ZPViewPager2.bind(indicator: NavigationBarIndicator) {
    // The upcast selects the MagicIndicator overload; without it the call would resolve to this
    // function again. The indicator is then given a reference back to the pager.
    bind(indicator as MagicIndicator)
    indicator.viewPager2 = this@bind
}

fun ZPViewPager2.bind(indicator: NavigationBarPopupIndicator) {
    bind(indicator as MagicIndicator)
    indicator.viewPager2 = this@bind
}

/**
 * Takes the text between "app:id/" and "}" in View.toString(). Example: "...#7f0a0123
 * app:id/title}" gives "title". For a view without an app id, substringAfter keeps the whole text,
 * so the result is the toString up to its first "}".
 */
fun View.getIdString(): String {
    val text = this.toString()
    return text
        .substringAfter("app:id/")
        .substringBefore("}")
}

/**
 * In debug builds outside the editor, collects ancestors whose layer type is software and shows
 * them in a dialog. filterIsInstance drops parents that are not Views.
 */
fun View.debugTipLayoutSoftWave() {
    if (isInEditMode) {
        return
    }
    if (!DevConstants.DEBUG) return
    val parents = findAllParents().filterIsInstance<View>().filter { v ->
        v.layerType == View.LAYER_TYPE_SOFTWARE
    }
    if (parents.isNotEmpty()) {
        DebugListDialog.Builder(context)
            .title("提示")
            .content("${javaClass.name} 有父布局LAYER_TYPE_SOFTWARE 父布局为:${parents}")
            .show()
    }
}

/**
 * Depth-first and pre-order: a group comes before its children, and children are visited in index
 * order. Recursion depth equals the depth of the hierarchy.
 */
private fun View.findAllViews(): List<View> {
    if (this is ViewGroup) {
        val list = mutableListOf<View>()
        list.add(this)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            list.addAll(child.findAllViews())
        }
        return list
    } else {
        return listOf(this)
    }
}

fun ViewGroup.findAllViews(): List<View> {
    // The cast to View makes the call resolve to the private View extension; without it, the call
    // would pick this ViewGroup function and recurse forever.
    return (this as View).findAllViews()
}

private fun View.findAllParents(): List<ViewParent> {
    return parent.findAllParents()
}

/**
 * Lists the nearest parent first, up to the root ViewParent, and returns an empty list for a
 * detached view.
 */
private fun ViewParent?.findAllParents(): List<ViewParent> {
    if (this == null) {
        return emptyList()
    } else {
        val list = mutableListOf<ViewParent>()
        list.add(this)
        list.addAll(parent.findAllParents())
        return list
    }
}

/**
 * DataBindingUtil.inflate infers T from the call site. By default the inflated root is not
 * attached, and container is used only to generate its layout params.
 */
inline fun <reified T : ViewDataBinding>
    bind(container: ViewGroup, @LayoutRes layoutRes: Int, attachToParent: Boolean = false): T {
    return DataBindingUtil.inflate(
        LayoutInflater.from(container.context),
        layoutRes,
        container,
        attachToParent
    )
}

fun ViewGroup.inflate(resource: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(this.context).inflate(resource, this, attachToRoot)
}

/**
 * Sum of the start and end margins; 0 when the params are not MarginLayoutParams.
 */
val View.marginHorizontal: Int
    get() {
        val ms = (layoutParams as? ViewGroup.MarginLayoutParams)
            ?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0
        val me = (layoutParams as? ViewGroup.MarginLayoutParams)
            ?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0
        return ms + me
    }

/**
 * Sets both the start and end margin to value and assigns layoutParams after each, so the change
 * is applied.
 */
fun View.marginHorizontal(value: Int) {
    marginLayoutParams.marginStart = value
    layoutParams = marginLayoutParams
    marginLayoutParams.marginEnd = value
    layoutParams = marginLayoutParams
}


/**
 * The view must already have layout params. Assigning them back requests a new layout.
 */
fun View.size(size: Int) {
    layoutParams.width = size
    layoutParams.height = size
    layoutParams = layoutParams
}

fun View.size(width: Int, height: Int) {
    layoutParams.width = width
    layoutParams.height = height
    layoutParams = layoutParams
}

/**
 * Each branch matches the type of the layout params, so only the parent type in use is affected.
 */
fun View.alignParentEnd() {
    val lp = layoutParams
    val parent = parent

    // Relative Layout
    if (lp is RelativeLayout.LayoutParams) {
        // All eight horizontal rules are removed first so that no old left, right, start or end
        // rule conflicts with ALIGN_PARENT_END.
        lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
        lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        lp.removeRule(RelativeLayout.ALIGN_LEFT)
        lp.removeRule(RelativeLayout.ALIGN_RIGHT)
        lp.removeRule(RelativeLayout.ALIGN_PARENT_START)
        lp.removeRule(RelativeLayout.ALIGN_PARENT_END)
        lp.removeRule(RelativeLayout.ALIGN_START)
        lp.removeRule(RelativeLayout.ALIGN_END)
        lp.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
    }
    // Linear Layout
    if (lp is LinearLayout.LayoutParams) {
        // Replaces the whole layout_gravity, vertical part included. Example: a FrameLayout child
        // with BOTTOM|START becomes END and moves to the top.
        lp.gravity = Gravity.END
    }
    // Frame Layout
    if (lp is FrameLayout.LayoutParams) {
        lp.gravity = Gravity.END
    }
    // Constraint Layout 只是添加rule最好还是用ConstraintSet
    if (parent !is ConstraintLayout) {
        // Assigning the params back applies the rule or gravity change above. ConstraintLayout
        // parents are updated through a ConstraintSet instead.
        this.layoutParams = this.layoutParams
    }
    if (lp is ConstraintLayout.LayoutParams) {
        if (parent is ConstraintLayout) {
            // ConstraintSet works by view id, so this view needs an id. The set is cloned from the
            // parent so other views' constraints are kept, and only this view's horizontal anchors
            // are replaced.
            val set = ConstraintSet()
            set.clone(parent as ConstraintLayout)
            set.clearLeftRight(id)
            set.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            (parent as ConstraintLayout).apply(set)
        }
    }
}

/**
 * Mirror of alignParentEnd, using START rules, START gravity and a START connection.
 */
fun View.alignParentStart() {
    val lp = layoutParams
    val parent = parent

    // Relative Layout
    if (lp is RelativeLayout.LayoutParams) {
        lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
        lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        lp.removeRule(RelativeLayout.ALIGN_LEFT)
        lp.removeRule(RelativeLayout.ALIGN_RIGHT)
        lp.removeRule(RelativeLayout.ALIGN_PARENT_START)
        lp.removeRule(RelativeLayout.ALIGN_PARENT_END)
        lp.removeRule(RelativeLayout.ALIGN_START)
        lp.removeRule(RelativeLayout.ALIGN_END)
        lp.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
    }
    // Linear Layout
    if (lp is LinearLayout.LayoutParams) {
        lp.gravity = Gravity.START
    }
    // Frame Layout
    if (lp is FrameLayout.LayoutParams) {
        lp.gravity = Gravity.START
    }
    // Constraint Layout
    if (parent !is ConstraintLayout) {
        this.layoutParams = this.layoutParams
    }
    if (lp is ConstraintLayout.LayoutParams) {
        if (parent is ConstraintLayout) {
            val set = ConstraintSet()
            set.clone(parent as ConstraintLayout)
            set.clearLeftRight(id)
            set.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            (parent as ConstraintLayout).apply(set)
        }
    }
}

var View.startPadding: Int
    get() = paddingStart
    set(value) {
        // setPaddingRelative keeps start and end relative, so they follow the view's layout
        // direction. rtlPadding, by contrast, maps them to physical sides using the global flag.
        setPaddingRelative(value, paddingTop, paddingEnd, paddingBottom)
    }

var View.endPadding: Int
    get() = paddingEnd
    set(value) {
        setPaddingRelative(paddingStart, paddingTop, value, paddingBottom)
    }

fun View.setPaddingHorizontal(value: Int) {
    setPaddingRelative(value, paddingTop, value, paddingBottom)
}

/**
 * The setter replaces only the start value and keeps top, end and bottom as they are.
 */
var View.paddingStart: Int
    get() = paddingStart
    set(value) {
        setPaddingRelative(value, paddingTop, paddingEnd, paddingBottom)
    }

var View.paddingEnd: Int
    get() = paddingEnd
    set(value) {
        setPaddingRelative(paddingStart, paddingTop, value, paddingBottom)
    }

/**
 * Returns a snapshot in index order, so children added or removed later are not reflected in it.
 */
val ViewGroup.children: List<View> get() {
    val views : MutableList<View> = mutableListOf()
    for (i in 0 until childCount) {
        views += getChildAt(i)
    }
    return views
}

/*
 * Function forms of the properties above, as callers write them: `getActivity(context)`,
 * `context.getActivity()`, `view.getLifecycle()`, `getLayoutInflater(this)`.
 */

@JvmName("activityOfContextArg")
fun getActivity(context: Context?): FragmentActivity? = context?.activity

@JvmName("activityOfViewArg")
fun getActivity(view: View): FragmentActivity? = view.activity

/**
 * Context.getActivity() and getActivity(context) would both compile to a static
 * getActivity(Context), which is also the getter signature of Context.activity, so each one
 * carries its own JvmName.
 */
@JvmName("activityOfContext")
fun Context.getActivity(): FragmentActivity? = activity

@JvmName("activityOfView")
fun View.getActivity(): FragmentActivity? = activity

@JvmName("lifecycleOfContextArg")
fun getLifecycle(context: Context?): Lifecycle? = context?.lifecycle

@JvmName("lifecycleOfViewArg")
fun getLifecycle(view: View): Lifecycle? = view.lifecycle

@JvmName("lifecycleOfContext")
fun Context.getLifecycle(): Lifecycle? = lifecycle

@JvmName("lifecycleOfView")
fun View.getLifecycle(): Lifecycle? = lifecycle

/**
 * Inflating through the view's context keeps that context's theme.
 */
@JvmName("layoutInflaterOfViewArg")
fun getLayoutInflater(view: View): LayoutInflater = LayoutInflater.from(view.context)

@JvmName("layoutInflaterOfView")
fun View.getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)

@JvmName("currentFragmentOfView")
fun View.getCurrentFragment(): Fragment? = currentFragment

@JvmName("globalVisibleBzRectOf")
fun View.getGlobalVisibleBzRect(): BzRect = globalVisibleBzRect

@JvmName("locationOnScreenBzRectOf")
fun View.getLocationOnScreenBzRect(): BzRect = locationOnScreenBzRect

@JvmName("actionNameOf")
fun MotionEvent.getActionName(): String = actionName

/**
 * The getter would otherwise compile to getIdString(View), the same signature as
 * View.getIdString().
 */
val View.idString: String
    @JvmName("idStringOf") get() = getIdString()

/**
 * The getter would otherwise clash with the getter of VisibilityNames, which also compiles to
 * getVisibilityNames(View).
 */
val View.visibilityNames: Map<Int, String>
    @JvmName("visibilityNamesOf") get() = VisibilityNames

/**
 * The children of a ViewGroup, none for any other view.
 */
fun View.getChildren(): List<View> = (this as? ViewGroup)?.children ?: emptyList()

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * VISIBLE when show, else GONE.
 */
fun showGone(view: View, show: Boolean) {
    view.visibility = if (show) View.VISIBLE else View.GONE
}

/**
 * Does nothing for a view without margin layout params.
 */
fun setTopMargin(view: View, margin: Int) {
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = margin
    // Assigning the params back applies the new margin.
    view.layoutParams = params
}

/*
 * Debug long-press in dev builds (see com.dorbetia.sawa.base.extension.debugLongClick): shows the
 * holder's item and, with a neutral button, runs onNeutral.
 */

fun View.debugLongClick(_this: Any, getItem: () -> Any? = { null }): View =
    sawaDebugLongClick(_this, getItem)

/**
 * tag is passed on as the neutral button's text.
 */
fun View.debugLongClick(owner: Any, streamId: () -> Any?, tag: String, onNeutral: (View) -> Unit): View =
    sawaDebugLongClick(owner, streamId, neutralText = tag, onNeutral = onNeutral)

/**
 * A JVM name separate from the View.debugLongClick extension, which has the same static signature.
 * The two debugLongClickOf functions differ in their parameter lists, so they can share the name.
 */
@JvmName("debugLongClickOf")
fun debugLongClick(view: View, _this: Any, getItem: () -> Any? = { null }): View =
    view.sawaDebugLongClick(_this, getItem)

@JvmName("debugLongClickOf")
fun debugLongClick(
    view: View,
    _this: Any,
    getItem: () -> Any?,
    neutralText: String,
    onNeutral: (View) -> Unit
): View = view.sawaDebugLongClick(_this, getItem, neutralText = neutralText, onNeutral = onNeutral)
