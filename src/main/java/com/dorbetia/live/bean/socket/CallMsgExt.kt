/*
 * Delegates pull-URL choice to DefinitionUtils with the message's settings and default URL.
 */
package com.dorbetia.live.bean.socket

import com.dorbetia.live.utils.definition.DefinitionUtils

fun CallMsg.getDefinitionPullUrl(from: String): String {
    return DefinitionUtils.fitPullUrl(pullSettings, pullUrl, from)
}
