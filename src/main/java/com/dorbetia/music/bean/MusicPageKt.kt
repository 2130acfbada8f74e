/*
 * Maps each MusicMenu value to a MusicPage; the exhaustive when means any new menu value needs a
 * branch here.
 */
@file:JvmName("MusicPageKt")

package com.dorbetia.music.bean

/**
 * 音乐播放菜单转播放页
 */
fun MusicMenu.toPage() = when (this) {
    MusicMenu.HOME -> MusicPage.HOME
    MusicMenu.Lv2 -> MusicPage.PLAYER
}
