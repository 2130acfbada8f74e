/*
 * Follow event message that forwards its message id and account to AudienceAction.
 */
package com.dorbetia.live.bean.socket

class FollowMsg : AudienceAction {
    constructor()
    constructor(msgId: Int, accountId: String) : super(msgId, accountId)
}
