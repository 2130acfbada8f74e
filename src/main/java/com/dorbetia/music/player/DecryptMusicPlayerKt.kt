@file:JvmName("DecryptMusicPlayerKt")

package com.dorbetia.music.player

import com.dorbetia.network.api.AudioBaseItem

/**
 * 拓展 AudioBaseItem 类型 转 AudioItem 类型
 */
fun AudioBaseItem.toAudioItem() = AudioItem(id, url)
