/*
 * Gson-mapped 3D model entry with an id, a model URL, model info and texture URLs.
 */
package com.dorbetia.million.bean

import com.google.gson.annotations.SerializedName

data class Car3DModelConfig(
    val id: Int,
    @SerializedName("model_url") val modelUrl: String,
    @SerializedName("model_info") val modelInfo: String,
    @SerializedName("tex_url") val texUrl: List<String>
)
