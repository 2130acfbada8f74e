/*
 * Builds a message string for the float banner's width measurement, combining the dot layout
 * width, the banner pager's layout width and the dot parameters serialized to JSON.
 */
package com.dorbetia.live.widget.room

import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.databinding.ViewRoomFloatBannerBinding
import com.dorbetia.live.widget.FloatBannerDotLayout
import io.reactivex.Observable

/**
 * [RoomFloatBannerView.mesureWidth]
 */
internal class MesureWidthMessage(
    private val dotLayoutWidth: Int,
    private val binding: ViewRoomFloatBannerBinding,
    private val dotParamers: FloatBannerDotLayout.Params
): () -> Any? {
    override fun invoke(): Any? {
        val params: Any = dotParamers
        // Rejects an Observable before serialization, since it cannot be converted to JSON.
        if (params is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        val json = disableHtmlGson.toJson(params)
        return "mesureWidth: dotLayoutWidth=$dotLayoutWidth, vpFloatBanner.layoutParams.width=${binding.vpFloatBanner.layoutParams.width}, dotParamers=$json"
    }
}
