/*
 * Routes share requests to one ShareInterface implementation per Flavor. Implementations are
 * stored with register, and each share call looks up the handler for DevConstants.FLAVOR. If no
 * handler is registered for that flavor, the call silently does nothing, so register must run
 * before sharing. canShare asks AppEntry and does not check whether a handler exists.
 */
package com.dorbetia.live.base.share

import android.content.Context
import android.graphics.Bitmap
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.utils.AppEntry

object ShareBridge {
    /**
     * Registering the same flavor again replaces the earlier handler.
     */
    private val handles = mutableMapOf<Flavor, ShareInterface>()
    fun register(flavor: Flavor, handle: ShareInterface) {
        handles[flavor] = handle
    }

    fun canShare(): Boolean {
        return AppEntry.canShare()
    }

    fun shareCar(context: Context, bmp: Bitmap) {
        handles[DevConstants.FLAVOR]?.shareCar(context, bmp)
    }

    fun shareRoom(
        context: Context,
        roomId: Int,
        showLink: Boolean,
        roomCover: String,
        streamerCard: AccountCard?,
        source: String
    ) {
        handles[DevConstants.FLAVOR]?.shareRoom(context, roomId, showLink, roomCover, streamerCard, source)
    }

    /**
     * When callers omit them, type defaults to the official-channel type and title to an empty
     * string.
     */
    fun shareImage(
        context: Context,
        roomId: Int,
        imageUrl: String,
        source: String,
        type: Int = ShareInterface.TYPE_OFFICIAL_CHANNEL,
        title: String = "",
    ) {
        handles[DevConstants.FLAVOR]?.shareImage(context, roomId, imageUrl, source, type, title)
    }
}
