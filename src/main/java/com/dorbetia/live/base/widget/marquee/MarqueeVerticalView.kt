/*
 * A vertical marquee built on MarqueeRecyclerView. It reads text, size, color, divider, delay and
 * speed attributes into a TextParams object that it shares with its adapter, and it fills the list
 * with copies of the text. After the view posts, a coroutine on the activity's lifecycleScope
 * wakes every second and, on the UI thread, either adds an item or drops the items scrolled above
 * the first visible one. ON_RESUME calls startAnim, which works out a speed and passes it to the
 * base class start. setText queues a delayed start, and ON_DESTROY removes those queued runnables.
 */
package com.dorbetia.live.base.widget.marquee

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.allViews
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.px2sp
import com.dorbetia.library.log.L
import com.dorbetia.live.base.R
import com.dorbetia.live.base.databinding.ItemMarqueeVerticalBinding
import com.dorbetia.live.base.utils.lifecycle
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.sawa.base.extension.findActivity
import com.dorbetia.sawa.base.extension.launchIO
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import kotlinx.coroutines.delay
import kotlin.math.absoluteValue

/**
 * 垂直跑马灯
 */
class MarqueeVerticalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MarqueeRecyclerView(context, attrs, defStyleAttr) {

    /**
     * The init block replaces this before the adapter is built, so the adapter holds the final
     * instance and sees later changes to text and height.
     */
    internal var textViewAttr = TextParams()
    /**
     * Holds the runnables posted by setText, so ON_DESTROY can remove any that are still pending.
     */
    internal val tasks = mutableListOf<Runnable>()
    /**
     * Milliseconds that setText waits before it tries to start scrolling.
     */
    internal var delay: Long = 0 // start runnable
    /**
     * When this is null, startAnim derives the speed from the measured text width.
     */
    private var speedTime: Long? = null

    companion object {
        private const val TAG = "MarqueeVerticalView"
        /**
         * The adapter is topped up to this many items so there is always something to scroll.
         */
        private const val MIN_ITEM_COUNT = 5
    }

    private val marqueeAdapter: MarqueeVerticalAdapter

