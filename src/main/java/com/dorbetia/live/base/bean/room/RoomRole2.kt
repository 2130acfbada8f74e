/*
 * Distinguishes the two room roles; no other role value exists.
 */
package com.dorbetia.live.base.bean.room

enum class RoomRole2 {
    /**观众*/
    Audience,
    /**主播*/
    Streamer,
}
