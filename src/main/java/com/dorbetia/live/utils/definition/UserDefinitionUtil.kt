/*
 * Holds the viewer's definition state: the room's pull settings, the push level that filters them,
 * and a flag that blocks a second confirmation dialog. A switch starts in changeToWithTip or in
 * the bad-network tip dialog. Both paths end in changeTo, which posts a DefinitionChangeEvent, and
 * then in DefinitionUtils.setLevel. A switch dialog stays up for at least
 * DefinitionUtils.MIN_DELAY when the switch returns quickly. On an available non-WiFi network, an
 * upgrade asks for confirmation first, and each outcome is reported through SaDefinitionUtils.
 */
package com.dorbetia.live.utils.definition

import android.content.Context
import com.lantarex.sdk.utils.AppUtils
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.live.base.widget.dialog.FloatDorbetiaDialog
import com.dorbetia.live.dialog.LiveDefinitionSwitchDialog
import com.dorbetia.live.event.definition.DefinitionChangeEvent
import com.dorbetia.live.push.PushNetworkLogger
import com.dorbetia.live.push.base.DefinitionLevel
import com.dorbetia.live.status.bean.room.LivePullSettingItem
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.getStringGlobal
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 普通用户清晰度工具类
 */
object UserDefinitionUtil {

    /** 是否处于确认框展示状态 */
    internal var confirmDialogShowing = false

    /**
     * When this is 0, getFilterPullSettings does no filtering; any other value caps the levels it
     * offers.
     */
    var livingPushLevel: Int = 0

    /** 拉流参数 */
    private val pullSetting = mutableListOf<LivePullSettingItem>()

    // 用户侧固定为 false
    private val isStreamer = false

    /**
     * Resets the flag so that a stale true value does not block the bad-network tip.
     */
    fun onCreate() {
        confirmDialogShowing = false
    }

    // 设置直播间拉流参数
    fun setPullSettings(items: List<LivePullSettingItem>?, pullUrl: String) {
        // The list is replaced, not merged. A null or empty items list leaves one Normal entry
        // built from pullUrl, so the list is never empty afterwards.
        pullSetting.clear()
        items?.let { pullSetting.addAll(it) }
        if (pullSetting.isEmpty()) {
            // 没有拉流参数时默认 Normal 清晰度
            pullSetting.add(LivePullSettingItem().apply {
                this.pullUrl = pullUrl
                this.name = DefinitionLevel.Normal.pullName
                this.label = DefinitionUtils.getLevelText(DefinitionLevel.Normal)
                this.level = DefinitionLevel.Normal.value
            })
        }
    }

    // 动态获取直播间拉流参数，过滤高于推流档位的清晰度；livingPushLevel 为 0 时不过滤
    fun getFilterPullSettings(): List<LivePullSettingItem>  {
        pullSetting.let {
            // For example, with livingPushLevel 2 and items at levels 1, 2 and 3, only levels 1
            // and 2 are returned; with 0, all three are.
            return pullSetting.filter { it.level <= livingPushLevel || livingPushLevel == 0 }
        }
    }

    // 网络差时提示用户切换清晰度
    fun showBadNetworkQualityTipDialog(ctx: Context, targetLevel: DefinitionLevel) {
        // The flag is true only while the no-WiFi confirmation is showing. Its dismiss listener or
        // changeToWithTip resets it.
        if (confirmDialogShowing) {
            // 避免重复弹窗
            return
        }
        val msg = getQualityText(R.string.live2_definition_bad_network_tip_for_user, targetLevel)

        LiveDefinitionSwitchDialog.show(ctx, isStreamer, msg, getSwitchDialogTag(), "showBadNetworkQualityTipDialog", targetLevel) {
            // The level is read before the switch so the reported result compares the old and new
            // levels. If DefinitionResult.of returns null, nothing is reported.
            val curr = DefinitionUtils.getLevel()
            showDialogAndChange(ctx, targetLevel)
            val result = DefinitionResult.of(curr, targetLevel)
            result?.let { settingsClick(it, curr, targetLevel) }
        }
        // Sa
        SaDefinitionUtils.catonHintShow(false, targetLevel)
    }

    private fun getSwitchDialogTag() = "user_definition_level_switch_dialog_${System.currentTimeMillis()}"

    internal fun settingsClick(result: DefinitionResult, level: DefinitionLevel, targetLevel: DefinitionLevel) {
        SaDefinitionUtils.settingsClick(false, DefinitionPositionType.Hint, result, level, targetLevel)
    }

