/*
 * Loads the Weibo emoji packages on an IO coroutine and posts them to emojiPackagesLiveData. The
 * cache wins when it already holds a FAVORITE package. Otherwise the GIF list is fetched and the
 * collected package is put in front of it. The result is cached and then posted. Errors outside
 * the collect call go to errorLiveData.
 */
package com.lorrelix.social.weibo

import com.dorbetia.live.base.bean.UserType
import com.dorbetia.network.Network
import com.dorbetia.weibo.widget.chat.emoji.EmojiPackageType
import com.lorrelix.social.xjfad.manager.emoji.BaseEmojiViewModel
import com.lorrelix.social.xjfad.manager.emoji.live.LiveEmojiApi
import com.lorrelix.social.xjfad.manager.emoji.toEmojiPackage
import com.lorrelix.social.xjfad.manager.emoji.toEmojiPackage2

class WeiboEmojiViewModel : BaseEmojiViewModel(UserType.WEIBO) {

    override fun getAllGif() {
        launchIO({
            val oldList = emojiDAO.getCacheList()
            // If a cache has no FAVORITE package, it is fetched again.
            if (oldList?.any { it.type == EmojiPackageType.FAVORITE } == true) {
                emojiPackagesLiveData.postValue(oldList)
                return@launchIO
            }
            val list = (api.getGifList().list ?: emptyList()).toEmojiPackage2().toMutableList()
            try {
                // Page 0 with 200 items; a failure here is only logged, so the GIF packages still
                // load.
                val result = api.getCollectList(0, 200)
                result.item?.let {
                    // Index 0 puts the collected package before every GIF package.
                    list.add(0, it.toEmojiPackage())
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            emojiDAO.save(list)
            emojiPackagesLiveData.postValue(list)
        }, {
            emojiPackagesLiveData.errorLiveData.postValue(it)
        })
    }
}
