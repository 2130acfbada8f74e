/*
 * Reports a failed invite to the audit-punish helper, but only for server exceptions. Other
 * throwables are ignored.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpServerException
import com.dorbetia.live.base.audit.AuditPunishLiveCallType
import com.dorbetia.live.base.audit.AuditPunishUtil

internal fun inviteMemberForUserError(e: Throwable) {
    (e as? ZpServerException)?.run {
        // Uses the server toast, or the exception message when the toast is empty.
        AuditPunishUtil.liveCall(result, toast.ifEmpty { message }, AuditPunishLiveCallType.USER_APPLY_EMPTY)
    }
}
