/*
 * Holds a single rookie flag, false until the response sets it.
 */
package com.dorbetia.live.push.bean.rookiesupport

/**
 * 新手扶持状态回执
 */
class RookieSupportStatusRes {
    var rookie = false //是否是新手
}
