/*
 * Single, two-person call and party play modes, each paired with a lowercase saStatus string.
 */
package com.dorbetia.live.status.bean.room

enum class RoomPlayMode(val saStatus: String) {

    /**
     * 单人
     */
    SINGLE("single"),

    /**
     * 双人连麦
     */
    LIVE_CALL("live_call"),

    /**
     * 多人
     */
    PARTY("party")
}
