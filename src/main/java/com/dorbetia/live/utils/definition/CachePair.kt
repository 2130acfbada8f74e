/*
 * Holds an immutable pair of integer region and count values, compared by value.
 */
package com.dorbetia.live.utils.definition

data class CachePair(val region: Int, val count: Int)
