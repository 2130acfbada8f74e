/*
 * Loads the programmes page from ProgrammesApi, flattens its modules into one adapter list, and
 * handles refreshing the schedule and subscribing or unsubscribing an album. Each public method
 * launches a coroutine in viewModelScope, calls the API, and posts either a value or an error to
 * one of four BaseLiveData fields that the UI observes. Three boolean flags drop a repeat call
 * while the same kind of request is still in flight. Only loadData switches to Dispatchers.IO; the
 * other methods run on viewModelScope's own dispatcher.
 */
package com.dorbetia.live.programmes.viewmodel

import androidx.lifecycle.viewModelScope
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.coroutine.AbsViewModel
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.network.client.HttpResult
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.programmes.api.ProgrammesApi
import com.dorbetia.live.programmes.bean.AlbumItem
import com.dorbetia.live.programmes.bean.LiveAlbumGetModuleRsp
import com.dorbetia.live.programmes.bean.LiveShow
import com.dorbetia.live.programmes.bean.ModuleNameEnum
import com.dorbetia.live.programmes.bean.ProgrammesAdapterBean
import com.dorbetia.live.programmes.bean.ProgrammesBannerList
import com.dorbetia.live.programmes.bean.ScheduleList
import com.dorbetia.live.programmes.bean.Title
import com.dorbetia.network.Network
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProgrammesViewModel : AbsViewModel() {

    private val programmesApi = Network.proxy(ProgrammesApi::class.java)
    /**
     * Set before the request suspends and cleared after the response is handled, so a second
     * refresh during the request returns at once instead of queuing.
     */
    private var isScheduleListRefreshing = false
    private var subscribePending = false
    /**
     * Kept apart from subscribePending, so a subscribe and an unsubscribe can be in flight at the
     * same time.
     */
    private var unsubscribePending = false

    /**
     * Each LiveData is created on first access; the errorLiveData on each carries failures
     * separately from values.
     */
    val albumsLiveData : BaseLiveData<List<ProgrammesAdapterBean>> by lazy { BaseLiveData() }
    val subscribeAlbumLiveData : BaseLiveData<Int> by lazy { BaseLiveData<Int>() }
    val unsubscribeAlbumLiveData : BaseLiveData<Int> by lazy { BaseLiveData<Int>() }
    val scheduleLiveData : BaseLiveData<ScheduleList> by lazy { BaseLiveData<ScheduleList>() }

    /**
     * Builds the whole page list, or posts to errorLiveData when the call throws (caught as null)
     * or returns success false.
     */
    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            val rsp = try {
                programmesApi.getAlbums()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if ( rsp != null && rsp.success ) {
                val resultList = ArrayList<ProgrammesAdapterBean>()
                // A successful response with null data or modules still posts an empty list;
                // module ids matching no branch are skipped.
                rsp.data?.modules?.forEach { pageModule ->
                    when (pageModule.id) {
                        ModuleNameEnum.ALBUM_BANNER.id ->{
                            // The module's raw items are parsed into the list type for that
                            // module; each row keeps the module's sort value.
                            val bannerList: List<LiveHotBanner> = gson.fromJson(
                                pageModule.items,
                                object : TypeToken<List<LiveHotBanner>>() {}.type
                            )
                            // An empty module adds no row at all.
                            if (bannerList.isNotEmpty()) {
                                resultList.add(
                                    ProgrammesBannerList(
                                        bannerList,
                                        pageModule.sort
                                    )
                                )
                            }
                        }
                        ModuleNameEnum.ALBUM_SCHED.id -> {
                            val liveShowList: List<LiveShow> = gson.fromJson(
                                pageModule.items,
                                object : TypeToken<List<LiveShow>>() {}.type
                            )
                            if (liveShowList.isNotEmpty()) {
                                resultList.add(
                                    ScheduleList(
                                        liveShowList,pageModule.title, pageModule.sort
                                    )
                                )
                            }
                        }
                        // An intro module becomes a Title row followed by each AlbumItem as its
                        // own row, so a module with three items adds four entries.
                        ModuleNameEnum.ALBUM_INTRO.id -> {
                            gson.fromJson<List<AlbumItem>>(
                                pageModule.items,
                                object : TypeToken<List<AlbumItem>>() {}.type
                            ).takeIf { it.isNotEmpty() }?.let { programmesShow ->
                                resultList.add(Title(pageModule.title, pageModule.sort))
                                resultList.addAll(programmesShow)
                            }
                        }
                    }
                }
                // postValue is needed because this coroutine runs on the IO dispatcher.
                albumsLiveData.postValue(resultList)
            }else{
                albumsLiveData.errorLiveData.postValue( RuntimeException("error"))
            }
        }
    }

    /**
     * Fetches only the schedule module, so the schedule section can be updated without reloading
     * the page.
     */
    fun refreshScheduleList(){
        viewModelScope.launch {
            if (isScheduleListRefreshing) return@launch
            isScheduleListRefreshing = true
            var scheduleListRsp: HttpResult<LiveAlbumGetModuleRsp>? = null
            scheduleListRsp = try {
                programmesApi.getModule(1, ModuleNameEnum.ALBUM_SCHED.id, 0)
            }catch (error: Exception){
                null
            }
            // Only a successful, non-empty response posts anything; a failure, null data or empty
            // list posts nothing and sets no error, unlike loadData.
            scheduleListRsp?.takeIf { it.success }?.let {
                // Here modules is used as a single module whose items, title and sort are read
                // directly.
                it.data?.modules?.let { module ->
                    val liveShowList: List<LiveShow> = gson.fromJson(
                        module.items,
                        object : TypeToken<List<LiveShow>>() {}.type
                    )
                    if (liveShowList.isNotEmpty()) {
                        scheduleLiveData.postValue(
                            ScheduleList(
                                liveShowList,module.title, module.sort
                            )
                        )
                    }
                }

            }
            // Reached after every handled outcome, because failures of the call are caught and
            // turned into null above.
            isScheduleListRefreshing = false
        }
    }

    /**
     * On success posts the showId, so the observer can tell which show changed; every failure also
     * shows a toast.
     */
    fun subscribeAlbum(showId: Int){
        viewModelScope.launch {
            if (subscribePending) return@launch
            subscribePending = true
            val rsp = try {
                programmesApi.subscribeAlbum(showId)
            }catch (error: Exception){
                null
            }
            // A null rsp means the call threw, reported as a network error; a non-null rsp that is
            // not successful is reported as a subscribe failure.
            if (rsp != null){
                if (rsp.success){
                    subscribeAlbumLiveData.postValue(showId)
                } else {
                    Toasty.showShort(com.dorbetia.resource.R.string.live_programmes_subscribe_fail)
                    subscribeAlbumLiveData.errorLiveData.postValue( RuntimeException("error"))
                }
            }else{
                Toasty.showShort(com.dorbetia.resource.R.string.network_error)
                subscribeAlbumLiveData.errorLiveData.postValue( RuntimeException("error"))
            }
            subscribePending = false
        }
    }

    /**
     * Same flow as subscribeAlbum, with its own flag, toast texts and LiveData.
     */
    fun unsubscribeAlbum(showId: Int){
        viewModelScope.launch {
            if (unsubscribePending) return@launch
            unsubscribePending = true
            val rsp = try {
                programmesApi.unsubscribeAlbum(showId)
            }catch (error: Exception){
                null
            }
            if (rsp != null){
                if (rsp.success){
                    unsubscribeAlbumLiveData.postValue(showId)
                } else {
                    Toasty.showShort(com.dorbetia.resource.R.string.live_programmes_unsubscribe_fail)
                    unsubscribeAlbumLiveData.errorLiveData.postValue( RuntimeException("error"))
                }
            }else{
                Toasty.showShort(com.dorbetia.resource.R.string.network_error)
                unsubscribeAlbumLiveData.errorLiveData.postValue( RuntimeException("error"))
            }
            unsubscribePending = false
        }
    }
}
