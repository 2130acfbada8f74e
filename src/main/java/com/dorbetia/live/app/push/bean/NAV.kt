/*
 * A mutable model for a push's NAV extra: the action and its parameters, children and name.
 */
package com.dorbetia.live.app.push.bean

class NAV {
    var navParams: NavParams? = null
        set(value) {
            field = value
        }
    var navs: List<NavChild> = mutableListOf()
        get() = field ?: mutableListOf()
    var action = ""
    var navName = ""

    class NavParams {
        var title = ""
        var source_tag: String? = null
        var url = ""
        var roomId = 0
    }
    class NavChild {
        var name = ""
    }
}
