/*
 * A view-model base for emoji and GIF favorites: it fetches pages of online GIFs and adds, deletes
 * or reorders favorites on coroutines, publishing results through LiveData. Each change calls the
 * server first. Only on success does it update the local EmojiDAO, post to its own LiveData and
 * post a code to EmojiGifManager.emojiUpdateLiveData (1 delete, 2 add, 3 reorder). Failures go
 * only to the matching error LiveData. Subclasses define getAllGif.
 */
package com.lorrelix.social.xjfad.manager.emoji

import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.utils.Toasty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.errorMessage
import com.dorbetia.comm.safeApiCall
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.coroutine.AbsViewModel
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.network.Network
import com.dorbetia.resource.R
import com.dorbetia.weibo.widget.chat.emoji.EmojiItem
import com.dorbetia.weibo.widget.chat.emoji.EmojiPackage
import com.lorrelix.social.xjfad.api.Api
import com.lorrelix.social.xjfad.api.getApi
import com.lorrelix.social.xjfad.bean.emoji.AddEmojiResult
import com.lorrelix.social.xjfad.bean.emoji.OnlineGifsResult
import com.lorrelix.social.xjfad.manager.emoji.live.LiveEmojiApi

abstract class BaseEmojiViewModel(val userType: UserType) : AbsViewModel() {
    /**
     * Built once, on first access, through Network.proxy.
     */
    internal val api: LiveEmojiApi by lazy {
        Network.proxy(LiveEmojiApi::class.java)
    }

    /**
     * Calls getApi() on every access; nothing is cached here.
     */
    internal val sirdaxApi: Api
        get() = getApi()

    /**
     * The local store is scoped by the same userType the view model was built with.
     */
    protected val emojiDAO = EmojiDAO(userType)

    val emojiPackagesLiveData: BaseLiveData<List<EmojiPackage>> by lazy { BaseLiveData<List<EmojiPackage>>() }
    val deleteEmojisLiveData by lazy { BaseLiveData<List<EmojiItem>>() }
    val sortEmojisLiveData by lazy { BaseLiveData<List<EmojiItem>>() }
    val addGifsLiveData by lazy { ZpLiveData<AddEmojiResult>() }
    val addGifsErrorLiveData by lazy { BaseLiveData<Pair<Throwable, String?>>() }
    val onlineGifsLiveData by lazy { BaseLiveData<OnlineGifsResult>() }
    val onlineGifsErrorLiveData by lazy { BaseLiveData<Pair<Throwable, Int>>() }

    fun getOnline(type: Int, offset: Int, limit: Int) = launchIO({
        val result = safeApiCall {
            getOnlineResult(type, offset, limit)
        }
        if (result is ZpResult.Success) {
            // A missing item gives an empty item list, so observers still receive hasMore and the
            // offset.
            val packageItem = result.data.item?.toEmojiPackage()
            onlineGifsLiveData.postValue(
                OnlineGifsResult(
                    packageItem?.items ?: emptyList(),
                    result.data.hasMore,
                    offset
                )
            )
        }
    }, {
        onlineGifsLiveData.errorLiveData.postValue(it)
        // Pairing the error with its offset tells the UI which page failed; for example, a failed
        // load at offset 20 posts (error, 20).
        onlineGifsErrorLiveData.postValue(it to offset)
    })

    fun uploadEmoji(path: String) = launchIO {
        uploadEmojiFile(path)
    }

    abstract fun getAllGif()

    fun addGif(
        newUrls: List<String>,
        path: String? = null
    ) = launchIO({
        // An Error result is turned into onAddGiftError with a RuntimeException carrying the
        // server message, the same path a thrown exception takes.
        when (val result = safeApiCall { addGifRet(newUrls) }) {
            is ZpResult.Error -> {
                onAddGiftError(RuntimeException(result.errorMessage()), path)
            }
            is ZpResult.Success -> {
                val emojiList = result.data.emojiList.map {
                    it.toEmojiItem()
                }
                // Stores the items the server returned, converted to EmojiItem, not the raw
                // newUrls.
                emojiDAO.addFavorGif(emojis = emojiList)
                // Echoes newUrls and path so the caller can match the result to its upload.
                val addResult = AddEmojiResult(newUrls, path)
                addGifsLiveData.postValue(addResult)
                // 2: gifs were added
                EmojiGifManager.emojiUpdateLiveData.postValue(2)
            }
        }

    }, {
        onAddGiftError(it, path)
    })

    /**
     * Sends one failure to three observers: this model's add error streams and the shared update
     * stream.
     */
    internal fun onAddGiftError(
        it: Throwable,
        path: String?
    ) {
        addGifsErrorLiveData.postValue(it to path)
        addGifsLiveData.errorLiveData.postValue(it)
        EmojiGifManager.emojiUpdateLiveData.errorLiveData.postValue(it)
    }

    fun delete(emojis: List<EmojiItem>) = launchIO({
        val result = safeApiCall { deleteResult(emojis) }
        // Throwing sends a server error to the error block, so neither the DAO nor any LiveData
        // records the deletion.
        if (result is ZpResult.Error) throw RuntimeException(result.errorMessage())
        emojiDAO.deleteFavors(emojis)
        deleteEmojisLiveData.postValue(emojis)
        // 1: gifs were deleted
        EmojiGifManager.emojiUpdateLiveData.postValue(1)
    }, {
        Toasty.showShort(R.string.social_delete_gif_failed)
        deleteEmojisLiveData.errorLiveData.postValue(it)
        EmojiGifManager.emojiUpdateLiveData.errorLiveData.postValue(it)
    })

    fun sortToFront(
        emojis: List<EmojiItem>
    ) = launchUI({
        // Follows the same pattern as delete: a server error is thrown, and the local reorder and
        // the posts are skipped.
        val result = safeApiCall { sortToFrontRet(emojis) }
        if (result is ZpResult.Error) throw RuntimeException(result.errorMessage())
        emojiDAO.sortToFont(emojis)
        sortEmojisLiveData.postValue(emojis)
        // 3: gifs were reordered
        EmojiGifManager.emojiUpdateLiveData.postValue(3)
    }, {
        Toasty.showLong(R.string.social_sort_gif_failed)
        sortEmojisLiveData.errorLiveData.postValue(it)
        EmojiGifManager.emojiUpdateLiveData.errorLiveData.postValue(it)

    })
}
