/*
 * Loads the GIF emoji packages for live users. A cached list is reused as it stands when it holds
 * a favorite package. Otherwise the GIF list is fetched, the collected favorites are put in front
 * of it, and the result is saved and posted. Errors from the GIF fetch go to the error LiveData.
 */
package com.lorrelix.social.live.viewModel

import com.dorbetia.live.base.bean.UserType
import com.dorbetia.network.Network
import com.dorbetia.weibo.widget.chat.emoji.EmojiPackageType
import com.lorrelix.social.xjfad.manager.emoji.BaseEmojiViewModel
import com.lorrelix.social.xjfad.manager.emoji.live.LiveEmojiApi
import com.lorrelix.social.xjfad.manager.emoji.toEmojiPackage
import com.lorrelix.social.xjfad.manager.emoji.toEmojiPackage2

class LiveEmojiViewModel : BaseEmojiViewModel(UserType.LIVE) {


    override fun getAllGif() {
        launchIO(
            block = {
                // 如果已经有gif的缓存就禁止网络请求
                val cacheList = emojiDAO.getCacheList()
                cacheList?.forEach {
                    if (it.type == EmojiPackageType.FAVORITE) {
                        emojiPackagesLiveData.postValue(cacheList)
                        // This leaves the whole block, so neither the network nor the save is
                        // reached.
                        return@launchIO
                    }
                }
                // 获取gif表情包列表
                val list = (api.getGifList().list ?: emptyList()).toEmojiPackage2().toMutableList()
                // 如果有最爱表情则在前面添加
                try {
                    // A failure here is caught locally, so the GIF list is still saved and posted
                    // without favorites. A failure of getGifList instead reaches onError.
                    val collect = api.getCollectList(0, 200).item
                    if (collect != null) {
                        list.add(0, collect.toEmojiPackage())
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                emojiDAO.save(list)
                emojiPackagesLiveData.postValue(list)
            },
            onError = {
                emojiPackagesLiveData.errorLiveData.postValue(it)
            }
        )
    }
}
