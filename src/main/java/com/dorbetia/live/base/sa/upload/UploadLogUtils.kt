/*
 * Records upload analytics events: each method builds an SaData record for the UploadLog page and
 * sends it through SaUtils.track. Each records an action (click, token fetch or Qiniu upload) and,
 * except click, a success or fail result. Token and file lists are turned into JSON with
 * disableHtmlGson and stored under MESSAGE, while failures store the throwable's message under
 * ERROR_MESSAGE and set IS_ERROR to true. The methods share no state and can be called in any
 * order.
 */
package com.dorbetia.live.base.sa.upload

import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.bean.upload.UploadTokens
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.teledata.SaUtils
import io.reactivex.Observable

object UploadLogUtils {

    /**
     * A null list still sends a Click event, just without a MESSAGE column.
     */
    fun click(files: List<UploadFile>?) {
        SaUtils.track(SaPage.UploadLog, SaData().also { data ->
            files?.let { files ->
                if (files is Observable<*>) {
                    throw RuntimeException("io.reactivex.Observable can not to json")
                }
                data.putString(SaCol.MESSAGE, disableHtmlGson.toJson(files))
            }
            data.putString(SaCol.ACTION, "Click")
        })
    }

    //上传获取token（成功）
    fun tokenResult(tokens: List<UploadTokens>) {
        // The list is non-null here, so MESSAGE is always set; an empty list serializes as "[]".
        SaUtils.track(SaPage.UploadLog, SaData().also { data ->
            if (tokens is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            data.putString(SaCol.MESSAGE, disableHtmlGson.toJson(tokens))
            data.putString(SaCol.ACTION, "获取token")
            data.putString(SaCol.RESULT, "success")
        })
    }

    //上传获取token（失败）
    fun tokenError(e: Throwable) {
        SaUtils.track(SaPage.UploadLog, SaData().also { data ->
            data.putString(SaCol.ERROR_MESSAGE, e.message)
            data.putBoolean(SaCol.IS_ERROR, true)
            data.putString(SaCol.ACTION, "获取token")
            data.putString(SaCol.RESULT, "fail")
        })
    }

    //上传七牛（成功）
    fun uploadQiniuResult(tokens: List<UploadTokens>?) {
        // A null list still records a successful upload, only without MESSAGE.
        SaUtils.track(SaPage.UploadLog, SaData().also { data ->
            tokens?.let {
                if (tokens is Observable<*>) {
                    throw RuntimeException("io.reactivex.Observable can not to json")
                }
                data.putString(SaCol.MESSAGE, disableHtmlGson.toJson(tokens))
            }
            data.putString(SaCol.ACTION, "上传七牛")
            data.putString(SaCol.RESULT, "success")
        })
    }

    // 上传七牛（失败）
    fun uploadQiniuError(e: Throwable?) {
        // A null throwable still records a failure with IS_ERROR set, just without ERROR_MESSAGE.
        SaUtils.track(SaPage.UploadLog, SaData().also { data ->
            e?.let {
                data.putString(SaCol.ERROR_MESSAGE, e.message)
            }
            data.putBoolean(SaCol.IS_ERROR, true)
            data.putString(SaCol.ACTION, "上传七牛")
            data.putString(SaCol.RESULT, "fail")
        })
    }
}
