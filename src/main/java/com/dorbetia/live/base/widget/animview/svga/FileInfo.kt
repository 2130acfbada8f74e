/*
 * Pairs a local file with its source URL, derives a FileType from the URL suffix and an initial
 * priority from that type. Equality and hashing use only the file and URL, so type, tag and
 * priority never affect them. Priority holds the numeric levels, and its own comments mark the
 * larger values as higher priority.
 */
package com.dorbetia.live.base.widget.animview.svga

import java.io.File

data class FileInfo (
    val file: File,
    val url: String,
    val type: FileType = when {
        url.endsWith(".mp4") -> FileType.MP4
        url.endsWith(".bundle") -> FileType.FACE_BUNDLE
        url.endsWith(".json") -> FileType.JSON
        else -> FileType.SVGA
    }
){
    var tag:Any? = null
    // Seeded from type, so an .mp4 URL starts at GIFT (20). Callers may overwrite it or set it to
    // null.
    var priority: Int? = when (type) {
        FileType.SVGA, FileType.MP4 -> Priority.GIFT

        FileType.FACE_BUNDLE -> Priority.FACE_BUNDLE
        FileType.JSON -> Priority.JSON
        FileType.MUSIC -> Priority.MUSIC
        FileType.CAR_MODEL -> Priority.CAR_MODEL
    }

    override fun equals(other: Any?): Boolean {
        return if(other is FileInfo) {
            file.path == other.file.path
                    && this.url == other.url
        }else{
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        var result = file.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "{$url, $file, priority=$priority, $tag}"
    }

    enum class FileType {
        SVGA, MP4, FACE_BUNDLE, CAR_MODEL, JSON, MUSIC
    }

    object Priority {
        const val NONE = 0
        const val JSON = 1

        /** 预加载文件 */
        const val PRELOAD_FILES = 19

        /** 礼物 */
        const val GIFT = 20

        /** 人脸 bundle */
        const val FACE_BUNDLE = 30
        /** 坐骑 */
        const val CAR_MODEL = 10
        /** 后台播放音乐，优先级很高 */
        const val MUSIC = 98
        /** 坐骑，在坐骑页面挂载，优先级高 */
        const val CAR_MODEL_IN_CAR_PAGE = 99

        /** 坐骑，高优先级下载 */
        const val CAR_MODEL_HIGH_PRIORITY = 100
    }
}
