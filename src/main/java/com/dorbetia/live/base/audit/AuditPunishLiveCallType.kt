/*
 * Lists the kinds of live-call and party requests; AuditPunishUtil.liveCall writes the type name
 * to its log before handling an audit error.
 */
package com.dorbetia.live.base.audit

enum class AuditPunishLiveCallType {
    // 主播对主播连接申请
    STREAMER_APPLY_STREAMER,
    // 主播对主播连接回复
    STREAMER_ANSWER_STREAMER,
    // 主播对用户连接申请
    STREAMER_APPLY_USER,
    // 主播对用户连接回复
    STREAMER_ANSWER_USER,
    // 用户对主播连接申请
    USER_APPLY_STREAMER,
    // 用户对主播连接回复
    USER_ANSWER_STREAMER,
    STREAMER_APPLY_ANY,
    // 用户申请多人派对
    PARTY_USER_APPLY,
    // 主播回复用户首次邀请
    PARTY_ANSWER_INVITE,
    USER_APPLY_EMPTY;
}
