/*
 * Captures the same PartySeatDisconnet type as PartySeatDisconnetTypeToken, as another private
 * class.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.bean.socket.PartySeatDisconnet
import com.google.gson.reflect.TypeToken

private class PartySeatDisconnetTypeToken2 : TypeToken<PartySeatDisconnet>()
