/*
 * A mutable model for a custom push payload: an event name, an actions string and optional params
 * with a count.
 */
package com.dorbetia.live.app.push.bean

class Custom {
    var event = ""
    var actions = ""
    var params: Params? = null

    class Params {
        var count = 0
    }
}
