/*
 * A Gson TypeToken that captures the QuitRoom type for JSON parsing.
 */
package com.dorbetia.live.party.dialog

import com.dorbetia.live.bean.socket.QuitRoom
import com.google.gson.reflect.TypeToken

class PartyCanInviteListDialogQuitRoomTypeToken: TypeToken<QuitRoom>()
