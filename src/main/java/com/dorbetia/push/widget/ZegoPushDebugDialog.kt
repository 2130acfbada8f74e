/*
 * Shows a debug list of six push-quality presets and applies the chosen one to the live-push
 * engine. The init block builds labels from each preset's capture resolution and registers the
 * selection callback, and show() displays the dialog. On selection, the callback finds the
 * ZegoLiveRoom through reflection on the push holder. It then applies a new ZegoAvConfig with the
 * camera turned off and back on, and posts the resulting settings to
 * LivePushBaseHook.onAVConfigLiveData.
 */
package com.dorbetia.push.widget

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.push.PushSetting
import com.dorbetia.live.push.base.LivePushBaseHook
import com.dorbetia.push.ZegoPushHelper
import com.dorbetia.push.helper.ZegoLiveRoomHelper
import com.dorbetia.push.utils.json
import com.blankj.utilcode.util.ReflectUtils
import com.zego.zegoliveroom.ZegoLiveRoom
import com.zego.zegoliveroom.constants.ZegoAvConfig

class ZegoPushDebugDialog(val fragment: Fragment) {

    val activity: Activity
        get() = fragment.requireActivity()

    val context: Context
        get() = activity

    /**
     * Built during construction, so the fragment must already be attached to an activity, or
     * requireActivity throws.
     */
    val builder: MaterialDialog.Builder = MaterialDialog.Builder(context)

    init {
        // Label i pairs with configS[i], and ZegoAvConfig(position) in the callback rebuilds that
        // same preset.
        val configS = listOf(
            ZegoAvConfig(0),
            ZegoAvConfig(1),
            ZegoAvConfig(2),
            ZegoAvConfig(3),
            ZegoAvConfig(4),
            ZegoAvConfig(5),
        ).map {
            "(${it.videoCaptureResolutionWidth}x${it.videoCaptureResolutionHeight})"
        }
        builder.title("推流参数")
            .items("VeryLow${configS[0]}", "Low${configS[1]}", "Generic${configS[2]}", "High${configS[3]}", "VeryHigh${configS[4]}", "SuperHigh${configS[5]}")
            .itemsCallback { dialog: MaterialDialog?, view: View?, position: Int, text: CharSequence? ->
                when(position) {
                    // Only positions 0 to 5 go on to change the engine; any other position returns
                    // at once.
                    0, 1, 2, 3, 4, 5 -> {
                    }
                    else -> return@itemsCallback
                }
                val livePushHoldClass = ReflectUtils.reflect("com.dorbetia.live.push.LivePushHolder")
                val pushHelper = livePushHoldClass.field("instance").get<ZegoPushHelper>()
                val zegoLiveRoom = ReflectUtils.reflect(pushHelper).field("mZegoLiveRoom").get<ZegoLiveRoom>()
                val zegoAvConfig = ZegoAvConfig(position)
                // Positions 3 and 4 use 1,800,000 and 2,300,000 instead of the preset bitrate; the
                // others keep the preset value.
                zegoAvConfig.videoBitrate = when (position) {
                    3 -> 1800_000
                    4 -> 2300_000
                    else -> zegoAvConfig.videoBitrate
                }
                Log.d(TAG, "zegoAvConfig: ${zegoAvConfig.json()}")
                ZegoLiveRoomHelper.enableCamera(zegoLiveRoom, false, TAG)
                zegoLiveRoom.setAVConfig(zegoAvConfig)
                ZegoLiveRoomHelper.enableCamera(zegoLiveRoom, true, TAG)
                // postValue hands the PushSetting to observers later, on the main thread.
                LivePushBaseHook.onAVConfigLiveData.postValue(PushSetting().apply {
                    encodeWidth = zegoAvConfig.videoEncodeResolutionWidth
                    encodeHeight = zegoAvConfig.videoEncodeResolutionHeight
                    captureWidth = zegoAvConfig.videoCaptureResolutionWidth
                    captureHeight = zegoAvConfig.videoCaptureResolutionHeight
                    bitrate = zegoAvConfig.videoBitrate
                    fps = zegoAvConfig.videoFPS
                })
            }
    }

    fun show(): MaterialDialog = builder.show()

    companion object {
        const val TAG = "ZegoPushDebugDialog"
    }
}
