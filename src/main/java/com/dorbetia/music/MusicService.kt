/*
 * Implements IMusicService with no state of its own. Each method forwards to a class in this
 * module: MusicHelper, screen launchers, analytics utilities, lyric download management, or
 * controller constructors. This gives other modules access to music features through the interface
 * that MusicProvider registers. Methods that return a fragment or controller build a new instance
 * on every call.
 */
package com.dorbetia.music

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorbetia.chorus.dialog.ChorusMainDialog
import com.dorbetia.chorus.utils.ChorusSaUtils
import com.dorbetia.comm.ZpResult
import com.dorbetia.live.base.download.ZpDownloader
import com.dorbetia.live.base.download.toDownloadResourceListener
import com.dorbetia.live.fragment.ILiveDetailFragment
import com.dorbetia.music.download.DownloadListActivity
import com.dorbetia.music.favorite.FavoriteMusicActivity
import com.dorbetia.music.lyric.LyricDownloadManager
import com.dorbetia.music.player.MusicPlayerActivityV2
import com.dorbetia.music.profile.ProfileMusicTabFragment
import com.dorbetia.music.room.KtvLyricViewController
import com.dorbetia.music.room.ModuleRoomMusicEntranceController
import com.dorbetia.music.sa.MusicSaUtils
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.network.api.AudioLabelItem

class MusicService: IMusicService {

    /**
     * Does nothing beyond the interface's own onInit.
     */
    override fun onInit() {
        super.onInit()
    }

    /**
     * Opens the favorites screen with an explicit intent built from the given activity.
     */
    override fun startMusicFavoriteList(activity: Activity) {
        activity.startActivity(Intent(activity, FavoriteMusicActivity::class.java))
    }

    override fun startMusicDownloadList(context: Context) {
        context.startActivity(Intent(context, DownloadListActivity::class.java))
    }

    /**
     * Each call returns a new profile music tab fragment built from the account id, the self flag
     * and the nickname.
     */
    override fun crateMusicTab(accountId: String, isSelf: Boolean, nickname: String): Fragment {
        return ProfileMusicTabFragment.newInstance(accountId, isSelf, nickname)
    }

    override fun getFmtArtist(singers: List<AudioLabelItem>): String {
        return MusicHelper.getFmtArtist(singers)
    }

    /**
     * Uses MusicHelper's defaults, so the title row is shown and the text takes the fallback
     * color.
     */
    override fun buildPublishList(content: LinearLayout, data: AudioBaseItem) {
        MusicHelper.buildPublishList(content, data)
    }

    override fun heartbeatAnimation(view: View) {
        MusicHelper.heartbeatAnimation(view)
    }

    /**
     * The whole list, the item to play first and the load-more callback are handed to the player
     * screen together. The callback's interface extends Serializable.
     */
    override fun startMusicPlayerActivity(
        context: Context,
        source: MusicPlayerEntrySource,
        title: String,
        list: List<AudioBaseItem>,
        playBean: AudioBaseItem,
        loadMoreListener: MusicLoadMoreListener
    ) {
        MusicPlayerActivityV2.start(context, source, title, list, playBean, loadMoreListener = loadMoreListener)
    }

    /**
     * The collect flag and the request result are forwarded unchanged to the music analytics
     * helper.
     */
    override fun trackAudioBookmark(
        audioId: Int,
        isCollect: Boolean,
        source: String,
        zpResult: ZpResult<*>
    ) {
        MusicSaUtils.audioBookmark(audioId, isCollect, source, zpResult)
    }

    /**
     * The dialog is shown through the caller's FragmentManager, using the given rect and the two
     * flags as they are.
     */
    override fun showChorusMainDialog(
        fm: FragmentManager,
        tseRect: Rect,
        hasEnableOrderSongTool: Boolean,
        isKtv: Boolean
    ) {
        ChorusMainDialog.show(fm, tseRect, hasEnableOrderSongTool, isKtv)
    }

    /**
     * Wraps the given live detail fragment in a new entrance controller.
     */
    override fun createRoomMusicEntranceController(fragment: ILiveDetailFragment): IRoomMusicEntranceController {
        return ModuleRoomMusicEntranceController(fragment)
    }

    override fun createKtvLyricViewController(
        fragment: Fragment,
        roomId: Int,
        container: ViewGroup,
        source: IAbsLyricViewController.Source
    ): IKtvLyricViewController {
        return KtvLyricViewController(fragment, roomId, container, source)
    }

    override fun loadMusicLrc(lrcUrl: String, listener: ZpDownloader.Listener) {
        LyricDownloadManager.preload(lrcUrl, listener.toDownloadResourceListener())
    }

    override fun deleteDownloadDir() {
        LyricDownloadManager.deleteDownloadDir()
    }

    /**
     * The room id is passed straight to the chorus analytics helper, as it is in
     * trackKaraokeEntranceShow below.
     */
    override fun trackKaraokeEntranceClick(roomId: Int) {
        ChorusSaUtils.trackKaraokeEntranceClick(roomId)
    }

    override fun trackKaraokeEntranceShow(roomId: Int) {
        ChorusSaUtils.trackKaraokeEntranceShow(roomId)
    }

    /**
     * Always returns true.
     */
    override fun isHasMusicTab(): Boolean = true
}
