/*
 * A wish counts as done once finishNum reaches wishNum, for example 5 of 5; a wishNum of 0 is
 * always done.
 */
package com.dorbetia.live.bean.wishlist

/**
 * 礼物是否达到愿望要求
 */
fun WishInfoItem.isFinished(): Boolean {
    return finishNum >= wishNum
}
