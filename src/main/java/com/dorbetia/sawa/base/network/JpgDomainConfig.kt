package com.dorbetia.sawa.base.network

import com.dorbetia.android.GlobalContext
import com.dorbetia.android.utils.ZpFileUtils
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.sawa.base.log.LogTag
import com.dorbetia.sawa.base.network.domain.parser.DomainParser2
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink
import java.io.File
import java.io.FileOutputStream
import java.util.Date

class JpgDomainConfig(
  private val okhttpClient: OkHttpClient,
  private val isPublish: Boolean = DevConstants.PUBLISH,
) {

  private val domainParser: DomainParser2 by lazy {
    DomainParser2()
  }

  /**
   * Downloads the image, parses domain info from it and passes the result to onSuccess with false.
   * Any exception is logged, and onSuccess is not called.
   */
  fun fetchDomainConfigFromJpg(url: String, onSuccess: (String, Boolean) -> Unit) {
    try {
      val filePath = downloadJpg(url)
      if (filePath.isEmpty()) return

      val domainInfo = domainParser.getDomainInfo(filePath)
      // Deleted before the empty check, so the temp file is also removed when no domain info is
      // found.
      ZpFileUtils.delete(filePath)
      if (domainInfo.isEmpty()) return

      L.i(LogTag.DOMAIN) { "get domain info success, $url" }
      onSuccess(domainInfo, false)
    } catch (e: Exception) {
      e.printStackTrace()
      L.e(LogTag.DOMAIN, "fetch domain config failed: $e")
    }
  }

  /**
   * Returns the cached file path. Returns an empty string on a non-2xx response or on an
   * exception.
   */
  private fun downloadJpg(url: String): String {
    val request = Request.Builder()
      .url(url)
      .build()
    try {
      val response = okhttpClient.newCall(request).execute()
      if (!response.isSuccessful) {
        return ""
      }

      // The file goes in the app cache dir, named by the current epoch milliseconds.
      val file = File(GlobalContext.get().cacheDir, Date().time.toString())
      FileOutputStream(file).sink().buffer()
        .use {
          val source = response.body?.source()
          // With no body, an empty file is still written and its path is returned.
          if (source != null) {
            it.writeAll(source)
            source.close()
          }
          L.i(LogTag.DOMAIN) { "download file success $url" }
        }

      return file.absolutePath
    } catch (e: Exception) {
      L.e(LogTag.DOMAIN, "download file failed: $e")
      return ""
    }
  }

  fun getDefaultUrl(
    isDevHost: Boolean,
    baseUrl: String,
  ): List<String> = mutableListOf<String>().apply {
    add(
      when (DevConstants.FLAVOR) {
        // Only Live and Sahna get a logo URL, with the debug path when isDevHost is set. Other
        // flavors get an empty list.
        Flavor.Live -> if (isDevHost) {
          "http://assets.cdn.example/debug/server/logo.png"
        } else {
          "http://assets.cdn.example/server/logo.png"
        }
        Flavor.Sahna -> if (isDevHost) {
          "http://assets.cdn.example/debug/server/sahna_logo.png"
        } else {
          "http://assets.cdn.example/server/sahna_logo.png"
        }
        else -> return@apply
      }
    )
  }
}
