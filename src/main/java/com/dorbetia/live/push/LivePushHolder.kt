/*
 * Forwards every PushHelper call to a delegate installed by setInstance, so one global object can
 * stand in for whichever implementation is set. Before setInstance runs, each call does nothing
 * and each query returns false, 0L or null. A PushHelper2 is stored beside it and only handed out
 * through getInstance2. initPushRoomSdk is the only method that adds its own work: it logs the
 * config as JSON before it forwards the call.
 */
package com.dorbetia.live.push

import android.content.Context
import android.view.View
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.push.base.LinkInfo
import com.dorbetia.live.push.base.PublishInfo
import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.live.push.base.PushHelper.LoginCallback
import com.dorbetia.live.push.base.PushHelper.PlaySateCallback
import com.dorbetia.live.push.base.PushHelper.PushCallback
import com.dorbetia.live.push.base.PushHelper.SoundLevelCallback
import com.dorbetia.live.push.base.PushHelper.VideoRenderCallback
import com.dorbetia.live.push.base.PushHelper2
import com.dorbetia.live.push.base.bean.PublishType
import com.dorbetia.live.push.base.networkquality.NetworkQualityLevel
import com.dorbetia.live.push.base.widget.IFaceUnityPreviewDialog
import io.reactivex.Observable

object LivePushHolder : PushHelper {

    /**
     * Set only by setInstance, which takes non-null values, so once set it never goes back to
     * null.
     */
    private var pushHelper : PushHelper? = null

    /**
     * No PushHelper method here uses it; it is only read back through getInstance2.
     */
    private var pushHelper2 : PushHelper2? = null

    /**
     * Replaces both delegates together, so every later call goes to the new implementation,
     * including callbacks registered afterwards.
     */
    fun setInstance(helper: PushHelper, helper2: PushHelper2) {
        pushHelper = helper
        pushHelper2 = helper2
    }

    fun getInstance()  : PushHelper? {
        return pushHelper
    }

    fun getInstance2()  : PushHelper2? {
        return pushHelper2
    }

    override fun init(context: Context, from: String) {
        pushHelper?.init(context, from)
    }

    /**
     * False both when the delegate reports not initialized and when no delegate is set, so callers
     * cannot tell those cases apart.
     */
    override fun isInit(): Boolean {
        return pushHelper?.isInit() ?: false
    }

    override fun setInit(init: Boolean) {
        pushHelper?.setInit(init)
    }

    override fun isInitSdkSuccess(): Boolean {
        return pushHelper?.isInitSdkSuccess() ?: false
    }

    override fun startSoundLevelMonitor() {
        pushHelper?.startSoundLevelMonitor()
    }

    override fun stopSoundLevelMonitor() {
        pushHelper?.stopSoundLevelMonitor()
    }

    override fun initPush(context: Context, from: String) {
        pushHelper?.initPush(context, from)
    }

