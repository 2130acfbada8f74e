/*
 * Shows a bottom sheet where a streamer (push) or a viewer (pull) picks a live stream quality
 * level. The rows shown and the sheet height both come from filterLevel, so they always agree.
 * initView reveals and wires the allowed rows, then highlights the current level without applying
 * it. A real click applies the new level through the streamer or viewer utility, records the
 * choice for analytics and dismisses the sheet. Setup values are set only by show, and a dialog
 * rebuilt from saved state dismisses itself.
 */
package com.dorbetia.live.widget.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.R
import com.dorbetia.live.base.event.AllFloatDialogDismissEvent
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.databinding.FragmentBottomDefinitionBinding
import com.dorbetia.live.push.base.DefinitionLevel
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.utils.definition.DefinitionPositionType
import com.dorbetia.live.utils.definition.DefinitionResult
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.dorbetia.live.utils.definition.LiveRoomQualityChange
import com.dorbetia.live.utils.definition.SaDefinitionUtils
import com.dorbetia.live.utils.definition.StreamerDefinitionUtil
import com.dorbetia.live.utils.definition.UserDefinitionUtil
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.toVisible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LiveDefinitionBottomDialog : BaseBottomDialogFragment() {
    private lateinit var binding: FragmentBottomDefinitionBinding
    private var isStreamer: Boolean = false
    private var roomId: Int = 0
    private var skipClick = false
    private var positionType = DefinitionPositionType.LiveRoom

    /**
     * Height is 92 dp plus 52.25 dp per visible row, so three rows give 92 + 156.75 = 248.75 dp,
     * and one row gives 144.25 dp.
     */
    override fun dialogHeight(): Int {
        val first = listOf(DefinitionLevel.Normal, DefinitionLevel.High, DefinitionLevel.VeryHigh).filter { filterLevel(it) }
        return getDp(92 + first.size * 52.25)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // isStreamer, roomId and positionType are plain fields that are not saved, so after
        // recreation they would hold defaults. Closing the sheet avoids showing the wrong rows.
        if(savedInstanceState != null){
            dismissAllowingStateLoss()
            return
        }
        // Registration is needed for onLiveRoomQualityChange to receive events, and onDestroyView
        // undoes it.
        EventBus.getDefault().register(this)
        dialog?.window?.setWindowAnimations(R.style.bottom_slide_dialog_style)
    }

    override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding =
        FragmentBottomDefinitionBinding.inflate(inflater, container, false).also {
            binding = it
        }

    override fun initView() {
        binding.ivClose.setAntiShakeListener {
            dismiss()
        }
        val levels = mutableListOf<LevelView>()
        levels.add(LevelView(binding.tvNormal, null, level = DefinitionLevel.Normal))
        levels.add(LevelView(binding.tvHigh, binding.viewHigh, level = DefinitionLevel.High))
        levels.add(LevelView(binding.tvUltra, binding.viewUltra, level = DefinitionLevel.VeryHigh))
        // Only rows that pass the same filter as dialogHeight become visible and clickable. The
        // rest keep their layout visibility.
        val filterLevel = levels.filter {
            filterLevel(it.level)
        }
        filterLevel.forEach { item ->
            item.tv.toVisible()
            item.line?.toVisible()
            item.tv.setAntiShakeListener {
                onItemClick(item)
            }
        }
        // The initial highlight only recolors the current level without switching
        skipClick = true
        getHighLightItem(DefinitionUtils.getLevel(), filterLevel)?.let { item ->
            onItemClick(item)
        }
    }

    override fun bindListener() {}

    /**
     * If the current level has no visible row, the method retries with the level from
     * DefinitionUtils.findNextLevel until a row matches. The search stops at Normal, which returns
     * its row or null, and null leaves nothing highlighted.
     */
    private fun getHighLightItem(
        level: DefinitionLevel, creators: List<LevelView>
    ): LevelView?{
        if(level.isNormal()){
            return creators.firstOrNull { it.level == level }
        }
        creators.firstOrNull { it.level == level }?.let {
            return it
        }
        return getHighLightItem(DefinitionUtils.findNextLevel(level), creators)
    }

    private fun filterLevel(level: DefinitionLevel): Boolean {
        // A streamer in a live call never sees the VeryHigh row. Otherwise the push filter
        // decides.
        if(isStreamer){
            if(RoomStatusAny.of(roomId).roomStatusCompact.isLiveCall && level.isVeryHigh()){
                return false
            }
            return StreamerDefinitionUtil.filterPushLevel(level)
        }else{
            // A viewer sees a level only when some pull setting's name equals that level's
            // pullName.
            return UserDefinitionUtil.getFilterPullSettings().any {
                it.name == level.pullName
            }
        }
    }

    private fun onItemClick(item: LevelView) {
        // The other rows are reset to grey before the chosen row gets the main color, so only one
        // row is highlighted.
        listOf(binding.tvHigh, binding.tvNormal, binding.tvUltra)
            .filter { it != view }.forEach {
                it.setTextColor(Color.parseColor("#333333"))
            }
        item.tv.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.live_main_color))
        if(skipClick){
            skipClick = false
            return
        }
        // Other floating dialogs are closed before any change is applied.
        EventBus.getDefault().post(AllFloatDialogDismissEvent())
        val oldLevel = DefinitionUtils.getLevel()
        // Choosing the level already in use is still tracked but switches nothing.
        if(oldLevel == item.level){
            track(oldLevel, item.level)
            dismissAllowingStateLoss()
            return
        }
        if (isStreamer) {
            StreamerDefinitionUtil.changeToWithTip(item.tv.context, item.level)
        } else {
            UserDefinitionUtil.changeToWithTip(item.tv.context, item.level)
        }
        track(oldLevel, item.level)
        dismissAllowingStateLoss()
    }

    private fun track(oldLevel: DefinitionLevel, newLevel: DefinitionLevel){
        // No analytics event is sent when DefinitionResult.of returns null for this pair of
        // levels.
        val definitionResult = DefinitionResult.of(oldLevel, newLevel) ?: return
        SaDefinitionUtils.settingsClick(isStreamer, positionType, definitionResult, oldLevel, newLevel)
    }

    @Subscribe
    fun onLiveRoomQualityChange(changeEvent: LiveRoomQualityChange) {
        // Events for other rooms are ignored. A matching event only stores the push level and does
        // not refresh the rows.
        if (changeEvent.roomId != roomId) return
        UserDefinitionUtil.livingPushLevel = changeEvent.pushLevel
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * The fields are set before the dialog is shown, so dialogHeight and initView see the
         * right role and room.
         */
        fun show(fm: FragmentManager, positionType: DefinitionPositionType, roomId: Int, isStreamer: Boolean) {
            val dialog = LiveDefinitionBottomDialog()
            dialog.isStreamer = isStreamer
            dialog.roomId = roomId
            dialog.positionType = positionType
            dialog.showAllowingStateLoss(fm, "LiveDefinitionBottomDialog")
        }
    }

    /**
     * line is the divider shown with the row and is null for Normal, which has no divider.
     */
    inner class LevelView(val tv: TextView, val line: View?, val level: DefinitionLevel){
        fun isNormal(): Boolean = level.isNormal()
        fun isVeryHigh(): Boolean = level.isVeryHigh()
        fun isHigh(): Boolean = level.isHigh()
    }
}
