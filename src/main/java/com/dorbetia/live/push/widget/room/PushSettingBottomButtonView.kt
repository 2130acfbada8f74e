/*
 * Shows the live-push setting buttons as a four-column grid and turns each tap into an action. The
 * adapter holds a fixed list of seven items; each holder reports the tapped item's type, and the
 * adapter passes it to clickListener, which bind() sets to dispatch on that type. Every type
 * except FEEDBACK calls one of the host-assigned lambdas; FEEDBACK records a tracking event and
 * opens the feedback screen through the router. Until bind() runs, taps do nothing.
 */
package com.dorbetia.live.push.widget.room

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.getString
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.push.R
import com.dorbetia.live.push.databinding.ItemPushSettingBottomBinding
import com.dorbetia.router.RouterHolder

class PushSettingBottomButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Host-supplied actions, each a no-op until assigned; they are read at tap time, so assigning
     * them after bind() still takes effect.
     */
    var openOfflineNoticeEdit: () -> Unit = {}
    var openBeauty: () -> Unit = {}
    var openEffect: () -> Unit = {}
    var switchCamera: () -> Unit = {}
    var mirrorSwitch: () -> Unit = {}
    var liveIntroduce: () -> Unit = {}

    private val adapter = PushSettingAdapter()

    init {
        val recyclerView = RecyclerView(context)
        addView(recyclerView)
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        // Four spans with seven items gives two rows: four buttons, then three.
        val layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    fun bind() {
        // Replaces any earlier listener; calling bind() again only reinstalls the same dispatch.
        adapter.clickListener = {
            when (it) {
                PushSettingType.BEAUTY -> {
                    openBeauty()
                }
                PushSettingType.EFFECT -> {
                    openEffect()
                }
                PushSettingType.CAMERA -> {
                    switchCamera()
                }
                PushSettingType.MIRROR -> {
                    mirrorSwitch()
                }
                PushSettingType.FEEDBACK -> {
                    gotoFeedBack()
                }
                PushSettingType.INTRODUCE -> {
                    liveIntroduce()
                }
                PushSettingType.OFFLINE -> {
                    openOfflineNoticeEdit()
                }
            }
        }

    }


    /**
     * The same source label goes to the tracking event and to the feedback screen. If the router
     * instance is null, the event is still tracked but no screen opens.
     */
    private fun gotoFeedBack() {
        context?.let { context ->
            val data = SaData()
            data.putString(SaCol.SOURCE, "开播设置页")
            SaUtils.track(SaPage.UserFeedbackEntryClick, data)
            RouterHolder.routerIntance?.startFeedBackActivity(context, true, "开播设置页")
        }
    }

    inner class PushSettingAdapter : Adapter<PushSettingHolder>() {
        var clickListener: ((PushSettingType) -> Unit)? = null
        /**
         * The list order is the grid order, left to right then top to bottom, and getItemCount
         * returns its size, so an entry added here shows another button; a type with no branch in
         * bind() does nothing when tapped.
         */
        private val items = arrayListOf(
            PushSettingItem(
                PushSettingType.BEAUTY,
                R.drawable.ic_livepush_icon_beautify,
                R.string.live2_faceunity_beautify
            ),
            PushSettingItem(
                PushSettingType.EFFECT,
                R.drawable.ic_livepush_icon_effect,
                R.string.live2_faceunity_effect
            ),
            PushSettingItem(
                PushSettingType.MIRROR,
                R.drawable.ic_livepush_icon_mirror,
                R.string.live2_push_switch_mirror
            ),
            PushSettingItem(
                PushSettingType.CAMERA,
                R.drawable.ic_livepush_icon_camera,
                R.string.live2_push_switch_camera
            ),
            PushSettingItem(
                PushSettingType.OFFLINE,
                R.drawable.ic_livepush_icon_offline,
                R.string.offline_preview_entry
            ),
            PushSettingItem(
                PushSettingType.INTRODUCE,
                R.drawable.ic_livepush_icon_introduce,
                R.string.live2_push_introduction
            ),
            PushSettingItem(
                PushSettingType.FEEDBACK,
                R.drawable.ic_livepush_icon_feedback,
                R.string.live2_push_feedback
            )
        )

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PushSettingHolder {
            return PushSettingHolder(
                ItemPushSettingBottomBinding.inflate(
                    parent.layoutInflater,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: PushSettingHolder, position: Int) {
            val item = items[position]
            // The lambda reads clickListener on each tap, so holders bound before bind() ran still
            // dispatch once it is set.
            holder.bind(item) {
                clickListener?.invoke(it)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    inner class PushSettingHolder(private val binding: ItemPushSettingBottomBinding) :
        ViewHolder(binding.root) {

        /**
         * Called on every rebind, so the icon, label and click handler from the previous item are
         * all overwritten; the click handler sits on the whole item root.
         */
        fun bind(item: PushSettingItem, callback: (PushSettingType) -> Unit) {
            binding.ivIcon.setImageResource(item.icon)
            binding.tvName.text = getString(item.name)
            binding.root.setAntiShakeListener { callback(item.type) }
        }
    }

}
