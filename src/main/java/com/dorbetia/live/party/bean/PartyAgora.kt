/*
 * Holds optional push and pull Agora settings; both start null.
 */
package com.dorbetia.live.party.bean

import com.dorbetia.live.bean.Agora

class PartyAgora {
    var push: Agora? = null
    var pull: Agora? = null
}
