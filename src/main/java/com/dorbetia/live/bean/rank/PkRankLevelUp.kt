/*
 * Mutable holder for level-up text and anim strings, both defaulting empty.
 */
package com.dorbetia.live.bean.rank

class PkRankLevelUp {
    var text:String=""
    var anim:String=""
}
