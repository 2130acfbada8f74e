package com.lorrelix.social

/**
 * 功能描述：全局的Flag打开
 */
object SirdaxPermFlag {

    // 需要 record audio
    const val RECORD_AUDIO_MASK = 1 shl 0

    // 需要 camera
    const val CAMERA_MASK = 1 shl 1

    // 需要 write storage
    const val WRITE_MASK = 1 shl 2

    // 需要 location
    const val LOCATION_MASK = 1 shl 3

}
