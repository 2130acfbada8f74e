/*
 * Empty class with an empty companion object, holding no state.
 */
package com.dorbetia.live.push.dao

class StreamerLevelDAO {
    companion object
}
