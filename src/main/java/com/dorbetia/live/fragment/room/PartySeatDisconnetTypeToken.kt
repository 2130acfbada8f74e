/*
 * Subclassing Gson's TypeToken keeps the PartySeatDisconnet type readable at runtime.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.bean.socket.PartySeatDisconnet
import com.google.gson.reflect.TypeToken

private class PartySeatDisconnetTypeToken : TypeToken<PartySeatDisconnet>()
