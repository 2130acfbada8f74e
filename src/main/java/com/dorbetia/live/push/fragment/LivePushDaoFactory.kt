/*
 * Stateless singleton creating a new LivePushDAO on each invoke.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.dao.LivePushDAO

internal object LivePushDaoFactory : Function0<LivePushDAO> {
    override fun invoke(): LivePushDAO = LivePushDAO()

}
