/*
 * Maps gift animation and effect URLs to local files under the app's external download directory,
 * and requests gift downloads by posting an event on the default EventBus. Each path helper
 * returns null for an empty URL. Otherwise it builds a File from a directory and the last segment
 * of the URL path, with gift files prefixed by the gift id and an underscore and effect files not.
 * The Gift-taking overloads pick a URL by animation type and lead into getGiftAnimFile or
 * getGiftMp4File. Paths are only computed here; no helper checks that the file exists.
 */
package com.dorbetia.live.dao

import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.bean.gift.GiftAnimType
import com.dorbetia.live.event.gift.DownloadGiftAnimEvent
import com.blankj.utilcode.util.PathUtils
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.net.URL

object GiftDownloadUtils {

    private val downloadDir: String
        get() = PathUtils.getExternalAppDownloadPath()

    /**
     * Resolved once on first access, so a later change in the download path is not picked up;
     * unlike effectDir, this directory and mp4Dir are not created here.
     */
    val svgaDir: File by lazy { File(downloadDir, "/gift/") }

    val mp4Dir: File by lazy { File(downloadDir, "/gift_mp4/") }

    val effectDir: File by lazy {
        val dir = File(downloadDir, "/give_effect/")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        dir
    }

    /**
     * Only posts the event with the id and 0; the download itself is left to whoever handles
     * DownloadGiftAnimEvent.
     */
    fun downloadGift(giftId: Int) {
        EventBus.getDefault().post(
            DownloadGiftAnimEvent(
                giftId,
                0
            )
        )
    }

    /**
     * Removes the main and thumbnail files for the gift's default anim types; an entry that is
     * null because of an empty URL is skipped, and delete results are ignored.
     */
    fun deleteGiftFile(gift: Gift) {
        val list = listOf(
            getGiftAnimFile(gift),
            getGiftAnimThumbFile(gift)
        )
        list.filterNotNull().forEach { file ->
            file.delete()
        }
    }

    fun getEffectFile(url: String): File? {
        if (url.isEmpty()){
            return null
        }
        return File(effectDir, getUrlFileName(url))
    }

    fun getGiftSvgaFile(gift: Gift): File? {
        return getGiftSvgaFile(gift.id, gift.svgaUrl)
    }

    fun getGiftThumbSvgaFile(gift: Gift): File? {
        return getGiftSvgaFile(gift.id, gift.thumbSvgaUrl)
    }

    fun getGiftSvgaFile(id: Int, url: String): File? {
        return getGiftAnimFile(id, GiftAnimType.SVGA, url)
    }

    fun getGiftMp4File(gift: Gift): File? {
        return getGiftMp4File(gift.id, gift.mp4Url)
    }

    fun getGiftThumbMp4File(gift: Gift): File? {
        return getGiftMp4File(gift.id, gift.thumbMp4Url)
    }

    fun getGiftMp4File(id: Int, url: String): File? {
        if (url.isEmpty()){
            return null
        }
        return File(mp4Dir, "${id}_${getUrlFileName(url)}")
    }

    fun getGiftAnimFile(gift: Gift, type:GiftAnimType = gift.animType): File? {
        val url = when(type){
            GiftAnimType.SVGA -> gift.svgaUrl
            GiftAnimType.MP4 -> gift.mp4Url
        }
        return getGiftAnimFile(gift.id, type, url)
    }

    fun getGiftAnimThumbFile(gift: Gift, type:GiftAnimType = gift.animThumbType): File? {
        val url = when(type){
            GiftAnimType.SVGA -> gift.thumbSvgaUrl
            GiftAnimType.MP4 -> gift.thumbMp4Url
        }
        return getGiftAnimFile(gift.id, type, url)
    }

    /**
     * For id 12 and a URL whose path is /a/b/rose.svga, SVGA gives svgaDir/12_rose.svga and MP4
     * gives mp4Dir/12_rose.svga.
     */
    fun getGiftAnimFile(giftId: Int, type: GiftAnimType, url: String): File? {
        if (url.isEmpty()){
            return null
        }
        val dir = when(type){
            GiftAnimType.SVGA -> svgaDir
            GiftAnimType.MP4 -> mp4Dir
        }
        return File(dir, "${giftId}_${getUrlFileName(url)}")
    }

    fun getPreloadEffectFile(dir: File, url: String): File? {
        if (url.isEmpty() || !dir.exists()){
            return null
        }
        return File(dir, getUrlFileName(url))
    }

    /**
     * The query is not part of URL.path, so a path /a/b/rose.svga followed by ?v=2 still gives
     * rose.svga; a path ending in a slash gives an empty name, and a string that is not a valid
     * URL throws MalformedURLException.
     */
    fun getUrlFileName(urlString: String): String {
        val url = URL(urlString)
        val path = url.path
        val paths = path.split("/")
        return paths.last()
    }
}
