/*
 * success can be set only within the class, and modifyAttribute defaults to OPEN_INTRO.
 */
package com.dorbetia.live.push.bean.modify

class ModifyIntroResult {
    var success = false
        private set
    val sensitive: List<String> = arrayListOf()

    var modifyAttribute = ModifyIntroAttribute.OPEN_INTRO
}
