package com.dorbetia.live.base.network.client

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.IOException

object HttpExceptionHandler {
    private val arrayMap = ArrayMap<String, MutableLiveData<Pair<IOException, String>>>()
    /**
     *  @output
     *      第1个参数：IOException 网络异常
     *      第2个参数：String 拼接的字符串，对网络异常的简单描述，
     *                例如：
     *                  IO error: java.net.UnknownHostException: Unable to resolve host "sdsd": No address associated
     *                  with hostname, java.net.UnknownHostException, message=Unable to resolve host "sdsd": No address
     *                  associated with hostname
     */
    fun getLiveData(api: String): LiveData<Pair<IOException, String>>? {
        // An empty key would match every url, since url.contains("") is always true.
        if (api.isEmpty()) return null
        // Keys are matched as substrings of the request url, so they must be path fragments such
        // as "config/get".
        if (api.contains("http")) {
            throw RuntimeException("the api should not contains \"http\"")
        }
        return getLiveDataImpl(api)
    }
    /**
     * @param url
     *      会判断 if （url.contains（api）) {通知响应方法}，注意，这中间的api并无"/" ，
     *      例如:
     *           url ="https://api.example/api/config/get"
     *           api = "config/get"  此处的api不带"/"
     *      所以这里的*url*必须带上要请求的完整链接
     * @param e
     */
    fun notifyException(url: String, e: IOException) {
        if (url.isEmpty()) return
        notifyExceptionImpl(url, e, "${e.javaClass}, message=${e.message}")
    }

    @Synchronized
    private fun getLiveDataImpl(api: String): LiveData<Pair<IOException, String>> {
        // All callers share one LiveData per api key.
        return arrayMap[api]
            ?: MutableLiveData<Pair<IOException, String>>().also { arrayMap[api] = it }
    }

    /**
     * ArrayMap is not thread-safe, so registration and notification both lock this object.
     */
    @Synchronized
    private fun notifyExceptionImpl(url: String, e: IOException, msg: String) {
        // Every registered key contained in the url fires, so overlapping keys like "config" and
        // "config/get" are both notified.
        arrayMap.entries.forEach { (key, value) ->
            if (url.contains(key)) {
                // postValue can be called from any thread. If several posts land before the main
                // thread runs, observers see only the last one.
                value.postValue(e to msg)
            }
        }
    }
}
