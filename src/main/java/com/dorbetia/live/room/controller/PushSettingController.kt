package com.dorbetia.live.room.controller

import android.app.Activity
import android.content.Intent
import android.view.View
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.event.definition.DefinitionChangeEvent
import com.dorbetia.live.push.activity.OfflineNoticeActivity
import com.dorbetia.live.push.activity.PushIntroductionActivity
import com.dorbetia.live.push.bean.PushMode
import com.dorbetia.live.push.fragment.CameraLivePushFragment
import com.dorbetia.live.utils.definition.DefinitionPositionType
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.dorbetia.live.utils.definition.SaDefinitionUtils
import com.dorbetia.live.widget.dialog.LiveDefinitionBottomDialog
import com.dorbetia.network.api.LiveRoomTitleCoverRspMsg

/**
 * 开播设置：开播前的设置按钮（美颜、特效、镜像、摄像头、下播通知、开播介绍）、清晰度和开播倒计时
 */
class PushSettingController(
    pushFragment: CameraLivePushFragment
) : CameraLivePushController(pushFragment) {

    companion object {
        private const val MODIFY_OFFLINE_CONTENT = 301

        // 开播倒计时的秒数，与 CameraLivePushFragment 的 startTimer（5000ms）一致
        private const val COUNT_DOWN_SECONDS = 5
    }

    private var offlineContent: String = "" //下播文案

    private var offlineCover: String = ""

    override fun onViewCreated() {
        pushLayoutBinding.pushSettingBottom.apply {
            switchCamera = { pushFragment.switchCamera() }
            mirrorSwitch = { pushFragment.switchMirror() }
            openBeauty = { pushFragment.showFaceUnityDialog() }
            openEffect = { pushFragment.showEffectDialog() }
            liveIntroduce = { pushFragment.startActivity(Intent(context, PushIntroductionActivity::class.java)) }
            openOfflineNoticeEdit = { this@PushSettingController.openOfflineNoticeEdit() }
            bind()
        }
        pushLayoutBinding.llDefinition.setAntiShakeListener {
            LiveDefinitionBottomDialog.show(childFragmentManager, DefinitionPositionType.Settings, roomId, true)
            SaDefinitionUtils.entranceClick(DefinitionPositionType.Settings)
        }
        pushLayoutBinding.tvDefinition.text = DefinitionUtils.getLevelText()
    }

    /**
     * 切换开播类型：视频开播显示摄像头相关的设置，K歌显示K歌设置
     */
    fun changePushMode(mode: PushMode) {
        pushLayoutBinding.pushSettingBottom.visibility = if (mode == PushMode.VIDEO) View.VISIBLE else View.GONE
        pushLayoutBinding.pushSettingKtv.visibility = if (mode == PushMode.KTV) View.VISIBLE else View.GONE
    }

    /**
     * 缓存房间状态里的下播通知和清晰度
     */
    fun cacheRoomStatus(rspMsg: LiveRoomTitleCoverRspMsg) {
        offlineContent = rspMsg.offlineTips
        offlineCover = rspMsg.offlineCover
        pushLayoutBinding.tvDefinition.text = DefinitionUtils.getLevelText()
    }

    fun startCountDown() {
        pushLayoutBinding.countdownTv.visibility = View.VISIBLE
        pushLayoutBinding.countdownTv.text = COUNT_DOWN_SECONDS.toString()
    }

    fun onTick(millisUntilFinished: Long) {
        //四舍五入到秒
        val curTimeSecond = (millisUntilFinished + 500) / 1000
        if (curTimeSecond > 0L) {
            pushLayoutBinding.countdownTv.text = "$curTimeSecond"
        } else {
            pushLayoutBinding.countdownTv.visibility = View.GONE
        }
    }

    fun onCountdownFinish() {
        pushLayoutBinding.countdownTv.visibility = View.GONE
    }

    fun onDefinitionChangeEvent(event: DefinitionChangeEvent) {
        pushLayoutBinding.tvDefinition.text = DefinitionUtils.getLevelText(event.level)
    }

    override fun onClearRoom(roomId: Int) {
        pushLayoutBinding.countdownTv.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == MODIFY_OFFLINE_CONTENT && resultCode == Activity.RESULT_OK && data != null) {
            val content = data.getStringExtra(OfflineNoticeActivity.OFFLINE_CONTENT)
            // A blank result keeps the previous offline text.
            if (!content.isNullOrBlank()) {
                offlineContent = content
            }
        }
    }

    private fun openOfflineNoticeEdit() {
        val intent = OfflineNoticeActivity.getIntent(activity, pushFragment.cover, offlineContent, offlineCover)
        pushFragment.startActivityForResult(intent, MODIFY_OFFLINE_CONTENT)//修改下播通知说明页
    }
}