    override fun initPushRoomSdk(context: Context, config: PushSetting?, from: String) {
        // Builds the log text first: a null config gives an empty string, and any other config is
        // serialized with disableHtmlGson; the Observable branch throws before logging or
        // forwarding happen.
        val log = when {
            config == null -> ""
            (config as Any) is Observable<*> -> {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            else -> disableHtmlGson.toJson(config)
        }
        // Logs even when no delegate is installed, so a log entry does not show that the room SDK
        // was initialized.
        PushNetworkLogger.log(log)
        pushHelper?.initPushRoomSdk(context, config, from)
    }

    /**
     * A null result means no delegate is installed; otherwise it is whatever the delegate returns.
     */
    override fun loginRoom(roomId: Int, roomHash: String, isAnchor: Boolean, callback: LoginCallback): Boolean? {
        return pushHelper?.loginRoom(roomId, roomHash, isAnchor, callback)
    }

    override fun logoutRoom(roomId: Int, roomHash: String, tag: String): Boolean? {
        return pushHelper?.logoutRoom(roomId, roomHash, tag)
    }

    override fun setCallback(callback: PushCallback?) {
        pushHelper?.setCallback(callback)
    }

    override fun startPublish(publishInfo: PublishInfo, type: PublishType, callBack: PushCallback) {
        pushHelper?.startPublish(publishInfo, type, callBack)
    }

    override fun startPreview(preview: View, type: PublishType) {
        pushHelper?.startPreview(preview, type)
    }

    override fun startPreview(context: Context, imagePath: String, type: PublishType) {
        pushHelper?.startPreview(context, imagePath, type)
    }

    /**
     * False without a delegate, the same value the delegate would give for a failed switch.
     */
    override fun switchDefinition(config: PushSetting?): Boolean {
        return pushHelper?.switchDefinition(config) ?: false
    }

    override fun stopPublish(stopPreview: Boolean) {
        pushHelper?.stopPublish(stopPreview)
    }

    override fun setPushAVConfig(width: Int, height: Int) {
        pushHelper?.setPushAVConfig(width, height)
    }

    /**
     * Registration is kept by the delegate, so setting a new instance later drops access to
     * callbacks added here.
     */
    override fun addPlayStateCallback(callBack: PlaySateCallback) {
        pushHelper?.addPlayStateCallback(callBack)
    }

    override fun removePlayStateCallback(callBack: PlaySateCallback) {
        pushHelper?.removePlayStateCallback(callBack)
    }

    override fun stopPreview() {
        pushHelper?.stopPreview()
    }

    override fun startCapture() {
        pushHelper?.startCapture()
    }

    override fun stopCapture() {
        pushHelper?.stopCapture()
    }

    override fun muteAudioPublish(mute: Boolean) {
        pushHelper?.muteAudioPublish(mute)
    }

    override fun muteVideoPublish(mute: Boolean) {
        pushHelper?.muteVideoPublish(mute)
    }

    override fun startLink(linkinfo: LinkInfo, linkView: View) {
        pushHelper?.startLink(linkinfo, linkView)
    }

    override fun stopLink(streamID: String) {
        pushHelper?.stopLink(streamID)
    }

    override fun addSoundLevelCallback(streamId: String, callback: SoundLevelCallback) {
        pushHelper?.addSoundLevelCallback(streamId, callback)
    }

    override fun removeSoundLevelCallback(streamId: String) {
        pushHelper?.removeSoundLevelCallback(streamId)
    }

    override fun setFrontCam(useFrontCamera: Boolean) {
        pushHelper?.setFrontCam(useFrontCamera)
    }

    /**
     * Returns false when no delegate is set, whatever mode or channelIndex is passed.
     */
    override fun setVideoMirrorMode(mode: Int, channelIndex: Int): Boolean {
        return pushHelper?.setVideoMirrorMode(mode, channelIndex) ?: false
    }

    override fun setMirrorMode(useMirrorMode: Boolean) {
        pushHelper?.setMirrorMode(useMirrorMode)
    }

    override fun enableSpeaker(enable: Boolean) {
        pushHelper?.enableSpeaker(enable)
    }

    override fun setMute(muted: Boolean) {
        pushHelper?.setMute(muted)
    }

    /**
     * 0L when no delegate is installed.
     */
    override fun getPublishDisconnectTime(): Long {
        return pushHelper?.getPublishDisconnectTime() ?: 0L
    }

    /**
     * Only forwards the call; both delegates stay set, so later calls still reach the same
     * instance.
     */
    override fun release(from: String) {
        pushHelper?.release(from)
    }

    override fun initFaceu(context: Context) {
        pushHelper?.initFaceu(context)
    }

    override fun onResume() {
        pushHelper?.onResume()
    }

    override fun onPause() {
        pushHelper?.onPause()
    }

    override fun setVideoRenderCallback(videoRenderCallback: VideoRenderCallback) {
        pushHelper?.setVideoRenderCallback(videoRenderCallback)
    }

    override fun showFaceuPreviewDialog(context: Context, dialog: IFaceUnityPreviewDialog) {
        pushHelper?.showFaceuPreviewDialog(context, dialog)
    }

    /**
     * Without a delegate the callback is never called, so code waiting on a quality result gets
     * nothing.
     */
    override fun startUplinkSpeedTest(bitrate: Int, callback: (networkQuality: NetworkQualityLevel) -> Unit){
        pushHelper?.startUplinkSpeedTest(bitrate, callback)
    }
}
