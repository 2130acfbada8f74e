/*
 * Enumerates two attributes, each paired with a fixed lowercase string in value.
 */
package com.dorbetia.live.push.bean.modify

enum class ModifyIntroAttribute(val value: String) {
    OPEN_INTRO("open_intro"),
    INTRO("intro"),
}
