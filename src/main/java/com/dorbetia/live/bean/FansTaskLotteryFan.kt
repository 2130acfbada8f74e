/*
 * Plain holder for a lottery fan's nickname, icon and id.
 */
package com.dorbetia.live.bean

class FansTaskLotteryFan {
    var nickname = ""
    var icon = ""
    var id = ""
}
