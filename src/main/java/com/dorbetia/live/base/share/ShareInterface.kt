/*
 * Contract that each flavor's share handler implements and that ShareBridge forwards its calls to.
 * The companion's integer constants are the values used for shareImage's type parameter.
 */
package com.dorbetia.live.base.share

import android.content.Context
import android.graphics.Bitmap
import com.dorbetia.live.base.bean.AccountCard
import kotlin.annotation.AnnotationRetention

interface ShareInterface {
    fun shareCar(context: Context, bmp: Bitmap)
    fun shareRoom(
        context: Context,
        roomId: Int,
        showLink: Boolean,
        roomCover: String,
        starAccountCard: AccountCard?,
        source: String
    )

    fun shareImage(
        context: Context,
        roomId: Int,
        imageUrl: String,
        source: String,
        type: Int,
        title: String,
    )

    /**
     * Source retention means the annotation is dropped at compile time and is not present at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ShareType

    /**
     * ShareBridge.shareImage uses TYPE_OFFICIAL_CHANNEL (3) as its default type.
     */
    companion object {
        const val TYPE_SCREEN_SHOT = 1 //截图
        const val TYPE_LIVE_END = 2 //直播结束
        const val TYPE_OFFICIAL_CHANNEL = 3 //官方渠道
    }
}
