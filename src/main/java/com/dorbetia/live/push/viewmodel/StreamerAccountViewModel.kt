/*
 * Binds a streamer payout account and queries existing bindings through a lazily created
 * StreamerAccountApi proxy, and publishes the results on RxLiveData. bind posts a BindResult that
 * holds the server message along with the submitted content and the caller's tag, so each posted
 * result carries the request it answers. Its observer receives bindLiveData's errorLiveData.
 * queryBind parses the JSON content of alipay_name entries into alipayContent and then posts the
 * full list.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.api.StreamerAccountApi
import com.dorbetia.live.push.bean.account.AccountBindInfo
import com.dorbetia.live.push.bean.account.BindAlipayContent
import com.dorbetia.live.push.bean.account.BindResult
import com.dorbetia.network.Network
import com.google.gson.reflect.TypeToken

class StreamerAccountViewModel : RxViewModel() {
    private val streamerAccountApi: StreamerAccountApi by lazy { Network.proxy(StreamerAccountApi::class.java) }
    val bindLiveData: RxLiveData<BindResult> by lazy { RxLiveData<BindResult>() }
    val bindInfosLiveData: RxLiveData<List<AccountBindInfo>> by lazy { RxLiveData<List<AccountBindInfo>>() }

    fun bind(type: String, content: BindAlipayContent, tag: String = "") {
        streamerAccountApi.bind(type, content)
            .subscribe(object : RxObserver<String>(bindLiveData.errorLiveData) {
                override fun onNext(msg: String) {
                    bindLiveData.postValue(
                        BindResult(
                            msg,
                            content,
                            tag
                        )
                    )
                }
            })
    }

    fun queryBind(type: String) {
        streamerAccountApi.queryBind(type)
            .subscribe(object : RxObserver<List<AccountBindInfo>>() {
                // Entries of any other type are posted unchanged, and their alipayContent is never
                // set here.
                override fun onNext(infos: List<AccountBindInfo>) {
                    try {
                        // 反序列化content
                        val filterInfos = infos.filter { it.type == "alipay_name" }
                        filterInfos.forEach {
                            val alipayContent = gson.fromJson<BindAlipayContent>(
                                it.content,
                                object :
                                    TypeToken<BindAlipayContent?>() {}.type
                            )
                            it.alipayContent = alipayContent
                        }
                    } catch (e: Exception) {
                        // A parse failure ends the forEach early, so later alipay_name entries
                        // stay unparsed, but the whole list is still posted below.
                        e.printStackTrace()
                    }
                    bindInfosLiveData.postValue(infos)
                }
            })
    }
}
