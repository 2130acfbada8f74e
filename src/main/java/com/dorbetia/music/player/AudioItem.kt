/*
 * Pairs an integer id with a url string as one read-only value.
 */
package com.dorbetia.music.player

/**
 * Equality and hashing compare both id and url together.
 */
data class AudioItem(val id: Int, val url: String)
