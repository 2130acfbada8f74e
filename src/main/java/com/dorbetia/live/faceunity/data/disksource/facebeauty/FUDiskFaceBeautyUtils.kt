package com.dorbetia.live.faceunity.data.disksource.facebeauty

import com.dorbetia.android.GlobalContext
import com.dorbetia.live.faceunity.ui.entity.FaceBeautyFilterBean
import com.faceunity.core.model.facebeauty.FaceBeauty
import org.json.JSONObject
import java.io.File

/**
 * Reads and writes [FUDiskFaceBeautyData] as JSON in the app's files directory.
 */
object FUDiskFaceBeautyUtils {
    private const val FILE_NAME = "fu_face_beauty.json"
    private const val KEY_PARAMS = "params"
    private const val KEY_FILTER_NAME = "filter_name"
    private const val KEY_FILTER_INTENSITY = "filter_intensity"

    private val file: File
        get() = File(GlobalContext.get().filesDir, FILE_NAME)

    /**
     * Copies [faceBeauty] into [data] and writes it. A filter not among [filters] is stored as the
     * first one, the "no filter" entry.
     */
    @JvmStatic
    fun saveFaceBeautyData2File(data: FUDiskFaceBeautyData, faceBeauty: FaceBeauty, filters: List<FaceBeautyFilterBean>) {
        data.params = HashMap(faceBeauty.params)
        val filter = filters.firstOrNull { it.key == faceBeauty.filterName }
        data.filterName = filter?.key ?: filters.firstOrNull()?.key ?: ""
        data.filterIntensity = if (filter != null) faceBeauty.filterIntensity else 0.0
        val json = JSONObject()
        json.put(KEY_PARAMS, JSONObject(data.params as Map<*, *>))
        json.put(KEY_FILTER_NAME, data.filterName)
        json.put(KEY_FILTER_INTENSITY, data.filterIntensity)
        try {
            file.writeText(json.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The saved settings, or null when none were saved or the file can't be read.
     */
    @JvmStatic
    fun loadFaceBeautyData(): FUDiskFaceBeautyData? {
        val file = file
        if (!file.isFile) return null
        return try {
            val json = JSONObject(file.readText())
            FUDiskFaceBeautyData().apply {
                val params = json.getJSONObject(KEY_PARAMS)
                params.keys().forEach { key -> this.params[key] = params.getDouble(key) }
                filterName = json.optString(KEY_FILTER_NAME)
                filterIntensity = json.optDouble(KEY_FILTER_INTENSITY, 0.0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
