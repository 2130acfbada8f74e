/*
 * Pairs a user's integer uid with a raw byte payload.
 */
package com.dorbetia.rtc.api.data

/**
 * This is a plain class, so equality is by reference, including the byte array.
 */
class RtcMediaSideInfo(val uid: Int, val data: ByteArray)
