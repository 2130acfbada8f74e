/*
 * Runs a feed list of WeiboInfo items: view type 0 gets a VH built from ItemWeiboBinding, and
 * every other type falls back to the base adapter. Each VH sends its clicks through a forwarding
 * object to the adapter's replaceable Callback, and attach and detach events take the same route.
 * An image tap opens ImagePreviewActivity with a shared-element transition. While that preview is
 * open, the index it reports back is stored so the return animation lands on the matching photo,
 * and the state is cleared once used. The companion formats relative times and counts wrapped text
 * lines.
 */
package com.dorbetia.weibo.adapter

import android.app.SharedElementCallback
import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.widget.recycler.common.RCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.weibo.activity.ImagePreviewActivity
import com.dorbetia.weibo.adapter.vh.WeiboVH
import com.dorbetia.weibo.bean.WeiboInfo
import com.dorbetia.weibo.databinding.ItemWeiboBinding
import com.dorbetia.weibo.stat.WeiboReportSource
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import kotlinx.coroutines.flow.collectLatest

open class WeiboInfoListAdapter(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
) : RCommonAdapter<WeiboInfo>(context, com.dorbetia.weibo.R.layout.item_weibo) {

    /**
     * The collector runs on the owner's lifecycleScope and only records an index while toHolder is
     * set, so a preview not opened from this adapter leaves backIndex alone.
     */
    init {
        // 预览页返回时记录图片位置，用于共享元素返回动画
        lifecycleOwner.lifecycleScope.launchWhenCreated {
            ImagePreviewActivity.backIndexStateFlow.collectLatest {
                if (toHolder != null) {
                    backIndex = it.peekContent()
                }
            }
        }
    }

    /**
     * Type 0 is the weibo row built in onCreateViewHolder; any other type comes from the base
     * adapter.
     */
    fun isWeiboItem(adapterPosition: Int): Boolean {
        return getItemViewType(adapterPosition) == 0
    }

    /**
     * These two are copied into each VH only when it is created, so changing them later does not
     * reach holders that already exist.
     */
    var isWeiboInfoPage: Boolean = false
    var source: WeiboReportSource = WeiboReportSource.OTHER
    /**
     * Read when each event fires rather than when a holder is created, so it can be set or
     * replaced at any time; while null, events are dropped.
     */
    var callback: Callback? = null

    /**
     * toHolder and backIndex are shared by onClickImage, the init collector and the exit
     * SharedElementCallback; -1 means there is no return position to map.
     */
    private var toHolder: WeiboVH? = null
    private var backIndex: Int = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RCommonViewHolder {
        return if (viewType == 0) {
            val binding = ItemWeiboBinding.inflate(parent.layoutInflater, parent, false)
            VH(binding).apply {
                isWeiboInfoPage = this@WeiboInfoListAdapter.isWeiboInfoPage
                source = this@WeiboInfoListAdapter.source
                // Each method looks up the adapter's callback on every call instead of holding
                // onto it, so a callback swapped in later is still reached.
                callback = object : WeiboVH.Callback {
                    override fun onClickMore(info: WeiboInfo, isSelf: Boolean) {
                        this@WeiboInfoListAdapter.callback?.onClickMore(info, isSelf)
                    }

                    override fun onClickComment(info: WeiboInfo) {
                        this@WeiboInfoListAdapter.callback?.onClickComment(info)
                    }

                    override fun onClickLike(info: WeiboInfo, callback: (Boolean) -> Unit) {
                        this@WeiboInfoListAdapter.callback?.onClickLike(info, callback)
                    }

                    override fun onClickFollow(info: WeiboInfo) {
                        this@WeiboInfoListAdapter.callback?.onClickFollow(info)
                    }

                    override fun onClickImg(info: WeiboInfo) {
                        this@WeiboInfoListAdapter.callback?.onClickImg(info)
                    }
                }
                imageClickCallback = { weiboHolder, view, images, index ->
                    onClickImage(weiboHolder, view, images, index)
                }
            }
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Order matters: the holder is stored and backIndex is reset before the preview starts, so an
     * index left from an earlier preview cannot remap this return.
     */
    private fun onClickImage(
        weiboHolder: WeiboVH,
        view: View,
        images: Array<String>,
        index: Int
    ) {
        toHolder = weiboHolder
        backIndex = -1
        // The tapped view gets the shared name before transitionStart receives it together with
        // TRANSITION_NAME.
        view.transitionName = TRANSITION_NAME
        // The exit callback is set on the activity found from the view's context and is replaced
        // on every tap.
        ActivityUtils.getActivityByContext(view.context)?.setExitSharedElementCallback(
            object : SharedElementCallback() {
                override fun onMapSharedElements(
                    names: MutableList<String>?,
                    sharedElements: MutableMap<String, View>?
                ) {
                    // On the outgoing transition backIndex is still -1, so the default mapping
                    // stays. On return, once the preview has reported an index, the map is
                    // replaced by that photo view. If getPhotoView returns null, the default map
                    // is kept. In both cases the state is cleared afterwards so it cannot be used
                    // again.
                    if (backIndex != -1) {
                        sharedElements?.let { map ->
                            toHolder?.getPhotoView(backIndex)?.let { view ->
                                map.clear()
                                map[TRANSITION_NAME] = view
                            }
                        }
                        toHolder = null
                        backIndex = -1
                    }
                }
            }
        )
        // The preview is launched from the top activity, which may not be the activity the exit
        // callback was set on.
        ImagePreviewActivity.transitionStart(
            ActivityUtils.getTopActivity(),
            images,
            index,
            false,
            view,
            TRANSITION_NAME
        )
    }

    interface Callback {
        fun onClickMore(info: WeiboInfo, isSelf: Boolean)
        fun onClickComment(info: WeiboInfo)
        fun onClickLike(info: WeiboInfo, callback: (like: Boolean) -> Unit)
        fun onClickFollow(info: WeiboInfo)
        fun onClickImg(info: WeiboInfo)
        fun onItemViewDetached(info: WeiboInfo?)
        fun onItemViewAttached(info: WeiboInfo?)
    }

    /**
     * A null item or a holder that is not a VH leaves the row unbound.
     */
    override fun convert(vh: RCommonViewHolder, position: Int) {
        val weibo = getItem(position)
        if (weibo != null) {
            if (vh is VH) {
                vh.bind(weibo, position)
            }
        }
    }

    /**
     * Same as the full bind, but the payloads are passed on so VH can turn them into a flag.
     */
    override fun convert(vh: RCommonViewHolder, position: Int, payloads: MutableList<Any>) {
        val weibo = getItem(position)
        if (weibo != null) {
            if (vh is VH) {
                vh.bind(weibo, position, payloads)
            }
        }
    }

    /**
     * The check is against WeiboVH, so this also covers WeiboVH holders that are not VH.
     */
    override fun onViewDetachedFromWindow(holder: RCommonViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is WeiboVH) {
            holder.onViewDetachedFromWindow()
            callback?.onItemViewDetached(holder.data)
        }
    }

    override fun onViewAttachedToWindow(holder: RCommonViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is WeiboVH) {
            holder.onViewAttachedToWindow()
            callback?.onItemViewAttached(holder.data)
        }
    }

    /**
     * The flag is the first payload if it is an Int; null, empty or non-Int payloads give 0. For
     * example, [2] gives 2 and ["x"] gives 0.
     */
    class VH(itemBinding: ItemWeiboBinding) : WeiboVH(itemBinding.root, itemBinding.weibo) {
        fun bind(weibo: WeiboInfo, position: Int, payloads: MutableList<Any>? = null) {
            val payloadsFlag: Int = payloads?.let {
                if (it.isNotEmpty()) {
                    (it[0] as? Int)
                } else null
            } ?: 0
            super.bind(position, weibo, payloadsFlag)
        }
    }

    companion object {
        private const val TRANSITION_NAME = "share_image"

        /**
         * deltaTime is now minus millis, in milliseconds. For example, 90 minutes ago gives
         * 5,400,000, which fails the 3,600,000 check and passes 86,400,000, so the hours string
         * shows 1 (integer division). More than 5 minutes in the future, or 3 days or more in the
         * past, shows a plain date.
         */
        fun parseTime(millis: Long): String {
            val deltaTime = TimestampUtils.getTimestamp() - millis
            return when {
                deltaTime < -5 * 60 * 1000 -> { // 比现在晚5分钟以上
                    TimeUtils.millis2String(millis, "yyyy-MM-dd")
                }
                deltaTime < 5 * 60 * 1000 -> { // 5分钟内
                    getStringGlobal(R.string.live2_weibo_moment_ago)
                }
                deltaTime < 60 * 60 * 1000 -> { // 60分钟内
                    getString2(R.string.live2_weibo_minutes_ago,
                        "{count}" to deltaTime / (60 * 1000))
                }
                deltaTime < 24 * 60 * 60 * 1000 -> { // 24小时内
                    getString2(R.string.live2_weibo_hours_ago,
                        "{count}" to deltaTime / (60 * 60 * 1000))
                }
                deltaTime < 3 * 24 * 60 * 60 * 1000 -> { // 3 天内
                    getString2(R.string.live2_weibo_days_ago,
                        "{count}" to deltaTime / (24 * 60 * 60 * 1000))
                }
                else -> {
                    TimeUtils.millis2String(millis, "yyyy-MM-dd")
                }
            }
        }

        /**
         * The layout width is the view width minus the compound padding; for example, 720 with 24
         * on each side gives 672.
         */
        fun getTextViewLines(textView: TextView, textViewWidth: Int, text: String): Int {
            val layout = getStaticLayout23(
                textView,
                width = textViewWidth - textView.compoundPaddingLeft - textView.compoundPaddingRight,
                text
            )
            return layout.lineCount
        }

        /**
         * Copies the TextView's paint, spacing, padding, break and hyphenation settings so the
         * line count matches how the view would wrap the text. StaticLayout.Builder needs API 23,
         * and justification is only set from API 26.
         */
        private fun getStaticLayout23(textView: TextView, width: Int, text: String): StaticLayout {
            val builder = StaticLayout.Builder.obtain(text, 0, text.length, textView.paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
                .setIncludePad(textView.includeFontPadding)
                .setBreakStrategy(textView.breakStrategy)
                .setHyphenationFrequency(textView.hyphenationFrequency)

            if (Build.VERSION.SDK_INT >= 26) {
                builder.setJustificationMode(textView.justificationMode)
            }

            val ellipsize = textView.ellipsize
            // Ellipsize is applied only when the TextView has no keyListener, and the ellipsized
            // width is the same as the layout width.
            if (ellipsize != null) {
                if (textView.keyListener == null) {
                    builder.setEllipsize(ellipsize).setEllipsizedWidth(width)
                }
            }
            return builder.build()
        }

        @Suppress("UNUSED")
        private fun getStaticLayout(textView: TextView, width: Int, text: String): StaticLayout {
            return StaticLayout(text,
                0, text.length, textView.paint, width,
                Layout.Alignment.ALIGN_NORMAL,
                textView.lineSpacingMultiplier,
                textView.lineSpacingExtra,
                textView.includeFontPadding,
                textView.ellipsize,
                width)
        }
    }
}
