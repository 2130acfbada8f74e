/*
 * Builds analytics events for audio viewing, playing, bookmarking, downloading, sharing and
 * reporting, and sends each one through SaUtils.track as a map of property names to values. The
 * setAction overloads store the latest play action in one shared field, which audioView and
 * audioPlay read for the action, position and list type, so it should be set before those calls.
 * audioView and audioPlay also read first-time flags from MusicDAO. After the event is sent, they
 * mark the page as viewed or the audio as played, so later events report not-first. Each event's
 * page label comes from whichever activity is on top when the event is built.
 */
package com.dorbetia.music.sa

import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.comm.ZpResult
import com.dorbetia.live.base.LivePushPage
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.ext.saFailReason
import com.dorbetia.live.bean.event.FirstEventItemConst
import com.dorbetia.live.fragment.ILiveDetailPullFragment
import com.dorbetia.live.home.sa.HomeBundleKV
import com.dorbetia.live.home.ui.ILiveHomeActivity
import com.dorbetia.live.ui.ILiveChatActivity
import com.dorbetia.music.IMusicPlayerActivity
import com.dorbetia.music.bean.MusicMenu
import com.dorbetia.music.dao.MusicDAO
import com.dorbetia.network.api.AudioDownloadStatusEnum
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.teledata.SaUtils
import com.google.gson.Gson

object MusicSaUtils {
    /**
     * The DAO is reached lazily on first use, so merely loading this object does not touch
     * MusicDAO.
     */
    private val dao by lazy { MusicDAO }

    /**
     * Shared, mutable state across all events; while null, the action and position properties are
     * sent as null unless a caller passes an action explicitly.
     */
    var saPlayAction: SaPlayAction? = null

    /**
     * Known screens get fixed labels, any other activity reports its simple class name, and the
     * fallback label is used only when there is no top activity.
     */
    fun getCurrentPage(): String {
        return when (val topActivity = ZpActivityUtils.getTopActivity()) {
            is ILiveHomeActivity -> "首页"
            is IMusicPlayerActivity -> "音乐播放页"
            is ILiveDetailPullFragment -> "直播间"
            is LivePushPage -> "开播页"
            is ILiveChatActivity -> "聊天全屏页"
            else -> topActivity?.javaClass?.simpleName ?: "未知"
        }
    }

    /**
     * Action 播放动作的來源
     * Position 所在的位置，如果是搜索页，那就是UI列表的位置；如果是收藏页，那就是UI列表的位置
     */
    fun setAction(action: AudioAction, position: String) {
        // Replaces any earlier action; the new SaPlayAction takes its menu from the top menu at
        // this moment, not at play time.
        saPlayAction = SaPlayAction(action, position)
    }

    fun setAction(action: SaPlayAction) {
        this.saPlayAction = action
    }

    fun audioView(
        audioId: Int?,
        url: String,
        action: AudioAction? = null,
        source: String,
        bundleKv: HomeBundleKV?,
        failReason: String? = null
    ) {
        // First-time flags are looked up only for a positive id, and a missing DAO record counts
        // as not-first; a null or non-positive id sends both first-time fields as null and skips
        // marking the page viewed.
        val firstEvent = if (audioId != null && audioId > 0) {
            dao.getAudioPageFirstEvent() ?: FirstEventItemConst.notFirst
        } else {
            null
        }
        val bundleKey = SaCol.BUNDLE.colName
        // An explicit action argument wins over the stored one. The account first-time flag is
        // sent only while logged in, and result is failure exactly when failReason is neither null
        // nor empty.
        SaUtils.track(
            SaPage.AudioView, mapOf(
                "audio_id" to audioId,
                "action" to (action?.saKey ?: saPlayAction?.action?.saKey),
                "position" to saPlayAction?.position,
                "source" to source,
                "is_device_first_time" to firstEvent?.deviceFirst,
                "is_account_first_time" to
                        if (AccountServiceWrapper.get().isLogin()) firstEvent?.accountFirst else null,
                "start_from" to bundleKv?.startFrom,
                "start_from_detail" to bundleKv?.startFromDetail,
                bundleKey to (kotlin.runCatching {
                    // Any exception while serializing the bundle is caught, so that property
                    // becomes null rather than the event being lost.
                    bundleKv?.bundle?.let { bundle ->
                        Gson().toJson(bundle)
                    }
                }.getOrNull()),
                "result" to if (failReason.isNotNullOrEmpty()) "失败" else "成功",
                "page" to getCurrentPage(),
                "fail_reason" to failReason,
                "url" to url
            )
        )
        // The page is marked viewed only after a successful view, so a failed first view leaves
        // the next view still counted as first.
        if (firstEvent != null && failReason.isNullOrEmpty()) {
            dao.setAudioPageViewed()
        }
    }

