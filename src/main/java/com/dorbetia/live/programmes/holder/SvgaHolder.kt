/*
 * Base list holder that plays or stops a looping SVGA "live" badge and follows its view's window
 * attachment. It also holds the streaming checks and user-card routing that the program cells
 * share.
 */
package com.dorbetia.live.programmes.holder

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.ext.urlEncode
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.inflate
import com.dorbetia.live.programmes.bean.LiveShowItem
import com.dorbetia.live.programmes.widget.RecyclerItemSvgaView
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.opensource.svgaplayer.SimpleSVGACallback

open class SvgaHolder(parent: ViewGroup, @LayoutRes layoutId: Int) : RecyclerView.ViewHolder(parent.inflate(layoutId)) {
    /**
     * The listener remembers the position and view from the last startSvga call. On reattach it
     * restarts the animation only if the holder still sits at that position, and it stops the
     * animation on every detach.
     */
    private val svgaAttachListener = object : RecyclerItemSvgaView.AttachListener {
        var position = RecyclerView.NO_POSITION
        var view: RecyclerItemSvgaView? = null

        override fun onAttachedToWindow() {
            if (position == adapterPosition) {
                startSvga(view)
            }
        }

        override fun onDetachedFromWindow() {
            stopSvga(view)
        }
    }

    /**
     * Makes the view visible, plays the asset (living20.svga unless given another), then hooks the
     * listener to the view. The position is captured here so that a later reattach can be checked
     * against it.
     */
    fun startSvga(view: RecyclerItemSvgaView?, assetsPath: String = "living20.svga") {
        view?.toVisible()
        view?.setSvgaAssetsPath(assetsPath, object : SimpleSVGACallback() {}, true)
        view?.attachListener = svgaAttachListener
        svgaAttachListener.position = adapterPosition
        svgaAttachListener.view = view
    }

    /**
     * Stopping also hides the view (gone), so non-streaming rows take no space for the badge.
     */
    fun stopSvga(view: RecyclerItemSvgaView?) {
        view?.stopAnimation()
        view?.toGone()
    }

    /**
     * The show's start and end are in seconds and are scaled to milliseconds. The item counts as
     * playing only while the time is within [start, end) and the item is also streaming.
     */
    fun isPlaying(item: LiveShowItem): Boolean {
        val now = TimestampUtils.getTimestamp()
        if (item.startTime * 1000L <= now && item.endTime * 1000L > now) {
            return isOnLine(item)
        }
        return false
    }

    fun isOnLine(item: LiveShowItem): Boolean {
        return item.isStreaming
    }

    /**
     * The account id is URL-encoded and given the "uid_" prefix before it is put into the route
     * query, along with a fixed source label.
     */
    fun toUserCard(item: LiveShowItem){
        val uid = item.accountId.urlEncode()
        val from = "单期节目单"
        RouterHolder.route("zvod://badamlive/userDialog/?uid=uid_${uid}&from=$from")
    }
}
