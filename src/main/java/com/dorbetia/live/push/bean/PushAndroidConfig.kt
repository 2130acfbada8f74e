/*
 * Config whose optional level section holds a list of LevelRule entries.
 */
package com.dorbetia.live.push.bean

import com.dorbetia.live.push.bean.level.LevelRule

class PushAndroidConfig {
    var level: Level? = null

    class Level {
        var rules = arrayListOf<LevelRule>()
    }
}
