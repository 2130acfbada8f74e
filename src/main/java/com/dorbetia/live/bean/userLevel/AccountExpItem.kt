/*
 * Holds a list of StreamerLevelItem entries plus one separate mine entry, both created empty.
 */
package com.dorbetia.live.bean.userLevel

import com.dorbetia.live.base.bean.StreamerLevelItem

class AccountExpItem {
    var items = arrayListOf<StreamerLevelItem>()
    var mine = StreamerLevelItem()
}
