/*
 * Seat states keyed by the integer code stored in CommSeat.statusValue.
 */
package com.dorbetia.live.bean.room

enum class CommSeatStatusEnum(val value: Int, val description: String) {
    /**
     * 空闲中
     */
    Empty(0, "空座位"),

    /**
     * 占用中
     */
    Preparing(1, "占用中"),

    /**
     * 有人上座
     */
    Seated(2, "有人上座")
}
