/*
 * Fetches profit and income data for streamers, guilds and brokers through a proxied ProfitApi,
 * and publishes each response to its own RxLiveData holder for screens to observe. Every request
 * method follows the same path: it may call postLoading, then subscribes to one API call with an
 * RxObserver built around the matching holder's errorLiveData, and posts the response in onNext.
 * The holders are the only state shared between calls. Each holder is fed by exactly one method,
 * so requests running at once never deliver to the same observer. Summary requests always signal
 * loading, while paged record requests do so at most for a first page that is not a refresh.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.profit.BrokerStreamerRecordRsp
import com.dorbetia.live.bean.profit.FilmGemstonesRsp
import com.dorbetia.live.bean.profit.GiftRecordResult
import com.dorbetia.live.bean.profit.GuildStreamerStateRecordRsp
import com.dorbetia.live.push.api.ProfitApi
import com.dorbetia.live.push.bean.profit.LiveGiftBrokerIncomeRsp
import com.dorbetia.live.push.bean.profit.LiveGiftGuildIncomeRsp
import com.dorbetia.live.push.bean.profit.LiveGiftSalaryRoleRsp
import com.dorbetia.live.push.bean.profit.LiveGiftStreamerSalaryStatus

class ProfitViewModel : RxViewModel() {

    /**
     * Built once per view model and shared by every request method below, each of which calls a
     * different ProfitApi endpoint through it.
     */
    private val api = ZvodRetrofit().proxy(ProfitApi::class.java)

    /**
     * The first five holders share the GiftRecordResult type but stay separate, so pages from the
     * streamer, income, reward, guild and broker record lists never reach each other's observers.
     * Each holder is created lazily on first access. That happens at the latest when its request
     * method builds an observer from its errorLiveData.
     */
    val streamerRecordLiveData: RxLiveData<GiftRecordResult> by lazy {
        RxLiveData<GiftRecordResult>()
    }

    val streamerIncomeRecordData : RxLiveData<GiftRecordResult> by lazy {
        RxLiveData<GiftRecordResult>()
    }

    val streamerRewardRecordData: RxLiveData<GiftRecordResult> by lazy {
        RxLiveData<GiftRecordResult>()
    }

    val guildLiveData: RxLiveData<GiftRecordResult> by lazy {
        RxLiveData<GiftRecordResult>()
    }

    val brokerLiveData: RxLiveData<GiftRecordResult> by lazy {
        RxLiveData<GiftRecordResult>()
    }

    val brokerStreamerLiveData : RxLiveData<BrokerStreamerRecordRsp> by lazy {
        RxLiveData<BrokerStreamerRecordRsp>()
    }

    val guildStreamerLiveData :RxLiveData<GuildStreamerStateRecordRsp> by lazy {
        RxLiveData<GuildStreamerStateRecordRsp>()
    }

    val liveGiftSalaryStatusLiveData : RxLiveData<LiveGiftStreamerSalaryStatus> by lazy{
        RxLiveData<LiveGiftStreamerSalaryStatus>()
    }


    val salaryRoleLiveData: RxLiveData<LiveGiftSalaryRoleRsp> by lazy{
        RxLiveData<LiveGiftSalaryRoleRsp>()
    }

    val brokerIncomeLiveData : RxLiveData<LiveGiftBrokerIncomeRsp> by lazy{
        RxLiveData<LiveGiftBrokerIncomeRsp>()
    }

    val incomeLiveData : RxLiveData<LiveGiftGuildIncomeRsp> by lazy{
        RxLiveData<LiveGiftGuildIncomeRsp>()
    }


    val filmIncomeLiveData: RxLiveData<FilmGemstonesRsp> by lazy {
        RxLiveData<FilmGemstonesRsp>()
    }

    /**
     * This and the next four methods fetch unpaged summaries. Each calls postLoading before
     * subscribing, then posts the response to its own holder. Errors are handed to that holder's
     * errorLiveData through the RxObserver constructor.
     */
    fun getFilmIncome() {
        postLoading()
        api.getFilmGemstones().subscribe(object : RxObserver<FilmGemstonesRsp>(filmIncomeLiveData.errorLiveData) {
            override fun onNext(t: FilmGemstonesRsp) {
                filmIncomeLiveData.postValue(t)
            }
        })
    }

    fun getIncome(){
        postLoading()
        api.guildIncome().subscribe(object :RxObserver<LiveGiftGuildIncomeRsp>(incomeLiveData.errorLiveData){
            override fun onNext(t: LiveGiftGuildIncomeRsp) {
                incomeLiveData.postValue(t)
            }
        })
    }

    fun streamerSalaryStatus(){
        postLoading()
        api.streamerSalaryStatus().subscribe(object :RxObserver<LiveGiftStreamerSalaryStatus>(liveGiftSalaryStatusLiveData.errorLiveData){
            override fun onNext(t: LiveGiftStreamerSalaryStatus) {
                liveGiftSalaryStatusLiveData.postValue(t)
            }
        })
    }

    fun salaryRole(){
        postLoading()
        api.salaryRole().subscribe(object :RxObserver<LiveGiftSalaryRoleRsp>(salaryRoleLiveData.errorLiveData){
            override fun onNext(t: LiveGiftSalaryRoleRsp) {
                salaryRoleLiveData.postValue(t)
            }
        })
    }

    fun brokerIncome(){
        postLoading()
        api.brokerIncome().subscribe(object :RxObserver<LiveGiftBrokerIncomeRsp>(brokerIncomeLiveData.errorLiveData){
            override fun onNext(t: LiveGiftBrokerIncomeRsp) {
                brokerIncomeLiveData.postValue(t)
            }
        })
    }

    /**
     * Paged fetch: offset, limit and the type filter are forwarded unchanged, including a null
     * type. No postLoading is called for any page. The same holds for the next four record
     * methods, so nothing signals loading for these lists.
     */
    fun streamerRecord(
        offset: Int,
        limit: Int,
        type: List<Int>?
    ) {
        api.streamerRecord(offset, limit, type)
            .subscribe(object : RxObserver<GiftRecordResult>(streamerRecordLiveData.errorLiveData) {
                override fun onNext(t: GiftRecordResult) {
                    streamerRecordLiveData.postValue(t)
                }
            })
    }

    fun streamerIncomeRecord(offset: Int, limit: Int, type: List<Int>?) {
        api.streamerIncomeRecord(offset, limit, type)
            .subscribe(object : RxObserver<GiftRecordResult>(streamerIncomeRecordData.errorLiveData) {
                override fun onNext(t: GiftRecordResult) {
                    streamerIncomeRecordData.postValue(t)
                }
            })
    }

    fun streamerRewardRecord(offset: Int, limit: Int, type: List<Int>?){
        api.streamerRewardRecord(offset, limit, type)
            .subscribe(object : RxObserver<GiftRecordResult>(streamerRewardRecordData.errorLiveData){
                override fun onNext(t: GiftRecordResult) {
                    streamerRewardRecordData.postValue(t)
                }
            })
    }

    /**
     * Despite its name, this calls the guildIncomeRecord endpoint, and its pages go only to
     * guildLiveData.
     */
    fun guildRewardRecord(offset: Int, limit: Int, type: List<Int>?) {
        api.guildIncomeRecord(offset, limit, type)
            .subscribe(object : RxObserver<GiftRecordResult>(guildLiveData.errorLiveData) {
                override fun onNext(t: GiftRecordResult) {
                    guildLiveData.postValue(t)
                }
            })
    }

    /**
     * Despite its name, this calls the brokerIncomeRecord endpoint, and its pages go only to
     * brokerLiveData.
     */
    fun brokerRewardRecord(offset: Int, limit: Int, type: List<Int>?) {
        api.brokerIncomeRecord(offset, limit, type)
            .subscribe(object : RxObserver<GiftRecordResult>(brokerLiveData.errorLiveData) {
                override fun onNext(t: GiftRecordResult) {
                    brokerLiveData.postValue(t)
                }
            })
    }

    /**
     * Loading is signalled only for a first page that is not a refresh. With isRefresh=false and
     * offset=0, it posts loading. With isRefresh=true and offset=0, or with any later offset such
     * as 20, it does not. Unlike the list filters above, type here is a single Int.
     */
    fun brokerStreamerRecord(isRefresh:Boolean,offset: Int,limit: Int,type: Int){
        if (!isRefresh && offset == 0) {
            postLoading()
        }
        api.brokerStreamerRecord(offset, limit, type)
            .subscribe(object : RxObserver<BrokerStreamerRecordRsp>(brokerStreamerLiveData.errorLiveData) {
                override fun onNext(t: BrokerStreamerRecordRsp) {
                    brokerStreamerLiveData.postValue(t)
                }
            })
    }

    /**
     * Uses the same loading rule as brokerStreamerRecord, but filters by a month string instead of
     * a numeric type.
     */
    fun guildStreamerRecord(isRefresh: Boolean, offset: Int, limit: Int, month: String) {
        if (!isRefresh && offset == 0) {
            postLoading()
        }
        api.guildStreamerRecord(offset, limit, month)
            .subscribe(object :RxObserver<GuildStreamerStateRecordRsp>(guildStreamerLiveData.errorLiveData){
                override fun onNext(t: GuildStreamerStateRecordRsp) {
                    // Writes the request's offset and month into the response object itself before
                    // posting. An observer of guildStreamerLiveData can then tell which page and
                    // month a result answers, even when several requests overlap.
                    t.also{
                        it.offset = offset
                        it.month = month
                    }
                    guildStreamerLiveData.postValue(t)
                }
            })
    }
}
