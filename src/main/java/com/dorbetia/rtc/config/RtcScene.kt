/*
 * Four scene kinds, shared by the login and publish configs.
 */
package com.dorbetia.rtc.config

enum class RtcScene {
    Video,
    Party,
    Ktv,
    Chat
}
