/*
 * An immutable width and height pair of integers, compared by value.
 */
package com.tencent.qgame.animplayer

data class RefVec2(val w: Int,
                   val h: Int)
