/*
 * Shows a room cover with an optional icon label and at most one status badge, for pk, double call
 * or party. onBindView saves the room and icon, loads or clears the cover, picks the badge and
 * slants the tag views only when both a label and a badge show. In debug builds a long press opens
 * a menu that changes the saved room's callStatus and calls onBindView again, so that each layout
 * can be tried.
 */
package com.dorbetia.live.widget.home

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.BuildConfig
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.bean.room.RoomIcon
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.databinding.ViewRoomDiyBinding

@Deprecated("请使用RoomCardStateView")
class RoomCoverDiyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    /**
     * These fields hold the values from the last onBindView, and the debug menu reads them back.
     */
    var room: Room? = null
    var iconItem: RoomIcon? = null
    val binding:ViewRoomDiyBinding = ViewRoomDiyBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.diyView.colors = intArrayOf(
                Color.parseColor("#11FFBD"),
                Color.parseColor("#0074F7"))
        binding.diyPkView.colors = intArrayOf(
                Color.parseColor("#1870E4"),
                Color.parseColor("#9936C7FF"))
        binding.diyView.name = "标签"
        binding.diyPkView.name = "pk"
        // The same color is put in both entries, so these tags get one flat color.
        binding.diyLinkView.colors = context.resources.getColor(R.color.black_tran_040).let { intArrayOf(it, it) }
        binding.diyLinkView.name = "连麦"
        binding.diyPartyView.colors = context.resources.getColor(R.color.black_tran_060).let { intArrayOf(it, it) }
        binding.diyPartyView.name = "聚会模式"
        debugLongClick()
    }

    fun onBindView(room: Room, iconItem: RoomIcon?){
        this.room = room
        this.iconItem = iconItem
        binding.apply {
            // With no icon the old image and text are cleared, so a reused view shows nothing
            // stale.
            if (iconItem != null) {
                ivCover.load(iconItem.url, qiniuVersion = QiniuUtils.WIDTH_300, from = "RoomCoverDiyView")
                tvDesc.text = iconItem.text
                diyView.visibility = View.VISIBLE
            } else {
                ivCover.clear()
                tvDesc.text = ""
                diyView.visibility = View.GONE
            }
            // The checks go in order, so a room for which both isPk and isDoubleCall are true
            // shows only the pk badge.
            if (room.isPk()){
                pkStatusView.visibility = View.VISIBLE
                linkStatusView.visibility = View.GONE
                partyStatusView.visibility = View.GONE
                // Tags slant only when a label and a badge show together.
                interlace(iconItem != null)
                // The tag row moves 3dp only while a badge is visible and goes back to 0
                // otherwise.
                tagLayout.translationX = dp2px(3).toFloat()
            } else if (room.isDoubleCall()){
                pkStatusView.visibility = View.GONE
                linkStatusView.visibility = View.VISIBLE
                partyStatusView.visibility = View.GONE
                interlace(iconItem != null)
                tagLayout.translationX = dp2px(3).toFloat()
            } else if (room.isParty()) {
                pkStatusView.visibility = View.GONE
                linkStatusView.visibility = View.GONE
                partyStatusView.visibility = View.VISIBLE
                interlace(iconItem != null)
                tagLayout.translationX = dp2px(3).toFloat()
            } else {
                pkStatusView.visibility = View.GONE
                linkStatusView.visibility = View.GONE
                partyStatusView.visibility = View.GONE
                interlace(false)
                tagLayout.translationX = 0f
            }
            // Only visible tags are redrawn on the next animation frame, so that they draw with
            // the new slant; diyPartyView is not in this list.
            listOf(diyLinkView, diyPkView, diyView)
                .filter { it.visibility == View.VISIBLE }
                .forEach {
                    ViewCompat.postInvalidateOnAnimation(it)
                }
        }
    }

    /**
     * diyPartyView is left out here, so its slant never changes.
     */
    private fun interlace(slant: Boolean) {
        binding.diyView.isSlant = slant
        binding.diyPkView.isSlant = slant
        binding.diyLinkView.isSlant = slant
    }

    private fun debugLongClick(){
        // In release builds no long-click listener is set.
        if (!BuildConfig.DEBUG) {
            return
        }
        setOnLongClickListener { view ->
            onDebugLongClick(view)
        }
    }
    
    private fun onDebugLongClick(view: View):Boolean{
        // With no room bound, false is returned so the long press is not consumed.
        val room = this.room ?: return false
        MaterialDialog.Builder(context)
            .items("连麦", "pk", "连麦-无标签", "pk-无标签", "正常")
            .itemsCallback{ _, _, _, text: CharSequence ->
                var icon: RoomIcon? = RoomIcon().apply {
                    url = "http://assets.example/live_division_X6_1589944890705.png"
                    backgroundColor = arrayListOf("#11FFBD", "#0074F7")
                    description = RoomIcon.Text().apply { chinese = "某团战第1" }
                }
                // The sample icon is used only when no icon is bound; the 无标签 entries always drop
                // the icon.
                val iconItem = this.iconItem
                when(text){
                    "连麦" -> {
                        // The 连麦 entries set callStatus 1, the pk entries set 2 and 正常 sets 0, all
                        // on the saved Room itself.
                        room.callStatus = 1
                        if (iconItem != null) icon = iconItem
                    }
                    "连麦-无标签" -> {
                        room.callStatus = 1
                        icon = null
                    }
                    "pk" -> {
                        room.callStatus = 2
                        if (iconItem != null) icon = iconItem
                    }
                    "pk-无标签" -> {
                        room.callStatus = 2
                        icon = null
                    }
                    "正常" -> {
                        room.callStatus = 0
                        if (iconItem != null) icon = iconItem
                    }
                    else -> {
                        // Any other text keeps the bound icon.
                        icon = iconItem
                    }
                }
                // onBindView also saves icon into iconItem, so after a 无标签 entry later entries
                // fall back to the sample icon.
                onBindView(room, icon)
            }
            .show()
        return true
    }
}
