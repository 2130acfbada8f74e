/*
 * Shows the signed-in host's current chorus song in a bar and turns taps into chorus actions.
 * `init` first attaches the click listeners, then starts two collectors in the lifecycle owner's
 * scope. The status collector shows or hides the bar, fills icons, texts and images, and caches
 * `isPlaying`. The progress collector updates the remaining time. The play/pause tap reads that
 * cached `isPlaying`, so it reflects the last status the collector handled.
 */
package com.dorbetia.chorus.ui

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.android.binding.context
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.chorus.dialog.ChorusMainDialog
import com.dorbetia.chorus.dialog.ChorusSettingDialog
import com.dorbetia.chorus.utils.ChorusSettingManager
import com.dorbetia.chorus.viewmodel.ChorusOrderedListViewModel
import com.dorbetia.image.request.SizeRequest
import com.dorbetia.live.ILiveService
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.music.impl.R
import com.dorbetia.music.impl.databinding.LayoutChorusSettingBarBinding
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.extension.getStringGlobal
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 主播已点歌曲栏目, 显示当前歌曲状态
 */
class ChorusSettingBarContainer(
    val chorusMainDialog: ChorusMainDialog,
    private val fragmentManager: FragmentManager,
    val lifecycleOwner: LifecycleOwner,
    val binding: LayoutChorusSettingBarBinding
) {
    // 从ChorusMusicStatus中拿到, 当前歌曲是否播放
    private var isPlaying = false

    /**
     * Resolved lazily. If the live service is absent this stays null, and every `?.` chain below
     * turns into a no-op: nothing is observed, and taps send order id 0.
     */
    private val chorusStatusManager by lazy {
        ServiceProviders.getService(ILiveService::class.java)?.getChorusStatusManager()
    }
    /**
     * The getter re-reads the account on each access, so the visibility check always compares
     * against the current account.
     */
    private val myLiveId: String
        get() = AccountServiceWrapper.get().getLiveAccountID()

    /**
     * A private view model instance, created on the first tap that uses it.
     */
    private val orderedViewModel by lazy {
        ChorusOrderedListViewModel()
    }

    fun init() {
        bindListener()
        observe()
    }

    fun observe() {
        lifecycleOwner.lifecycleScope.launch {
            // `collectLatest` cancels an unfinished block when a newer status arrives, so only the
            // newest state is applied.
            chorusStatusManager?.chorusStatusFlow?.collectLatest {
                // The bar shows only for the user's own song with a real id. For example, a
                // matching `singerUid` with `musicId` 0 hides the bar, and all field updates below
                // are skipped.
                binding.root.isVisible =
                    (it.musicInfo.singerUid == myLiveId && it.musicInfo.musicId != 0)
                if (binding.root.isVisible) {
                    isPlaying = it.isMusicPlaying
                    // The Chinese UI uses its own drawable set; every other language shares the
                    // default set.
                    if (MultiLanguage.getLanguage() == Language.ZH) {
                        binding.ivOriginalSing.setImageResource(if (it.isOriginAudio) R.drawable.ic_chorus_origin_sing_zh else R.drawable.ic_chorus_close_origin_sing_zh)
                    } else {
                        binding.ivOriginalSing.setImageResource(if (it.isOriginAudio) R.drawable.ic_chorus_origin_sing else R.drawable.ic_chorus_close_origin_sing)
                    }

                    binding.ivPlayPause.setImageResource(if (it.isMusicPlaying) R.drawable.ic_chorus_pause else R.drawable.ic_chorus_play)

                    val musicInfo = it.musicInfo
                    with(binding) {
                        tvSongName.text = musicInfo.musicName
                        tvSingerName.text = musicInfo.getOwnerName(
                            AccountServiceWrapper.get().getLiveAccountID(),
                            AccountServiceWrapper.get().getAccountInfo().nickname
                        )
                        ivCover.loadImage(
                            musicInfo.coverUrl,
                            request = SizeRequest.WIDTH_50_DP
                        )
                        ivSinger.loadImageCircle(
                            url = musicInfo.getOwnerAvatar(
                                AccountServiceWrapper.get().getLiveAccountID(),
                                AccountServiceWrapper.get().getAccountInfo().icon
                            )
                        )

                        // 播放中且进度为0时, 显示总时长
                        if (it.isMusicPlaying) {
                            // Takes a one-off snapshot of progress rather than collecting it. Only
                            // an exact 0 replaces the text with the full length. `musicTime` is
                            // passed unconverted, so it is treated as seconds.
                            val chorusProgressInfo =
                                chorusStatusManager?.chorusProgressFlow?.value
                            if (chorusProgressInfo?.progress == 0L) {
                                tvTimeRemain.text = secondsToMmSs(it.musicInfo.musicTime)
                            }
                        }
                    }
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            chorusStatusManager?.chorusProgressFlow?.collectLatest {
                // 显示歌曲剩余时长
                val musicInfo =
                    chorusStatusManager?.chorusStatusFlow?.value?.musicInfo
                // Ignores progress that belongs to a different order, such as ticks left over from
                // the previous song.
                if (musicInfo != null && it.orderId == musicInfo.orderId) {
                    // The subtraction below is in milliseconds. For example, a duration of 215000
                    // and a progress of 65000 give 150000 / 1000 = 150 seconds, shown as "02:30".
                    val duration =
                        chorusStatusManager?.chorusStatusFlow?.value?.duration ?: 0L
                    binding.tvTimeRemain.text = secondsToMmSs(
                        (duration - it.progress) / 1000
                    )
                }
            }
        }
    }

    fun bindListener() {
        // 原唱/伴唱
        binding.ivOriginalSing.setAntiShakeListener {
            // Flips the vocal track setting. An unset value counts as false, so the first tap
            // enables it.
            ChorusSettingManager.setEnableVocalTrack(
                !(ChorusSettingManager.enableVocalTrackLiveData.value
                    ?: false)
            )
        }

        // 调节面板
        binding.ivAdjust.setAntiShakeListener {
            // Each tap creates and shows a new settings dialog under a fixed tag.
            val chorusSettingDialog = ChorusSettingDialog()
            chorusSettingDialog.show(
                fragmentManager,
                "ChorusSettingDialog"
            )
        }

        // 播放下一首
        binding.ivNext.setAntiShakeListener {
            // The order id is captured when the tap happens. If the song changes while the confirm
            // dialog is open, confirming still skips the captured order. A missing id is sent as
            // 0, and a missing room also as 0.
            val id = chorusStatusManager?.chorusStatusFlow?.value?.musicInfo?.orderId
            val dialog = DorbetiaDialog.Builder(
                binding.context,
                content = getStringGlobal(com.dorbetia.resource.R.string.live2_chorus_play_next_tip),
                positiveText = getStringGlobal(com.dorbetia.resource.R.string.live2_confirm),
                negativeText = getStringGlobal(com.dorbetia.resource.R.string.live2_cancel_short),
                onPositive = object: DorbetiaDialog.SingleButtonCallback{
                    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                        orderedViewModel.playNext(id ?: 0, LiveRoomManager.room?.id?: 0)
                    }
                },
                onDismiss = {
                    chorusMainDialog.viewModel.removeDialog(it)
                },
                positiveStyle = 0,
                buttonOrientation = 1
            ).show()
            // The dialog is registered with the main dialog's view model, and its `onDismiss`
            // removes it again, so the cache holds only dialogs that are still open.
            chorusMainDialog.viewModel.cacheDialog(dialog)
        }
        // 暂停播放
        binding.ivPlayPause.setAntiShakeListener {
            // Sends the cached play state together with the current order id, or 0 when there is
            // none.
            orderedViewModel.pauseMusic(isPlaying,
                chorusStatusManager?.chorusStatusFlow?.value?.musicInfo?.orderId ?: 0
            )
        }
    }

    /**
     * 将秒转为 mm:ss
     */
    private fun secondsToMmSs(totalSeconds: Long): String {
        // Whole minutes and leftover seconds. For example, 125 becomes 2 and 5, formatted as
        // "02:05". Values of 100 minutes or more print more than two digits.
        val minutes = totalSeconds / 60
        val remainingSeconds = totalSeconds % 60
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }
}
