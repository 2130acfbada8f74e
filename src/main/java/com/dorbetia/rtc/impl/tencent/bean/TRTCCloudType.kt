package com.dorbetia.rtc.impl.tencent.bean

/**
 * isMain is true only for Main; every other type counts as auxiliary.
 */
enum class TRTCCloudType{
    Main, // 主
    FaceU, // 辅助-美颜
    Music, // 辅助-音效
    OtherRoom // 辅助-跨房连麦
}
