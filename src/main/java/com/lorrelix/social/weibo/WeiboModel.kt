package com.lorrelix.social.weibo

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.library.log.L
import com.dorbetia.live.base.api.WeiboRetrofit
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.utils.disableHtmlGson
import com.lorrelix.social.live.ImAccountInfo
import com.lorrelix.social.live.toImAccount
import com.lorrelix.social.xjfad.im.IM

import io.reactivex.Observable

object WeiboModel {
    private const val TAG = "WeiboModel"
    private val weiboApi = WeiboRetrofit().proxy(WeiboApi::class.java)

    suspend fun promiseGetUser(uid: String):ImAccountInfo? {
        // Only one uid is requested, and the response item map is read back by that same uid.
        val list = arrayListOf(uid)
        val result = safeApiCall {
             toZpResult(weiboApi.easemobCard(list, UserType.WEIBO.type))
        }
        // Any result other than Success, or a missing entry for the uid, returns null.
        if(result is ZpResult.Success){
            val data = result.data?.item?.get(uid)
            if (data != null) {
                val kvCache = IM.kvCache
                // Rx streams cannot be serialized to JSON
                if ((data as Any) is Observable<*>) {
                    throw RuntimeException("io.reactivex.Observable can not to json")
                }
                // The JSON is stored in the IM cache under the uid. The !! throws if toJson gives
                // null.
                kvCache.put(uid, disableHtmlGson.toJson(data)!!)
                L.d(TAG,"update local in liveModel:$uid, ${data.nickname}, ${data.remark}, ${data.account_id}")
                return data.toImAccount(uid)
            }
        }
        return null
    }
}
