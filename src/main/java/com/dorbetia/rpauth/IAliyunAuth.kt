/*
 * Contract for face authentication: fetch meta info, then run a suspending verification for a
 * certify ID.
 */
package com.dorbetia.rpauth

import com.dorbetia.live.bean.auth.RPAuthResultExtra

interface IAliyunAuth {
    /**
    TAG
     */
    companion object {
        /**
         * Shared log group tag.
         */
        const val GROUP_TAG ="rpauth"
    }

    /**
     * 获取去metaInfo
     */
    fun getMetaInfo():String

    /**
     * 开始人脸认证
     */
    suspend fun start(certifyId:String): RPAuthResultExtra
}
