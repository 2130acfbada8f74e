/*
 * Relationship or list kinds, each paired with an int code.
 */
package com.dorbetia.live.base.bean.follow

enum class FollowStatus(val type:Int) {
    FANS(1),
    FOLLOW(2),
    FRIEND(4),
    PRIVATE_CHAT(5),//私信
    Rank(6),//排行榜
    ;
}
