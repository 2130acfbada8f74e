/*
 * Pairs a video file with its md5 string, which defaults to empty.
 */
package com.tencent.qgame.bean

import java.io.File

data class VideoInfo(val file: File, val md5: String = "")