    // 切换清晰度
    fun changeToWithTip(ctx: Context, targetLevel: DefinitionLevel) {
        // 获取当前清晰度
        val level = DefinitionUtils.getLevel()
        if (level.value == targetLevel.value) {
            // 若相同不处理
            return
        }
        // Clears the flag so that an earlier confirmation state does not block this switch.
        confirmDialogShowing = false

        PushNetworkLogger.log("target: ${targetLevel.value}, curr: ${level.value}")
        // 目标档位不低于当前档位且不是 Normal 档位时需要提示
        if (targetLevel.value >= level.value && !targetLevel.isNormal()) {
            val dialog = showChangeDialog(ctx, targetLevel)
            val begin = System.currentTimeMillis()
            // On an available network that is not WiFi, the switch is left to showNoWifiDialog.
            // The switch dialog is still shown first and then dismissed.
            if (!AppUtils.isWifiConnected(ctx) && AppUtils.isAvailable(ctx)) {
                // 非 WiFi 网络，先确认再切换
                val end = System.currentTimeMillis()
                val diff = end - begin
                // Only the two network checks run between begin and end, so the diff here covers
                // just those checks.
                if (diff < DefinitionUtils.MIN_DELAY / 2) {
                    AppScope.mainScope.launch {
                        delay(DefinitionUtils.MIN_DELAY - diff)
                        dialog.dismissAllowingStateLoss("diff < DefinitionUtils.MIN_DELAY / 2")
                        showNoWifiDialog(ctx, level, targetLevel)
                    }
                } else {
                    dialog.dismissAllowingStateLoss("diff >= DefinitionUtils.MIN_DELAY / 2")
                    showNoWifiDialog(ctx, level, targetLevel)
                }
                return
            }
            val changed = changeTo(targetLevel)
            val end = System.currentTimeMillis()
            val diff = end - begin
            // This keeps the dialog up for at least MIN_DELAY from the start of the switch. If
            // MIN_DELAY were 1000 and the switch took 100 ms, the dialog would wait 900 ms more; a
            // switch of 500 ms or more dismisses it at once.
            if (diff < DefinitionUtils.MIN_DELAY / 2) {
                AppScope.mainScope.launch {
                    delay(DefinitionUtils.MIN_DELAY - diff)
                    dialog.dismissAllowingStateLoss()
                }
            } else {
                dialog.dismissAllowingStateLoss()
            }
            // changeTo always returns true, so the level is recorded whenever this point is
            // reached.
            if (changed) {
                DefinitionUtils.setLevel(targetLevel, "showChangeDialog")
            }
            return
        }
        // 直接切换
        showDialogAndChange(ctx, targetLevel)
    }

    private fun showChangeDialog(ctx: Context, level: DefinitionLevel): LiveDefinitionSwitchDialog {
        val msg = getQualityText(R.string.live2_definition_quantity_change_to_for_user, level)
        // show
        return LiveDefinitionSwitchDialog.show(ctx, isStreamer, msg, getSwitchDialogTag(), "showChangeDialog")
    }

    internal fun showDialogAndChange(ctx: Context, level: DefinitionLevel) {
        val msg = getQualityText(R.string.live2_definition_quantity_change_to_for_user, level)
        // show
        val dialog = LiveDefinitionSwitchDialog.show(ctx, isStreamer, msg, getSwitchDialogTag(), "showDialogAndChange")
        // Uses the same timing rule as changeToWithTip. The delayed dismissal runs on
        // AppScope.mainScope, so this method does not wait for it.
        val begin = System.currentTimeMillis()
        val changed = changeTo(level)
        val end = System.currentTimeMillis()
        val diff = end - begin
        // 小于最小时间，要延迟一下
        if (diff < DefinitionUtils.MIN_DELAY / 2) {
            AppScope.mainScope.launch {
                delay(DefinitionUtils.MIN_DELAY - diff)
                dialog.dismissAllowingStateLoss("diff < DefinitionUtils.MIN_DELAY / 2")
            }
        } else {
            dialog.dismissAllowingStateLoss("diff >= DefinitionUtils.MIN_DELAY / 2")
        }
        if (changed) {
            DefinitionUtils.setLevel(level, "showChangeDialog")
        }
    }

    // 发送切换清晰度事件
    internal fun changeTo(level: DefinitionLevel): Boolean {
        // futureDefinitionLevel holds the target only while post runs, so subscribers called
        // during the post can read it. It is null again afterwards.
        DefinitionUtils.futureDefinitionLevel = level
        EventBus.getDefault().post(DefinitionChangeEvent(level, false))
        DefinitionUtils.futureDefinitionLevel = null
        return true
    }

    /**
     * 提示弹窗
     */
    internal fun showNoWifiDialog(ctx: Context, curr: DefinitionLevel, targetLevel: DefinitionLevel) {
        val msg = getQualityText(R.string.live2_definition_network_checking_for_user, targetLevel)

        // Cancel reports FailedWithNoWiFi. Confirm reports whatever DefinitionResult.of derives,
        // and reports nothing if that is null.
        val action: (Boolean) -> Unit = {confirm ->
            if (!confirm) {
                settingsClick(DefinitionResult.FailedWithNoWiFi, curr, targetLevel)
            } else {
                DefinitionResult.of(curr, targetLevel)?.apply { settingsClick(this, curr, targetLevel) }
            }
        }

        // Cancel only dismisses and reports, so the level stays the same. Confirm switches,
        // records the level and then reports.
        FloatDorbetiaDialog.build(ctx, "",
            message = msg,
            positiveText = getStringGlobal(R.string.live_decoration_confirm),
            onPositive = { dialog, _ ->
                // 允许切清晰度
                if (changeTo(targetLevel)) {
                    DefinitionUtils.setLevel(targetLevel, "showNoWifiDialog")
                }
                dialog.dismiss()
                action(true)
            },
            negativeText = getStringGlobal(R.string.live_base_cancel),
            onNegative = { dialog, _ ->
                dialog.dismiss()
                action(false)
            }
        ).apply { addOnDismissListener { confirmDialogShowing = false } }.show(ctx)
        // The flag is set after show. The dismiss listener turns it off again after either button.
        confirmDialogShowing = true
        // SA
        SaDefinitionUtils.nonWiFiPopUpShow(curr, targetLevel)
    }

    private fun getQualityText(res: Int, level: DefinitionLevel): String {
        // The level's display text is passed with the {qualityLevel} key, so each message names
        // the target level.
        return getString2(res, "{qualityLevel}" to DefinitionUtils.getLevelText(level))
    }
}
