/*
 * Keeps prefetched data for the live home screen (category list, room list and banners) in
 * process-wide state so the screen can show it before its own requests finish. init resets that
 * state and starts the category request. Each network callback runs on the main thread and
 * replaces its list wholesale. Rooms are cached as JSON in a file under the cache directory and
 * banners as JSON in SPUtils preferences. The cache read parses on a background thread and applies
 * its result in onSuccess, where rooms already fetched from the network take precedence through
 * ignoreCache.
 */
package com.dorbetia.live.home.recommend

import android.content.Context
import com.dorbetia.library.log.L
import com.dorbetia.live.api.LiveApi
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.bean.room.RoomListData
import com.dorbetia.live.base.utils.getDisableHtmlGson
import com.dorbetia.live.bean.LiveCategoryRspMsg
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.bean.RoomsResult
import com.dorbetia.live.home.advertisement.AdvertisementManager
import com.dorbetia.network.Network
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.SimpleObserver
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

internal object LiveHomePrefetchHelper {

    /**
     * Created on first use, so Network.proxy is not called until the first request is made.
     */
    private val liveApi by lazy {
        Network.proxy(LiveApi::class.java)
    }

    private const val TAG = "LiveHomeHelper"
    /**
     * Each successful fetch or cache read clears and refills it rather than appending;
     * getRoomResult hands out a copy, so callers cannot change it through the result.
     */
    private val prefetchRooms = ArrayList<Room>()
    /**
     * Public and mutable; filled either from the banner request or from the banner JSON stored in
     * preferences.
     */
    var prefetchBanners = ArrayList<LiveHotBanner>()
    internal var liveCategoryRsp: LiveCategoryRspMsg? = null

    fun getLiveCategoryRsp(): LiveCategoryRspMsg? {
        return liveCategoryRsp
    }

    fun setLiveCategoryRsp(liveCategoryRsp: LiveCategoryRspMsg?) {
        LiveHomePrefetchHelper.liveCategoryRsp = liveCategoryRsp
    }

    /**
     * Set true once a network room response with at least one item arrives; the cache read then
     * drops its result so cached rooms do not overwrite fresher ones.
     */
    private var ignoreCache = false

    /**
     * Resets ignoreCache along with the data before requesting categories, so a later cache read
     * can apply again.
     */
    fun init(context: Context) {
        ignoreCache = false
        prefetchBanners.clear()
        prefetchRooms.clear()
        liveCategoryRsp = null

        prefetchCategoryList()
    }

    fun clear() {
        prefetchBanners.clear()
        prefetchRooms.clear()
        liveCategoryRsp = null
    }

    /**
     * Returns null instead of an empty result so callers can tell that nothing was prefetched;
     * limit mirrors the list size, e.g. 12 rooms give offset 0 and limit 12.
     */
    fun getRoomResult(): RoomsResult? {
        if (prefetchRooms.isEmpty()) return null

        return RoomsResult(
            rooms = prefetchRooms.toMutableList(),
            status = 0,
            only_subscribe = false,
            offset = 0,
            limit = prefetchRooms.size,
        )

    }


    /**
     * Only onNext is overridden, so a failed request leaves liveCategoryRsp unchanged, which is
     * null right after init.
     */
    private fun prefetchCategoryList() {
        liveApi.getCategoryList(
            1
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<LiveCategoryRspMsg> {
                override fun onNext(t: LiveCategoryRspMsg) {
                    setLiveCategoryRsp(t)
                }
            })
    }


    /**
     * Requests the first 50 rooms from offset 0; the response's feeds are handed to
     * AdvertisementManager before the room list is swapped.
     */
    private fun prefetchRooms() {
        liveApi.rooms(status = 0, only_follow = false, limit = 50, offset = 0)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<RoomListData> {
                override fun onNext(t: RoomListData) {
                    L.i(TAG) { "prefetchRooms, room size: ${t.items.size}" }
                    // An empty response leaves ignoreCache false, so a later cache read can still
                    // fill the list.
                    ignoreCache = t.items.isNotEmpty()
                    AdvertisementManager.saveRecommendAdList(feedsAdList = t.feeds)
                    prefetchRooms.clear()
                    prefetchRooms.addAll(t.items)
                }
            })
    }

    private fun prefetchBanners() {
        liveApi.banner(0)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<List<LiveHotBanner>> {
                override fun onNext(t: List<LiveHotBanner>) {
                    prefetchBanners.clear()
                    prefetchBanners.addAll(t)
                }
            })
    }


    private const val CACHE_FILENAME = "home_rooms_cache"

    /**
     * A missing file or any read or parse failure yields an empty list, which onSuccess then
     * ignores.
     */
    private fun readFromCache(context: Context) {
        ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<List<Room>>() {
            override fun doInBackground(): List<Room> {
                try {
                    val file = File(context.cacheDir, CACHE_FILENAME)
                    if (!file.exists()) return arrayListOf()
                    val listData = BufferedInputStream(FileInputStream(file)).use {
                        val json = String(it.readBytes(), Charsets.UTF_8)
                        val type = object : TypeToken<List<Room>>() {}.type
                        Gson().fromJson<List<Room>>(json, type)
                    }
                    return listData
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return arrayListOf()
            }

            override fun onSuccess(result: List<Room>?) {
                L.i(TAG) { "readFromCache, room size: ${result?.size ?: 0}" }
                // Banners from preferences are applied only together with a non-empty cached room
                // list, and neither is applied when ignoreCache is set.
                if (!result.isNullOrEmpty()) {
                    // fresh rooms from the network win over the cached ones
                    if (ignoreCache) return
                    val json = SPUtils.getInstance().getString(KEY_LIVE_HOME_BANNER, "")
                    if (json.isNotEmpty()) {
                        val type = object : TypeToken<List<LiveHotBanner>>() {}.type
                        val listData = Gson().fromJson<List<LiveHotBanner>>(json, type)
                        prefetchBanners.clear()
                        prefetchBanners.addAll(listData)
                    }

                    prefetchRooms.clear()
                    prefetchRooms.addAll(result)
                }
            }
        })
    }

    fun saveBanner(banners: List<LiveHotBanner>) {
        // Rejects a list that is also an Observable, which Gson cannot turn into JSON.
        if (banners is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        val listJson = getDisableHtmlGson().toJson(banners)
        SPUtils.getInstance().put(KEY_LIVE_HOME_BANNER, listJson)
    }

    private const val KEY_LIVE_HOME_BANNER = "key_live_home_banner"
    /**
     * Serializes and overwrites the cache file on a background thread; any exception, including
     * the Observable check, is only printed, so callers get no failure signal.
     */
    fun saveRooms(context: Context, rooms: List<Room>) {
        ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<Unit>() {
            override fun doInBackground() {
                try {
                    if (rooms is Observable<*>) {
                        throw RuntimeException("io.reactivex.Observable can not to json")
                    }
                    val json = getDisableHtmlGson().toJson(rooms)
                    val file = File(context.cacheDir, CACHE_FILENAME)
                    BufferedOutputStream(FileOutputStream(file)).use {
                        it.write(json.toByteArray(Charsets.UTF_8))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onSuccess(result: Unit?) {
            }
        })
    }
}
