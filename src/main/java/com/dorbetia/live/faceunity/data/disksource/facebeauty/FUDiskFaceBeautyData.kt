package com.dorbetia.live.faceunity.data.disksource.facebeauty

/**
 * The beauty settings kept on disk between sessions: every parameter value by key and the filter.
 */
class FUDiskFaceBeautyData {
    var params: HashMap<String, Double> = HashMap()
    var filterName: String = ""
    var filterIntensity: Double = 0.0
}
