/*
 * Pairs an id with a block flag. The no-argument constructor leaves them empty and false.
 */
package com.dorbetia.live.base.bean

class BlockResult {
    var id: String = ""
    var isBlock = false

    constructor() {}
    constructor(id: String, isBlock: Boolean) {
        this.id = id
        this.isBlock = isBlock
    }
}
