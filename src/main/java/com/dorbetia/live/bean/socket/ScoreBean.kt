/*
 * Holds a mutable id and score, set once at construction.
 */
package com.dorbetia.live.bean.socket

class ScoreBean(id: String, score: Int) {
    var id = ""
    var score = 0

    init {
        this.id = id
        this.score = score
    }
}
