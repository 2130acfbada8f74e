/*
 * Describes one account in a follow list and keeps its relationship to the current user as a
 * single status value. The constructor folds two flags into that status once. After that, the
 * change methods overwrite the status directly and the is-methods read it back. The two original
 * flags are not stored.
 */
package com.dorbetia.weibo.bean

import com.dorbetia.live.base.design.widget.LiveFollowStatusView

class WeiboFollowAccount(
    val accountId: String,
    val avatarUrl: String,
    val name: String,
    var fansCount: Int,
    isFollowed: Boolean,
    isMyFans: Boolean,
    var imUserId: String,
    var notice: String? = null,
    var headCardIcon: String? = null,
    var headdress: String? = null,
) {
    /**
     * Both flags true gives MUTUAL_FOLLOW, only isFollowed gives FOLLOWED, only isMyFans gives
     * RETURN_FOLLOW, and neither gives TO_FOLLOW. For example, isFollowed=false with isMyFans=true
     * yields RETURN_FOLLOW.
     */
    var status: LiveFollowStatusView.Status = if (isFollowed && isMyFans) {
        LiveFollowStatusView.Status.MUTUAL_FOLLOW
    } else if (isFollowed) {
        LiveFollowStatusView.Status.FOLLOWED
    } else if (isMyFans) {
        LiveFollowStatusView.Status.RETURN_FOLLOW
    } else {
        LiveFollowStatusView.Status.TO_FOLLOW
    }

    fun isToFollow() = status == LiveFollowStatusView.Status.TO_FOLLOW
    fun isFollowed() = status == LiveFollowStatusView.Status.FOLLOWED
    fun isFans() = status == LiveFollowStatusView.Status.RETURN_FOLLOW
    fun isFriend() = status == LiveFollowStatusView.Status.MUTUAL_FOLLOW
    fun changeToFans() {
        status = LiveFollowStatusView.Status.RETURN_FOLLOW
    }

    fun changeToFriend() {
        status = LiveFollowStatusView.Status.MUTUAL_FOLLOW
    }

    fun changeToFollow() {
        status = LiveFollowStatusView.Status.TO_FOLLOW
    }

    fun changeToFollowed() {
        status = LiveFollowStatusView.Status.FOLLOWED
    }

    companion object {
        /**
         * Copies the matching fields from the account info, so notice, headCardIcon and headdress
         * stay null.
         */
        fun from(info: WeiboAccountInfo) = WeiboFollowAccount(
            accountId = info.accountId,
            avatarUrl = info.icon,
            name = info.nickname,
            fansCount = info.fansCount,
            isFollowed = info.isFollowed,
            isMyFans = info.isMyFans,
            imUserId = info.imUserId,
        )
    }
}
