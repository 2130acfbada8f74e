/*
 * Switches the streamer's push definition level and decides whether, and how, to ask the user
 * first. setPushSettings fills a list sorted by bitrate, getPushSetting picks an entry from it for
 * a level, and changeTo applies that entry to the RTC video config, stores the new level and adds
 * a line to the change log. changeToWithTip chooses the path: a lower or normal target switches at
 * once behind a short progress dialog; a connection that is available but not on Wi-Fi gets a
 * confirm dialog; otherwise an uplink speed test decides between switching at once and asking. The
 * shared confirmDialogShowing flag stops confirm dialogs from stacking; each dialog's dismiss
 * listener and onCreate clear it.
 */
package com.dorbetia.live.utils.definition

import android.content.Context
import com.afollestad.materialdialogs.DialogAction
import com.lantarex.sdk.utils.AppUtils
import com.dorbetia.android.utils.ZpThreadUtils
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.widget.dialog.FloatDorbetiaDialog
import com.dorbetia.live.dialog.LiveDefinitionSwitchDialog
import com.dorbetia.live.push.PushNetworkLogger
import com.dorbetia.live.push.base.DefinitionLevel
import com.dorbetia.live.push.base.LivePushBaseHook
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.network.api.LivePushSettingItem
import com.dorbetia.resource.R
import com.dorbetia.rtc.api.data.RtcNetworkQualityLevel
import com.dorbetia.rtc.config.RtcVideoConfig
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.getStringGlobal
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Handle the streamer definition switching logic
 */
object StreamerDefinitionUtil {

    private const val TAG = "StreamerDefinitionUtil"

    /**
     * Always true; passed to every dialog and analytics call so they take the streamer variant.
     */
    private val isStreamer: Boolean = true

    private val mutablePushSettings = mutableListOf<LivePushSettingItem>()
    /**
     * A read-only view of mutablePushSettings, so it shows every later change that setPushSettings
     * makes.
     */
    internal val pushSettings: List<LivePushSettingItem> = mutablePushSettings

    /**
     * changeTo appends one entry per applied switch; only resetChangeLevelLog empties it.
     */
    private val _changeLevelLog = mutableListOf<String>()

    /**
     * Stays -1 until the first changeTo that finds a push setting; after that it holds that call's
     * wall-clock millis.
     */
    var changeDefinitionLevelTime = -1L
        private set

    /**
     * Whether a confirm/cancel dialog is currently being displayed
     */
    internal var confirmDialogShowing = false

    fun onCreate() {
        // Clears a flag that a dialog from an earlier screen may have left set.
        confirmDialogShowing = false
    }

    fun setPushSettings(
        items: List<LivePushSettingItem>?,

        /**
         * Used when [items] is null or empty
         */
        setting: LivePushSettingItem?,
    ) {
        // Replaces the whole list. For example, items [a(bitrate 2000), b(800)] becomes [b, a];
        // items null or empty with setting S becomes [S]; both null leaves it empty.
        mutablePushSettings.clear()
        if (items != null) {
            mutablePushSettings.addAll(items)
        }
        if (mutablePushSettings.isEmpty() && setting != null) {
            mutablePushSettings.add(setting)
        }
        if (mutablePushSettings.size > 1) {
            mutablePushSettings.sortBy { it.bitrate }
        }
    }

    /**
     * Get the streaming parameters corresponding to the given level
     */
    fun getPushSetting(level: DefinitionLevel): LivePushSettingItem? {
        // Picks the entry with the highest level that does not exceed the target. With levels 1, 2
        // and 3 and a target value of 2, it returns level 2. With a target value of 0 nothing
        // matches, so it falls back to the first entry, the lowest bitrate. It returns null only
        // when the list is empty.
        return pushSettings.sortedByDescending { it.level }
            .firstOrNull { it.level <= level.value }
            ?: pushSettings.firstOrNull()
    }

    fun filterPushLevel(level: DefinitionLevel): Boolean {
        // Matches on the push name, not on the numeric level.
        return pushSettings.firstOrNull { it.name == level.pushName } != null
    }

