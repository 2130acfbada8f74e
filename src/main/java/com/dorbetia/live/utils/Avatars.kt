package com.dorbetia.live.utils

import com.dorbetia.live.base.utils.QiniuUtils

/**
 * Sample avatars for the debug tools that fake room messages.
 */
object Avatars {
    private val urls = listOf(
        "https://images.example/avatar_01.jpg",
        "https://assets.example/avatar_02.jpeg",
        "https://images.example/avatar_03.jpg",
        "https://images.example/avatar_04.jpg",
        "https://images.example/avatar_05.jpg",
        "https://images.example/avatar_06.jpg",
        "https://assets.example/avatar_07.jpeg",
        "https://assets.example/avatar_08.jpeg",
    )

    /**
     * A random sample avatar, in the version of [size] pixels.
     */
    fun randomBySize(size: Int): String {
        return QiniuUtils.getVersionUrl(urls.random(), size)
    }
}
