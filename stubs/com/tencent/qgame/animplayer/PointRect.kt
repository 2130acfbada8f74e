// Stand-in for VAP (com.tencent.qgame.animplayer): a rectangle in video pixels.
package com.tencent.qgame.animplayer

data class PointRect(val x: Int, val y: Int, val w: Int, val h: Int)
