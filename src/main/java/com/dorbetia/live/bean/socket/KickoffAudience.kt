package com.dorbetia.live.bean.socket

/**
 * 观众被踢出房间(10077)，msg 为提示文案
 */
class KickoffAudience {
    var msg: String? = null
}
