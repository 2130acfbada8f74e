/*
 * Carries a nickname and an account id, both assigned from the constructor arguments in init.
 */
package com.dorbetia.live.event

class AtMessageEvent(
    name: String,
    id: String
) {
    var nickName: String = ""
    var accountId: String = ""

    init {
        this.nickName = name
        this.accountId = id
    }
}
