/*
 * Holds FortuneItem entries and an optional mine entry that starts as null.
 */
package com.dorbetia.live.bean.userLevel

import com.dorbetia.live.base.bean.FortuneItem

class AccountFortuneItem {
    var items = arrayListOf<FortuneItem>()
    var mine: FortuneItem? = null
}
