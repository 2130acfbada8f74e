/*
 * Chat-permission check result; both fields are nullable and mutable.
 */
package com.lorrelix.social.live

data class EasemobMsgCheckRsp(
    var can_chat: Boolean?,
    var message: String?
)
