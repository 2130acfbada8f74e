package com.dorbetia.network.api

import kotlinx.serialization.Serializable

/**
 * One entry of a room's "redpacket_array" in room lists. No caller reads a field of it, so none is
 * declared: the JSON object's keys are skipped when it is decoded.
 */
@Serializable
class RoomRedpacketItem
