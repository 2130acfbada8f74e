/*
 * Two possible roles, used by the login and publish configs.
 */
package com.dorbetia.rtc.config

enum class RtcRole {
    Broadcaster,
    Audience
}
