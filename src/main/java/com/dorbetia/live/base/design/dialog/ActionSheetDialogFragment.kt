/*
 * Shows a bottom-anchored action sheet: an optional title above a column of tappable text rows,
 * built at runtime from a Builder's settings. The companion's showWithComm or a manually
 * configured Builder produces the fragment through create(), which hands over the Builder;
 * initView then reads it to build the rows, dividers, dismiss hook and cancel flags. Each row is a
 * horizontal container holding the label and, optionally, a small red dot. A tap on a row runs the
 * item's callback with the fragment as receiver and may dismiss the sheet. The Builder is held
 * only in memory, so a restored instance closes itself instead of rendering.
 */
package com.dorbetia.live.base.design.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.GlobalContext
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.ZpScreenUtils
import com.dorbetia.base.library.R
import com.dorbetia.live.base.databinding.DialogActionSheetBinding
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.utils.DrawableUtils
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.blankj.utilcode.util.BarUtils

class ActionSheetDialogFragment : FullScreenDialogFragment() {
    // 使用ViewBinding代理
    private val binding by FragmentViewBindingDelegate(this) {
        DialogActionSheetBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 内存重启后builder丢失，直接关闭
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        // Non-floating mode, together with the screen-width minimum set in initView, lets the
        // sheet span the full width.
        setFloating(false)
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding? {
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The status bar is made transparent on the dialog's own window, and only if the window
        // already exists at this point.
        dialog?.window?.let {
            BarUtils.setStatusBarColor(it, Color.TRANSPARENT)
        }
        setNavBarColor(isLight = true, color = Color.WHITE)
    }

    override fun bindListener() {
    }

    /**
     * Reads the lateinit builder, so the fragment must come from Builder.create(); a bare
     * constructor call would fail on the first builder access here.
     */
    override fun initView() {
        binding.root.minimumWidth = ZpScreenUtils.getScreenWidth()

        binding.tvTitle.also { v ->
            if (builder.title == null) {
                v.visibility = View.GONE
            }else{
                v.text = builder.title
            }

        }
        // The last flag is index == size - 1, so with three items only index 2 counts as last and
        // gets no trailing divider in the old style.
        binding.layoutContent.also { v ->
            builder.items.onEachIndexed { index, item ->
                addItem(
                    v,
                    item,
                    index == builder.items.size - 1
                )
            }
        }

        // The Builder's dismiss callback runs on every dismissal, including a tap on a row with
        // autoDismiss, a back press and an outside touch.
        addOnDismissListener {
            builder.onDismissListener?.invoke()
        }


        // set cancelable
        isCancelable = builder.cancelable
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside)
        // set style
        setGravity(Gravity.BOTTOM)
    }

    /**
     * Divider placement for items [A, B, Cancel]: the new style gives A, B, divider, Cancel, and
     * the old style gives A, divider, B, divider, Cancel. In the new style, a Cancel that is not
     * last still gets a divider before it, and no divider appears without a Cancel item.
     */
    private fun addItem(container: ViewGroup, item: Item, isLast: Boolean) {
        // 新样式(isNewStyle=true)时: 添加取消item的时候补充一条分割线
        if (builder.isNewStyle && item.itemType ==  ItemType.Cancel) {
            container.addView(buildDivider(container.context))
        }
        container.addView(buildItemTextView(container.context, item))
        // 旧样式(isNewStyle=false)时: 每个Item之间需要一条分割线
        if(!builder.isNewStyle && !isLast) {
            container.addView(buildDivider(container.context))
        }
    }

