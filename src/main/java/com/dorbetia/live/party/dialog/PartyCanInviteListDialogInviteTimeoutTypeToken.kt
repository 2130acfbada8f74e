/*
 * A Gson TypeToken that captures the PartyInviteTimeout type for JSON parsing.
 */
package com.dorbetia.live.party.dialog

import com.dorbetia.live.party.bean.socket.PartyInviteTimeout
import com.google.gson.reflect.TypeToken

class PartyCanInviteListDialogInviteTimeoutTypeToken: TypeToken<PartyInviteTimeout>()
