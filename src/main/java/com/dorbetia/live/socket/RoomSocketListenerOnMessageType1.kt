/*
 * Gson type token that keeps the full List<String> type despite erasure.
 */
package com.dorbetia.live.socket

import com.google.gson.reflect.TypeToken

class RoomSocketListenerOnMessageType1 : TypeToken<List<String>>()