    init {
        direction = LinearLayoutManager.VERTICAL
        try {
            val a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeVerticalView)
            val textSize = a.getDimensionPixelSize(R.styleable.MarqueeVerticalView_textSize, 0)
            val textColor = if (a.hasValue(R.styleable.MarqueeVerticalView_textColor)) {
                a.getColor(R.styleable.MarqueeVerticalView_textColor, 0)
            } else {
                null
            }
            val text = if (a.hasValue(R.styleable.MarqueeVerticalView_text)) {
                a.getString(R.styleable.MarqueeVerticalView_text) ?: ""
            } else {
                ""
            }
            val dividerHeight =
                a.getDimensionPixelSize(R.styleable.MarqueeVerticalView_dividerHeight, 0)
            val textStyle = a.getInt(R.styleable.MarqueeVerticalView_textStyle, 0)
            delay = a.getInt(R.styleable.MarqueeVerticalView_delay, 0).toLong()
            speedTime = if (a.hasValue(R.styleable.MarqueeVerticalView_speed)) {
                a.getInt(R.styleable.MarqueeVerticalView_speed, 0).toLong()
            } else {
                null
            }
            // The pixel size is stored in sp because startAnim converts it back with
            // COMPLEX_UNIT_SP and VH passes it to setTextSize, which takes sp.
            textViewAttr = TextParams(
                textSize = textSize.px2sp.toFloat(),
                textColor = textColor,
                text = text,
                dividerHeight = dividerHeight,
                textStyle = textStyle
            )
            L.d(TAG) { "init: ${textViewAttr.toJson()}, direction=$direction" }
            a.recycle()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // If the XML gives no text, the list stays empty until setText fills it.
        marqueeAdapter = MarqueeVerticalAdapter(textViewAttr, this).apply {
            if (textViewAttr.text.isNotEmpty()) {
                repeat(MIN_ITEM_COUNT) {
                    addText(textViewAttr.text)
                }
            }
        }
        adapter = marqueeAdapter

        // The work is posted so it runs on the UI thread once the view can handle messages. The
        // endless loop below stops only when the activity's lifecycleScope is cancelled, which
        // interrupts delay.
        post {
            //通过owner启动一个定时无限更新列表的任务
            (context.findActivity() as? LifecycleOwner)
                ?.lifecycleScope
                ?.launchIO {
                    //任务需要在主线程运行
                    val task = Runnable {
                        if (!running) {
                            return@Runnable
                        }
                        // Each tick adds at most one item, so a list that clearBefore shrank to 2
                        // items needs three ticks to get back to 5.
                        if (marqueeAdapter.itemCount < MIN_ITEM_COUNT) {
                            marqueeAdapter.addText(textViewAttr.text)
                        } else {
                            //移除不可见item
                            val firstVisibleItemPosition =
                                (layoutManager as? LinearLayoutManager)
                                    ?.findFirstVisibleItemPosition() ?: -1
                            // A position of -1 means nothing is laid out yet, so nothing is
                            // removed.
                            if (firstVisibleItemPosition >= 0) {
                                marqueeAdapter.clearBefore(firstVisibleItemPosition)
                            }
                        }
                    }
                    while (true) {
                        delay(1000)
                        ThreadUtils.runOnUiThread(task)
                    }
                }
            // If the lifecycle is null, no observer is added, and scrolling can then only start
            // through setText or a direct call to startAnim.
            lifecycle?.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        Lifecycle.Event.ON_RESUME -> startAnim()
                        Lifecycle.Event.ON_DESTROY -> {
                            tasks.forEach { removeCallbacks(it) }
                            tasks.clear()
                        }
                        else -> Unit
                    }
                }
            })
        }
    }

    internal fun isActive(): Boolean = isAttachedToWindow && ActivityUtils.isActivityAlive(context)

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        // Only real pixel heights are recorded; MATCH_PARENT (-1) and WRAP_CONTENT (-2) are left
        // for onSizeChanged to resolve.
        if (params.height > 0) {
            textViewAttr.height = params.height
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        L.d(TAG) { "onSizeChanged: [h=$h, oldh=$oldh], textViewAttr.height=${textViewAttr.height}" }
        // A null height counts as -1, so the measured height is used only when no explicit height
        // was set.
        if ((textViewAttr.height ?: -1) < 0) {
            textViewAttr.height = h
        }
    }

    internal fun startAnim(from: String = "") {
        L.d(TAG) { "startAnim: from=$from, delay=$delay, lifecycle.currentState=${lifecycle?.currentState}, lifecycle=${lifecycle.hashCode()}, isActive=${isActive()}" }
        L.d(TAG) { "startAnim: textViewAttr=${textViewAttr.toJson()}" }
        if (!isActive()) {
            L.d(TAG) { "startAnim: isActive=false" }
            return
        }
        if (textViewAttr.text.isEmpty()) {
            L.d(TAG) { "startAnim: textViewAttr.text.isEmpty()" }
            return
        }
        // Without a speed attribute, the speed is 7000 / (textWidth - visibleWidth) - 3. For
        // example, a 1200px text in a 200px view gives 7000 / 1000 - 3 = 4.
        val facedSpeedTime = speedTime?.toFloat() ?: run {
            val paint = TextPaint().apply {
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    textViewAttr.textSize,
                    resources.displayMetrics
                )
                typeface = if (textViewAttr.textStyle == Typeface.BOLD) {
                    TypeFaceHelper.currentBoldTypeface
                } else {
                    TypeFaceHelper.currentTypeface
                }
            }
            val width = paint.measureText(textViewAttr.text.toString()).toInt()
            // Negative layout widths (MATCH_PARENT, WRAP_CONTENT) count as 0.
            val visibleWidth = layoutParams?.width?.coerceAtLeast(0) ?: 0
            // The Int difference is divided as a float, so equal widths give Infinity instead of
            // throwing.
            1f / (width - visibleWidth) * 7000f - 3
        }
        // Catches the division by zero above; in that case scrolling does not start.
        if (listOf(Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY).contains(facedSpeedTime)) {
            L.d(TAG) { "startAnim: speedTime=Infinity" }
            return
        }
        L.d(TAG) { "startAnim: speedTime=$facedSpeedTime" }
        // A negative result, where the text is narrower than the view, is made positive. The value
        // is truncated, so 4.7 becomes 4.
        start(facedSpeedTime.absoluteValue.toLong())
    }

    /**
     * Items already in the list keep their old text. Only items added afterwards, here or by the
     * timer, carry the new text.
     */
    fun setText(text: CharSequence) {
        textViewAttr.text = text
        L.d(TAG) { "setText: text=$text, running=$running, lifecycle.currentState=${lifecycle?.currentState}, lifecycle=${lifecycle.hashCode()}" }
        (marqueeAdapter.itemCount until MIN_ITEM_COUNT).forEach { _ ->
            marqueeAdapter.addText(textViewAttr.text)
        }
        // Rebinds every row, so onBindView applies the current divider and row heights again.
        marqueeAdapter.notifyDataSetChanged()
        // Starts scrolling only if it is not already running and the lifecycle is at least
        // RESUMED. A paused screen waits for ON_RESUME instead.
        val runnable = Runnable {
            lifecycle?.takeIf {
                !running && it.currentState.isAtLeast(Lifecycle.State.RESUMED)
            }?.run {
                startAnim("setText")
            }
        }
        tasks.add(runnable)
        postDelayed(runnable, delay)
    }

    /**
     * Adapter over a plain list of CharSequence. Every row is styled from the shared TextParams.
     */
    class MarqueeVerticalAdapter(
        private val textParams: TextParams,
        val parent: ViewGroup
    ) : RecyclerView.Adapter<MarqueeVerticalAdapter.VH>() {

        private var mList: MutableList<CharSequence> = mutableListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(
                ItemMarqueeVerticalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int = mList.size

        override fun onBindViewHolder(vh: VH, position: Int) {
            vh.onBindView(getItem(position))
        }

        /**
         * The new item is always appended, so the insert is reported at the new last index.
         */
        fun addText(text: CharSequence) {
            mList.add(text)
            notifyItemInserted(mList.lastIndex)
        }

        fun getItem(position: Int): CharSequence = mList[position]

        /**
         * Drops all items before index. For example, with 7 items and index 3, the list keeps 4
         * items and positions 0 to 2 are reported removed. An index of 0 or less changes nothing.
         */
        fun clearBefore(index: Int) {
            if (index <= 0) return
            val list = mList
            // Copies the tail, so mList is a list of its own rather than a view over the old one.
            // The old reference is kept only to count the removed items.
            mList = mList.subList(index, mList.size).toMutableList()
            notifyItemRangeRemoved(0, list.size - mList.size)
        }

        inner class VH(val binding: ItemMarqueeVerticalBinding) :
            RecyclerView.ViewHolder(binding.root) {
            internal var item: CharSequence? = null
            /**
             * Uses the first TextView in the item layout; first throws if the layout contains
             * none.
             */
            private val textView = binding.root.allViews.filterIsInstance<TextView>().first()
            private val view = binding.root.findViewWithTag<View>("view")
            private val divider = binding.root.findViewWithTag<View>("divider")

            /**
             * Size, color and the placeholder text are set once per holder, because only text and
             * heights change between binds.
             */
            init {
                binding.root.debugLongClick(this) {
                    item
                }
                textView.setTextSize(textParams.textSize)
                textParams.textColor?.let {
                    textView.setTextColor(it)
                }
                textView.text = textParams.text
            }

            fun onBindView(item: CharSequence): ItemMarqueeVerticalBinding {
                this.item = item
                textView.text = item
                // Null heights become 0. The "view" child takes the marquee's recorded height, so
                // one row is as tall as the marquee.
                divider.layoutParams.height = textParams.dividerHeight ?: 0
                view.layoutParams.height = textParams.height ?: 0
                return binding
            }
        }
    }

    /**
     * Style values stay fixed after construction; only text and height change later.
     */
    class TextParams(
        val textSize: Float = 0f,
        val textColor: Int? = null,
        var text: CharSequence = "",
        val dividerHeight: Int? = null,
        val textStyle: Int = 0,
    ) {
        /**
         * Stays null until setLayoutParams or onSizeChanged records a height.
         */
        var height: Int? = null
    }
}