    fun showBadNetworkQualityTipDialog(
        ctx: Context,
        targetLevel: DefinitionLevel
    ) {
        // This method checks the flag but never sets it, so it does not block later confirm
        // dialogs.
        if (confirmDialogShowing) return
        val content = getQualityText(
            R.string.live2_definition_bad_network_tip_for_streamer,
            targetLevel
        )
        LiveDefinitionSwitchDialog.show(
            ctx,
            isStreamer,
            content,
            getSwitchDialogTag(),
            "showBadNetworkQualityTipDialog",
            targetLevel,
        ) {
            // The level is read before changeTo so the analytics result records the from and to
            // levels; when DefinitionResult.of gives null, nothing is reported.
            val curr = DefinitionUtils.getLevel()
            changeTo(targetLevel)
            DefinitionResult.of(curr, targetLevel)?.let {
                settingsClick(it, curr, targetLevel)
            }
        }
        SaDefinitionUtils.catonHintShow(isStreamer, targetLevel)
    }

    private fun getSwitchDialogTag(): String {
        // The timestamp suffix gives each dialog its own tag.
        return "streamer_definition_level_switch_dialog_${System.currentTimeMillis()}"
    }

    private fun settingsClick(
        result: DefinitionResult,
        level: DefinitionLevel,
        targetLevel: DefinitionLevel? = null
    ) {
        SaDefinitionUtils.settingsClick(isStreamer, DefinitionPositionType.Hint, result, level, targetLevel)
    }

    internal fun settingsClickWithNetwork(
        curr: DefinitionLevel,
        targetLevel: DefinitionLevel,
        confirm: Boolean,
        result: DefinitionResult
    ) {
        // On confirm, the result comes from the actual from/to pair, falling back to the passed
        // result. On cancel, the passed failure result is reported as is.
        if (confirm) {
            settingsClick(DefinitionResult.of(curr, targetLevel) ?: result, curr, targetLevel)
        } else {
            settingsClick(result, curr, targetLevel)
        }
    }

    /**
     * Show dialog during the resolution switching process
     */
    private fun showDialogAndChange(
        ctx: Context,
        level: DefinitionLevel,
    ) {
        // During the resolution switching process, the dialog is shown for at most 8s
        // The dismiss reasons tell the different paths apart
        val dialogContent = getQualityText(
            R.string.live2_definition_quantity_change_to_for_streamer,
            level
        )
        val dialog = LiveDefinitionSwitchDialog.show(
            ctx,
            isStreamer,
            dialogContent,
            getSwitchDialogTag(),
            "showDialogAndChange"
        )
        // The start time is taken before changeTo, which runs synchronously here, so diff measures
        // how long the switch took.
        val start = System.currentTimeMillis()
        // This dismiss always fires after 8s, even when one of the dismisses below has already
        // run.
        AppScope.mainScope.launch {
            delay(8000)
            dialog.dismissAllowingStateLoss("DefinitionUtils.SWITCH_MAX_DURATION")
        }
        changeTo(level)
        val diff = System.currentTimeMillis() - start
        // If the switch took 200 ms, the dialog closes 1300 ms later, about 1500 ms after it
        // opened. If it took 900 ms, the dialog closes at once.
        if (diff < 750) {
            // Keep the dialog shown for about 1500 ms from the start of the switch
            AppScope.mainScope.launch {
                delay(1500 - diff)
                dialog.dismissAllowingStateLoss("diff < DefinitionUtils.MIN_DELAY / 2")
            }
        } else {
            dialog.dismissAllowingStateLoss("diff >= DefinitionUtils.MIN_DELAY / 2")
        }
    }

    fun getChangeLevelLog() = _changeLevelLog.joinToString()

    fun resetChangeLevelLog() {
        _changeLevelLog.clear()
    }

