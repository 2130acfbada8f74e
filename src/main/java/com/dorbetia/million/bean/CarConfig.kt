/*
 * Pairs a car id with its main 3D model and an optional text model, and compares two configs by
 * model ids.
 */
package com.dorbetia.million.bean

import com.google.gson.annotations.SerializedName

data class CarConfig(
    @SerializedName("car_id") val carId: Int,
    val model: Car3DModelConfig,
    @SerializedName("model_text") val modelText: Car3DModelConfig?
) {
    /**
     * The car id is ignored here, so two cars with the same model ids count as equal.
     */
    fun modelEqual(otherConfig: CarConfig): Boolean {
        return model.id == otherConfig.model.id
                && modelTextEqual(otherConfig)
    }

    /**
     * Two null text models match, while one null and one present do not; otherwise only ids are
     * compared.
     */
    fun modelTextEqual(otherConfig: CarConfig): Boolean {
        return (modelText == null && otherConfig.modelText == null)
                || (modelText != null && otherConfig.modelText != null && modelText.id == otherConfig.modelText.id)

    }
}
