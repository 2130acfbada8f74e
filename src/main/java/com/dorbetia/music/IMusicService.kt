/*
 * Service contract gathering music features behind one interface. These are player, download and
 * favorite screens, the chorus dialog, a profile music tab, room entrance and KTV lyric
 * controllers, lyric loading, artist formatting, bookmark tracking, a heartbeat animation and
 * download-dir removal. Callers pass in the Android context, activity, fragment manager or
 * container that each feature needs, and get back controllers or fragments for the features with
 * lifecycles.
 */
package com.dorbetia.music

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorbetia.base.service.IService
import com.dorbetia.comm.ZpResult
import com.dorbetia.live.base.download.ZpDownloader
import com.dorbetia.live.fragment.ILiveDetailFragment
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.network.api.AudioLabelItem

interface IMusicService : IService {
    /**
     * The list and playBean are passed in along with a load-more listener, so the player can
     * request further items beyond the given list.
     */
    fun startMusicPlayerActivity(
        context: Context,
        source: MusicPlayerEntrySource,
        title: String,
        list: List<AudioBaseItem>,
        playBean: AudioBaseItem,
        loadMoreListener: MusicLoadMoreListener
    )
    fun startMusicDownloadList(context: Context)
    fun startMusicFavoriteList(activity: Activity)
    fun showChorusMainDialog(fm: FragmentManager, tseRect: Rect, hasEnableOrderSongTool: Boolean, isKtv: Boolean)
    fun crateMusicTab(accountId: String, isSelf: Boolean, nickname: String): Fragment
    fun isHasMusicTab(): Boolean
    fun createRoomMusicEntranceController(fragment: ILiveDetailFragment): IRoomMusicEntranceController
    fun trackKaraokeEntranceShow(roomId: Int)
    fun trackKaraokeEntranceClick(roomId: Int)
    /**
     * The result is delivered through the ZpDownloader listener and not returned.
     */
    fun loadMusicLrc(lrcUrl: String, listener: ZpDownloader.Listener)
    fun getFmtArtist(singers: List<AudioLabelItem>): String
    fun buildPublishList(content: LinearLayout, data: AudioBaseItem)
    /**
     * The returned controller draws into the given container, and source tells it which screen it
     * is used on.
     */
    fun createKtvLyricViewController(
        fragment: Fragment,
        roomId: Int,
        container: ViewGroup,
        source: IAbsLyricViewController.Source,
    ): IKtvLyricViewController
    fun trackAudioBookmark(audioId: Int, isCollect: Boolean, source: String, zpResult: ZpResult<*>)
    fun heartbeatAnimation(view: View)
    fun deleteDownloadDir()
}
