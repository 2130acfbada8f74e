/*
 * Open class pairing a string type with an optional extra string, and TYPE lists the known type
 * strings.
 */
package com.dorbetia.live.base.event

open class WebEvent(val type: String, val extra: String = "") {
    object TYPE {
        const val UPDATE_USER_INFO = "update_user_info"
        const val UPDATE_DIAMOND = "update_diamond"
        const val UPDATE_PACKET_GIFT = "update_packet_gift"
        /**
         * This value is hyphenated, unlike the other underscore-separated ones.
         */
        const val FIRST_CHARGE_FINISH = "first-buy"
        const val OPEN_TREASURE_BOX = "open_treasure_box"
        const val ROUTER_DEEPLINK = "router_deeplink"
    }
}
