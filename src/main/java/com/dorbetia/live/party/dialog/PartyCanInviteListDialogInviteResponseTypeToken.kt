/*
 * A Gson TypeToken that captures PartyInviteResponse so the generic type survives for JSON
 * parsing.
 */
package com.dorbetia.live.party.dialog

import com.dorbetia.live.party.bean.socket.PartyInviteResponse
import com.google.gson.reflect.TypeToken

class PartyCanInviteListDialogInviteResponseTypeToken: TypeToken<PartyInviteResponse>()
