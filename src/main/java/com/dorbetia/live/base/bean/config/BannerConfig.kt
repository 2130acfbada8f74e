/*
 * Gson-mapped config holding one default download URL, left empty when the JSON omits it.
 */
package com.dorbetia.live.base.bean.config

import com.google.gson.annotations.SerializedName

class BannerConfig {
    @SerializedName("default_download_url")
    val defaultDownloadUrl: String = ""
}
