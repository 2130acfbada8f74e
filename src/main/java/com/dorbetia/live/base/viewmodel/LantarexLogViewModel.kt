/*
 * Uploads a batch of log records: each record's JSON is reshaped into an {event, props} object,
 * the array is sent as a JSON request body through a lazily built Retrofit proxy, and the input
 * list is then posted to logsLiveData. An error raised in the block goes to onError, which posts
 * it to logsLiveData's errorLiveData.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.api.LantarexLogApi
import com.dorbetia.live.base.api.LantarexLogRetrofit
import com.dorbetia.live.base.bean.sa.LantarexLog
import com.dorbetia.live.base.coroutine.AbsViewModel
import com.dorbetia.live.base.coroutine.BaseLiveData

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

class LantarexLogViewModel : AbsViewModel() {
    private val api: LantarexLogApi by lazy {
        LantarexLogRetrofit.proxy(LantarexLogApi::class.java)
    }

    val logsLiveData: BaseLiveData<List<LantarexLog>> by lazy { BaseLiveData<List<LantarexLog>>() }

    fun postLog(logs: List<LantarexLog>) {
        launchIO(
            block = {
                val json = JSONArray()
                for (log in logs) {
                    // An unparsable log.json throws and sends the whole batch to onError; event is
                    // removed so only the outer event key remains.
                    JSONObject(log.json).apply props@{
                        remove("event")
                        json.put(
                            JSONObject().apply {
                                put("event", log.event)
                                put("props", this@props)
                            }
                        )
                    }
                }
                if (json.length() > 0) {
                    val body =
                        json.toString().toRequestBody("application/json".toMediaTypeOrNull())
                    // Skipped for an empty batch, but the list below is still posted.
                    api.postLog(body = body)
                }
                logsLiveData.postValue(logs)
            },
            onError = {
                logsLiveData.errorLiveData.postValue(it)
            }
        )
    }
}
