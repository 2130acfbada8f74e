/*
 * Callback contract for a message migration: it reports progress as a message count plus a
 * progress value, then either success or a failure typed by a FAIL_ constant with a code and text.
 */
package com.lorrelix.social.im.ease

/**
 * 迁移结果回调
 *
 */
interface MigratingListener {

    companion object {
        //登录失败
        const val FAIL_LOGIN = 1
        //加载会话列表失败
        const val FAIL_LOAD_CONVERSATIONS = 2
        //加载消息数据失败
        const val FAIL_LOAD_MESSAGES = 3
        //迁移消息失败
        const val FAIL_MIGRATE_MESSAGE = 4
        //转化uid失败
        const val FAIL_CONVERT_UID = 5
        //融云内部错误
        const val FAIL_RONG_INTERNAL = 6
    }

    fun onProgress(msgCount: Int, progress: Int)

    fun onSuccess()

    fun onFailed(type: Int, code: Int, msg: String)

}
