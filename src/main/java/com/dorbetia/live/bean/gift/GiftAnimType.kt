/*
 * Names the two animation formats a gift can carry, SVGA and MP4.
 */
package com.dorbetia.live.bean.gift

enum class GiftAnimType {
    SVGA,MP4
}
