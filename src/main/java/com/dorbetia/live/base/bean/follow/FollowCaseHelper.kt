/*
 * Completes a FollowAccountResult with its target and source, settles the final follow state, and
 * broadcasts it on the default EventBus as a FollowChangeEvent.
 */
package com.dorbetia.live.base.bean.follow

import com.dorbetia.live.base.event.FollowChangeEvent
import com.dorbetia.live.base.helper.AppsFlyerHelper
import org.greenrobot.eventbus.EventBus

object FollowCaseHelper {
    /***
     * 处理关注结果
     * @param result 关注结果
     * @param accountId 被关注者的id
     * @param isCancel 是否是取消关注
     * @param from 点击来源
     * @param isFollowed 关注之前的状态，失败时使用
     */
    fun handleFollowResult(
        result: FollowAccountResult,
        accountId: String,
        isCancel: Boolean,
        from: String,
        isFollowed: Boolean? = null,
    ) {
        result.accountId = accountId
        result.from = from

        if (result.isSuccess) {
            // On success the state follows the action, so an unfollow gives false.
            result.isFollowed = !isCancel
            if(result.isFollowed){
                AppsFlyerHelper.onLike()
            }
        } else {
            // On failure the prior state is kept if known; otherwise a failed unfollow gives true.
            result.isFollowed = isFollowed ?: isCancel
        }
        // Posted on both success and failure.
        EventBus.getDefault().post(FollowChangeEvent(result))
    }
}