    fun audioPlay(
        audioId: Int,
        url: String? = null,
        action: String? = null, source: String, failReason: String? = null, ext: String? = null
    ) {
        // Unlike audioView, the first-time record is always looked up here, with no check on the
        // id.
        val firstEvent = dao.getAudioFirstEvent(audioId) ?: FirstEventItemConst.notFirst
        // Reads the shared field once, so action, position and type all come from the same
        // SaPlayAction even if setAction runs concurrently.
        val playAction = saPlayAction
        SaUtils.track(
            SaPage.AudioPlay,
            mapOf(
                "audio_id" to audioId,
                "action" to (action ?: playAction?.action?.saKey),
                "position" to playAction?.position,
                "source" to source,
                "is_device_first_time" to firstEvent.deviceFirst,
                "is_account_first_time" to
                        if (AccountServiceWrapper.get().isLogin()) firstEvent.accountFirst else null,
                "result" to if (failReason.isNotNullOrEmpty()) "失败" else "成功",
                "fail_reason" to failReason,
                "page" to getCurrentPage(),
                "type" to when (playAction?.menu) {
                    // Type is derived from the stored action's menu; with no stored action, or any
                    // other menu, it is sent as null.
                    MusicMenu.HOME -> "首页播放列表"
                    MusicMenu.Lv2 -> "二级播放列表"
                    else -> null
                },
                "url" to url,
                "ext" to ext
            )
        )
        when (playAction?.action) {
            // Only click and auto plays update the played state; any other action, or none stored,
            // leaves first-time flags unchanged for the next event.
            AudioAction.ClickPlay, AudioAction.AutoPlay -> dao.audioPlayed(audioId)
            else -> {}
        }
    }

    fun audioBookmark(audioId: Int, isCollect: Boolean, source: String, zpResult: ZpResult<*>) {
        // Only the Error variant counts as failure, and only then is the fail reason taken from
        // its exception.
        val failed = zpResult is ZpResult.Error
        SaUtils.track("Audio_Bookmark",
            mapOf(
                "source" to source,
                "audio_id" to audioId,
                "action" to if (isCollect) "收藏" else "取消收藏",
                "result" to if (failed) "失败" else "成功",
                "fail_reason" to (if (zpResult is ZpResult.Error) zpResult.exception.saFailReason() else null)
            )
        )
    }

    fun audioDownload(
        audioId: Int,
        url: String,
        status: AudioDownloadStatusEnum,
        isDownloaded: Boolean,
        source: String
    ) {
        // status_string is set only when the audio is already downloaded and the status is START
        // or CONTINUE, i.e. a download was requested again.
        SaUtils.track(
            "Audio_Download", mapOf(
                "audio_id" to audioId,
                "url" to url,
                "action" to when (status) {
                    // START and CONTINUE share one label; because this when is used as a value,
                    // every enum constant needs a branch.
                    AudioDownloadStatusEnum.CONTINUE, AudioDownloadStatusEnum.START -> {
                        "下载"
                    }
                    AudioDownloadStatusEnum.PAUSE -> "暂停"
                    AudioDownloadStatusEnum.DELETE -> "删除"
                    AudioDownloadStatusEnum.FINISHED -> "下载完成"
                },
                "source" to source,
                "status_string" to if (isDownloaded && (status == AudioDownloadStatusEnum.START || status == AudioDownloadStatusEnum.CONTINUE)) "已完成" else null
            )
        )
    }

    /**
     * Reuses the Audio_Download event name but sends no action, with result fixed to failure.
     */
    fun audioDownloadError(audioId: Int, url: String, source: String, failReason: String) {
        SaUtils.track(
            "Audio_Download", mapOf(
                "audio_id" to audioId,
                "url" to url,
                "source" to source,
                "result" to "失败",
                "fail_reason" to failReason
            )
        )
    }

    // 音乐分享平台点击事件
    fun musicSharePlatformClick(source: String, isInstall: Boolean, result: String, audioId: Int) {
        // The result string is passed through unchanged, so its values are up to the caller.
        SaUtils.track("musicSharePlatformClick",
            mapOf(
                "source" to source,
                "is_install" to isInstall,
                "result" to result,
                "audio_id" to audioId,
            )
        )
    }

    // 音乐分享入口点击事件
    fun musicShareEnterClick(source: String, audioId: Int) {
        // Sends only the source and audio id.
        SaUtils.track("musicShareEnterClick",
            mapOf(
                "source" to source,
                "audio_id" to audioId,
            )
        )
    }

    // 音乐举报入口点击事件
    fun musicReportEntranceClick(audioId: Int) {
        // Sends only the audio id.
        SaUtils.track("musicReportEntranceClick",
            mapOf(
                "audio_id" to audioId
            )
        )
    }
}
