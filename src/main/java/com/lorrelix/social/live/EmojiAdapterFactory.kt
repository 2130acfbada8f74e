/*
 * A singleton function value that builds a new, empty MultiTypeAdapter on every call.
 */
package com.lorrelix.social.live

import com.drakeet.multitype.MultiTypeAdapter

internal object EmojiAdapterFactory : () -> MultiTypeAdapter {
    override fun invoke(): MultiTypeAdapter {
        return MultiTypeAdapter()
    }
}
