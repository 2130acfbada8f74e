/*
 * Pairs each wish list status with its integer code, 0 or 1.
 */
package com.dorbetia.live.bean.wishlist

enum class WishListStatusEnum(val value: Int) {
    NOT_FINISHED(0), // 未完成
    FINISHED(1)      // 已完成
}
