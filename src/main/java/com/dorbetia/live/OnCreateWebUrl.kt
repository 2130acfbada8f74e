/*
 * Deep-link handler that opens a web page from a URL-encoded url parameter plus an optional
 * entrance and room id, and returns false only when url is absent.
 */
package com.dorbetia.live

import android.content.Context
import android.os.Bundle
import com.dorbetia.live.web.WebHelper
import java.net.URLDecoder

internal object OnCreateWebUrl: (Context?, Bundle) -> Boolean {
    override fun invoke(context: Context?, bundle: Bundle): Boolean {
        //url 参数经过 URL 编码，这里先 decode
        val url = bundle.getString("url") ?: return false
        // Decoding also turns plus signs into spaces, so a%2Fb+c becomes "a/b c".
        val urlDecode = URLDecoder.decode(url, "UTF-8")
        val entrance = bundle.getString("entrance") ?: ""
        // A missing room_id falls back to 0, and a missing entrance falls back to an empty string.
        val roomId = bundle.getInt("room_id", 0)
        WebHelper.openWebActivity(context, path = urlDecode,
            roomId = roomId, entrance = entrance)
        return true
    }
}
