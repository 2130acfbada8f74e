/*
 * A no-argument function object; each invoke builds a new BaseLiveData to hold lists of
 * EmojiPackage.
 */
package com.lorrelix.social.xjfad.manager.emoji

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.weibo.widget.chat.emoji.EmojiPackage

internal object EmojiPackagesLiveDataInit : Function0<BaseLiveData<List<EmojiPackage>>> {
    override fun invoke() = BaseLiveData<List<EmojiPackage>>()
}
