/*
 * The two player kinds, EXO_FLV and ZEGO_FLV.
 */
package com.dorbetia.player.api.bean

enum class PlayerType {
    EXO_FLV, ZEGO_FLV
}
