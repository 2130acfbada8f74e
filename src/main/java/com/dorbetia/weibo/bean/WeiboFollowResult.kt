/*
 * Carries the outcome of a follow action: which account and room it targeted, where it started,
 * and whether it succeeded, failed or was cancelled. It also records whether a toast has already
 * been shown for it.
 */
package com.dorbetia.weibo.bean

class WeiboFollowResult(val router: String? = "") {
    /**
     * 触发关注行为的来源
     */
    var from: String = ""

    /**
     * 关注的用户ID
     */
    var accountId: String = ""

    /**
     * 关注的用户直播间ID
     */
    var roomId: Int = 0

    /**
     * 是否已关注
     */
    var isFollowed: Boolean = false
        set(value) {
            field = value
        }

    /**
     * 是否拉黑
     */
    var isInBlack: Boolean = false
        set(value){
            field = value
        }


    /**
     * 状态信息
     * 0-STATE_SUCCESS  关注成功
     * 1-STATE_FAIL     关注失败
     * 2-STATE_CANCEL   关注被取消
     */
    var state: Int = STATE_SUCCESS

    companion object {
        /**
         * Because state defaults to STATE_SUCCESS, isSuccess() returns true until state is set to
         * another value.
         */
        const val STATE_SUCCESS = 0
        const val STATE_FAIL = 1
        const val STATE_CANCEL = 2
    }

    /**
     * 是否已经显示过toast了
     */
    var toasted: Boolean = false

    fun isSuccess(): Boolean = state == STATE_SUCCESS
    fun isFailed(): Boolean = state == STATE_FAIL
    fun isCanceled(): Boolean = state == STATE_CANCEL
}
