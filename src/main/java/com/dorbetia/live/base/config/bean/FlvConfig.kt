/*
 * Holds Gson-mapped FLV settings: a top-level extractor flag plus a nested video_tag group, all
 * false by default.
 */
package com.dorbetia.live.base.config.bean

import com.google.gson.annotations.SerializedName

class FlvConfig {

    @JvmField
    @SerializedName("bz_extractors_factory_enable")
    var bzExtractorsFactoryEnable: Boolean = false

    @SerializedName("video_tag")
    val videoTag: VideoTagConfig = VideoTagConfig()

    data class VideoTagConfig(
        @JvmField
        @SerializedName("sequence_header_parse_avc_enable")
        val sequenceHeaderParseAvcEnable: Boolean = false,
        @JvmField
        val report: Boolean = false
    )
}