    private fun changeTo(targetLevel: DefinitionLevel): Boolean {
        val currentLevel = DefinitionUtils.getLevel()
        L.d(TAG) { "changeTo: ${currentLevel.pushName} -> ${targetLevel.pushName}" }
        // With no push settings at all, it returns false before touching the level, the time or
        // the log.
        val pushSetting = getPushSetting(targetLevel) ?: return false
        // Set the level to be switched
        DefinitionUtils.futureDefinitionLevel = targetLevel
        // The config is derived from the chosen entry, which may be for a lower level than
        // targetLevel when no entry matches exactly.
        LiveRoomRtcManager.setVideoConfig(pushSetting.toRtcVideoConfig())
        changeDefinitionLevelTime = System.currentTimeMillis()
        DefinitionUtils.setLevel(targetLevel, "changeTo")
        // The entry looks like "[from -> to, time]"; TimestampUtils gives seconds, hence the
        // multiplication by 1000.
        _changeLevelLog.add(
            "[${currentLevel.pushName} -> ${targetLevel.pushName}, ${LivePushBaseHook.Performance.format.format(
                Date(TimestampUtils.getTimestamp() * 1000L)
            )}]"
        )
        // futureDefinitionLevel is non-null only while this call is running.
        DefinitionUtils.futureDefinitionLevel = null
        return true
    }

    /**
     * Width and height are each taken only as a pair, when both are positive; otherwise both keep
     * the defaults. Bitrate is divided by 1000, so 1500000 becomes 1500. A null receiver gives the
     * plain defaults.
     */
    fun LivePushSettingItem?.toRtcVideoConfig(): RtcVideoConfig {
        val def = RtcVideoConfig()
        return if (this == null) {
            def
        } else {
            def.copy(
                captureWidth = if (captureWidth > 0 && captureHeight > 0) captureWidth else def.captureWidth,
                captureHeight = if(captureWidth > 0 && captureHeight > 0) captureHeight else def.captureHeight,
                encodeWidth = if(encodeWidth > 0 && encodeHeight > 0) encodeWidth else def.encodeWidth,
                encodeHeight = if(encodeWidth > 0 && encodeHeight > 0) encodeHeight else def.encodeHeight,
                fps = if(fps > 0) fps else def.fps,
                bitrate = if(bitrate > 0) bitrate / 1000 else def.bitrate,
            )
        }
    }

    fun changeToWithTip(
        ctx: Context,
        targetLevel: DefinitionLevel,
    ) {
        val curr = DefinitionUtils.getLevel()
        // Asking for the current level does nothing, and no dialog is shown.
        if (curr.value == targetLevel.value) {
            return
        }
        // Reset the confirm dialog flag before switching
        confirmDialogShowing = false
        PushNetworkLogger.log("target: ${targetLevel.value}, curr: ${curr.value}")
        // Lowering the level or switching to normal needs no network check
        if (targetLevel.value < curr.value || targetLevel.isNormal()) {
            showDialogAndChange(ctx, targetLevel)
            return
        }
        // This applies only when the network is available but not on Wi-Fi; with no network at
        // all, the flow goes on to the speed test.
        if (!AppUtils.isWifiConnected(ctx) && AppUtils.isAvailable(ctx)) {
            showNoWifiDialog(ctx, curr, targetLevel)
            return
        }
        val dialog = showNetworkQualityCheckingDialog(ctx, targetLevel)
        // The callback runs on the UI thread, at most once per check, after the checking dialog
        // has been shown.
        startNetworkQualityCheck(targetLevel) { quantity: RtcNetworkQualityLevel ->
            dialog.dismissAllowingStateLoss()
            if (quantity.isNice()) {
                // Good network quality
                changeTo(targetLevel)
            } else if (!confirmDialogShowing) {
                val content = getQualityText(
                    R.string.live2_definition_network_checking_for_streamer,
                    targetLevel
                )
                val confirm = getStringGlobal(R.string.live_decoration_confirm)
                val cancel = getStringGlobal(R.string.live_base_cancel)
                // The confirm button applies the level despite the poor result; both buttons
                // report FailedWithPoorNet as the fallback result.
                FloatDorbetiaDialog.build(
                    ctx,
                    "",
                    content,
                    confirm,
                    { dialog1: FloatDorbetiaDialog, _: DialogAction ->
                        changeTo(targetLevel)
                        dialog1.dismiss()
                        settingsClickWithNetwork(
                            curr,
                            targetLevel,
                            true,
                            DefinitionResult.FailedWithPoorNet
                        )
                    },
                    cancel,
                    { dialog1: FloatDorbetiaDialog, _: DialogAction ->
                        dialog1.dismiss()
                        settingsClickWithNetwork(
                            curr,
                            targetLevel,
                            false,
                            DefinitionResult.FailedWithPoorNet
                        )
                    },
                    false,
                    0
                ).addOnDismissListener {
                    confirmDialogShowing = false
                }.show(ctx)
                // The flag is set after show; the dismiss listener clears it whichever button
                // closes the dialog.
                confirmDialogShowing = true
                SaDefinitionUtils.poorNetPopUpShow(curr, targetLevel)
            }
        }
    }

    private fun showNoWifiDialog(
        ctx: Context,
        curr: DefinitionLevel,
        level: DefinitionLevel
    ) {
        // Only one confirm dialog at a time; a second request while one is up is dropped without
        // any analytics.
        if (confirmDialogShowing) return
        val callback: (Boolean) -> Unit = {
            settingsClickWithNetwork(
                curr,
                level,
                it,
                DefinitionResult.FailedWithNoWiFi
            )
        }
        val content =
            getQualityText(R.string.live2_definition_network_not_wifi, level)
        val confirm = getStringGlobal(R.string.live_decoration_confirm)
        val cancel = getStringGlobal(R.string.live_base_cancel)
        // Confirm switches first and then reports; cancel only reports.
        FloatDorbetiaDialog.build(
            ctx,
            "",
            content,
            confirm,
            { dialog: FloatDorbetiaDialog, _: DialogAction ->
                changeTo(level)
                dialog.dismiss()
                callback.invoke(true)
            },
            cancel,
            { dialog: FloatDorbetiaDialog, _: DialogAction ->
                dialog.dismiss()
                callback.invoke(false)
            },
            false,
            0
        ).addOnDismissListener {
            confirmDialogShowing = false
        }.show(ctx)
        confirmDialogShowing = true
        SaDefinitionUtils.nonWiFiPopUpShow(curr, level)
    }

    /**
     * @param level target level
     */
    private fun startNetworkQualityCheck(
        level: DefinitionLevel,
        callback: (RtcNetworkQualityLevel) -> Unit
    ) {
        // The speed-test result and the 5s timeout race each other; whichever reaches the UI
        // thread first calls back, and any later one is only logged.
        var checkFinished = false
        val checkFinishCallback: (RtcNetworkQualityLevel) -> Unit = { quality ->
            ZpThreadUtils.runOnUiThread {
                PushNetworkLogger.log("${quality.value}, ${quality.levelName}")
                if (!checkFinished) {
                    callback(quality)
                }
                checkFinished = true
            }
        }
        val setting = getPushSetting(level)
        if (setting == null) {
            // With no push settings, the check finishes at once as Unknown, and no speed test is
            // started.
            checkFinishCallback(RtcNetworkQualityLevel.Unknown)
            return
        }
        // The bitrate is divided by 1024 here, so 2048000 becomes 2000.
        LiveRoomRtcManager.startUplinkSpeedTest(setting.bitrate / 1024) {
            checkFinishCallback(it)
        }
        AppScope.mainScope.launch {
            // Fall back to Unknown if the speed test does not report in time
            delay(5000)
            if (!checkFinished) {
                checkFinishCallback(RtcNetworkQualityLevel.Unknown)
            }
        }
    }

    private fun showNetworkQualityCheckingDialog(
        ctx: Context,
        level: DefinitionLevel
    ): LiveDefinitionSwitchDialog {
        val content = getQualityText(
            R.string.live2_definition_network_checking_and_change,
            level
        )
        val dialog = LiveDefinitionSwitchDialog.show(
            ctx,
            isStreamer,
            content,
            getSwitchDialogTag(),
            "showNetworkQualityCheckingDialog"
        )
        return dialog
    }

    private fun getQualityText(resId: Int, target: DefinitionLevel): String {
        // Replaces the {qualityLevel} placeholder in the resource with the display text for the
        // target level.
        return getString2(
            resId,
            "{qualityLevel}" to DefinitionUtils.getLevelText(target),
        )
    }
}
