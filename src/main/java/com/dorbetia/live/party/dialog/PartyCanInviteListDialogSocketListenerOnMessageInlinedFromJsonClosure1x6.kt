/*
 * A Gson TypeToken for QuitRoom, capturing the same type as
 * PartyCanInviteListDialogQuitRoomTypeToken.
 */
package com.dorbetia.live.party.dialog

import com.dorbetia.live.bean.socket.QuitRoom
import com.google.gson.reflect.TypeToken

class PartyCanInviteListDialogSocketListenerOnMessageInlinedFromJsonClosure1x6: TypeToken<QuitRoom>()
