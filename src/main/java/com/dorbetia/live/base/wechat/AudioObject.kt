/*
 * Shares music to WeChat by copying the URL and lyric fields onto a WXMusicObject and handing it,
 * with the thumbnail, to the base sendReq.
 */
package com.dorbetia.live.base.wechat

import android.content.Context
import android.graphics.Bitmap
import com.tencent.mm.opensdk.modelmsg.WXMusicObject
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * 音频分享
 */
class AudioObject(title: String, description: String, musicUrl: String) :
    MessageObject(title, description) {
    var musicUrl = musicUrl
    var musicdataUrl = ""
    var musicLowBandUrl = ""
    var musicLowBandDataUrl = ""
    var songLyric = ""

    /**
     * The four URL fields and songLyric are copied even when they are empty strings, with no
     * emptiness check as in sendReq.
     */
    override fun shareImpl(context: Context, api: IWXAPI, thumbImage: Bitmap?) {
        val music = WXMusicObject()
        music.musicUrl = musicUrl
        music.musicDataUrl = musicdataUrl
        music.musicLowBandDataUrl = musicLowBandDataUrl
        music.musicLowBandUrl = musicLowBandUrl
        music.songLyric = songLyric
        sendReq(api, music, thumbImage)
    }
}