    /**
     * The outer container is full width and 60dp tall, and LinearLayout's default horizontal
     * orientation places the red dot just after the label. Centering it horizontally keeps the
     * label and dot together in the middle.
     */
    private fun buildItemTextView(context: Context, item: Item): LinearLayout {
        val size = getDp(6)
        return LinearLayout(context).also {
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getDp(60)
            )
            it.gravity = Gravity.CENTER_HORIZONTAL
            // The label matches the 60dp row height with centered gravity, so the text sits
            // vertically centered, with 20dp of horizontal padding on both sides.
            TextView(context).also{ tv ->
                tv.textSize = 15f
                tv.gravity = Gravity.CENTER
                tv.text = item.text

                tv.setPadding(getDp(20), 0, getDp(20), 0)
                tv.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    getDp(60)
                )
                tv.typeface = item.typeface
                tv.setTextColor(item.itemType.color)

                it.addView(tv)
            }
            // 需要小红点
            if (item.showDot) {
                // The dot is 6dp square with a 6dp corner radius and a 19dp top margin, which
                // places it near the top of the label rather than at its vertical center.
                val smallRedDotView = View(context).also { small ->
                    small.layoutParams = LinearLayout.LayoutParams(
                        size,
                        size
                    ).also { lp ->
                        lp.topMargin = getDp(19)
                        lp.marginStart = getDp(2)
                    }
                    small.background = DrawableUtils.getRoundCornerDrawable(
                        Color.parseColor("#FF524D"),
                        getDp(6)
                    )
                }
                it.addView(smallRedDotView)
            }
            // The listener sits on the whole row, so taps on the padding or the dot also count.
            it.setAntiShakeListener {
                // Inoperable rows swallow the tap completely: their onClick is never called and
                // autoDismiss does not close the sheet.
                if(item.itemType == ItemType.Inoperable) return@setAntiShakeListener
                // The callback runs before any dismissal, so it can still reach the fragment, for
                // example to dismiss it itself when autoDismiss is off.
                item.onClick?.invoke(this)
                if (builder.autoDismiss) dismiss()
            }
        }
    }

    /**
     * Dividers are 8dp light-grey bands, not hairlines, and work as separators between rows.
     */
    private fun buildDivider(context: Context): View {
        return View(context).also {
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getDp(8)
            )
            it.setBackgroundColor(Color.parseColor("#F5F5F5"))
        }
    }

    /**
     * Assigned only in Builder.create(); it is not saved with instance state, which is why
     * onCreate dismisses restored instances.
     */
    private lateinit var builder: Builder
    private var trackListener: ((String, Map<String, Any>) -> Unit)? = null

    /**
     * The typeface default is evaluated each time an Item is built without one, so items take the
     * current typeface at creation time, not at display time.
     */
    data class Item(
        val text: CharSequence,
        val itemType: ItemType = ItemType.Normal,
        val typeface: Typeface? = TypeFaceHelper.getCurrentTypeface(),
        val showDot: Boolean = false,
        val onClick: (ActionSheetDialogFragment.() -> Unit)? = null,
    )

    /**
     * The color doubles as the row's text color.
     */
    sealed class ItemType(@ColorInt val color: Int) {
        object Red : ItemType(Color.parseColor("#EF4A4A"))
        object Normal : ItemType(Color.parseColor("#25252F"))
        object Cancel : ItemType(Color.parseColor("#848993"))
        /**
         * Resolved via getColorGlobal when this object is first used, not per item.
         */
        object Inoperable : ItemType(getColorGlobal(R.color.B_disable))
        /**
         * Lets callers supply any ColorInt when the fixed types do not fit.
         */
        class Other(color: Int) : ItemType(color)
    }

    companion object {
        /**
         * 显示通用的ActionSheet弹窗 - 新样式(isNewStyle=true), 点击自动关闭(autoDismiss=true)，可以关闭(cancelable=true)
         * @param items 按钮列表
         * @param title 标题
         * @param onDismiss 关闭回调
         */
        fun showWithComm(
            context: Context,
            items: List<Item>,
            title: CharSequence? = null,
            onDismiss: (()->Unit)? = null,
        ): ActionSheetDialogFragment {
            // Sets title and isNewStyle directly because the Builder has no setter for isNewStyle,
            // and the title setter rejects null.
            return Builder().also { b: Builder ->
                b.title = title
                b.isNewStyle = true
            }.setAutoDismiss(true)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnDismissListener(onDismiss)
                .setItems(items)
                .create().also { fragment ->
                    fragment.show(context)
                }
        }

        /**
         * 创建通用的取消Item
         */
        fun createCommCancelItem(cancelStr: String, onClick: (ActionSheetDialogFragment.() -> Unit)? = null,): Item{
            // Uses the default typeface and no red dot; the Cancel type gives it grey text and, in
            // the new style, a divider above it.
            return Item(cancelStr, ItemType.Cancel, onClick = onClick)
        }
    }

    /**
     * Every setter returns the same instance for chaining, and the defaults are all enabled:
     * cancelable, outside-touch cancel, auto dismiss and the new style.
     */
    class Builder {
        internal var title: CharSequence? = null
        internal var items: MutableList<Item> = mutableListOf()

        internal var cancelable = true
        internal var canceledOnTouchOutside = true
        internal var onDismissListener: (() -> Unit)? = null

        internal var autoDismiss = true
        internal var isNewStyle = true

        private var trackListener: ((String, Map<String, Any>) -> Unit)? = null

        fun setTitle(title: CharSequence): Builder {
            this.title = title
            return this
        }

        /**
         * Replaces rather than appends; the caller's list is copied into the Builder's own mutable
         * list, so later edits to the caller's list do not affect the sheet.
         */
        fun setItems(items: List<Item>): Builder {
            this.items.clear()
            this.items.addAll(items)
            return this
        }

        fun addItem(item: Item): Builder {
            items.add(item)
            return this
        }

        /**
         * Out-of-range indices append instead of throwing: with three items, index 3 or -1
         * appends, while index 2 inserts before the current last item.
         */
        fun addItem(index: Int = -1, item: Item): Builder {
            return if (index < 0 || index > items.lastIndex) addItem(item)
            else {
                items.add(index, item)
                this
            }
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun setOnDismissListener(callback: (() -> Unit)?): Builder {
            onDismissListener = callback
            return this
        }

        fun setAutoDismiss(autoDismiss: Boolean): Builder {
            this.autoDismiss = autoDismiss
            return this
        }

        @Suppress("unused")
        fun setTrack(track: ((String, Map<String, Any>) -> Unit)? = null): Builder {
            this.trackListener = track
            return this
        }

        /**
         * Each call makes a new fragment sharing this same Builder, so changing the Builder after
         * create() still affects the fragment's initView.
         */
        fun create(): ActionSheetDialogFragment {
            return ActionSheetDialogFragment().also {
                it.builder = this
                it.trackListener = trackListener
            }
        }

        /**
         * Resolves strings through the global application context, which does not depend on a
         * fragment being attached.
         */
        fun getString(resId: Int) = GlobalContext.get().getString(resId)
        fun getString(resId: Int, vararg args: Any) = GlobalContext.get().getString(resId, *args)
    }

}
