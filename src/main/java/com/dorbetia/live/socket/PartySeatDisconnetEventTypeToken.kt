/*
 * Subclasses Gson's TypeToken so the PartySeatDisconnet type can be read at runtime.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartySeatDisconnet
import com.google.gson.reflect.TypeToken

class PartySeatDisconnetEventTypeToken : TypeToken<PartySeatDisconnet>()
