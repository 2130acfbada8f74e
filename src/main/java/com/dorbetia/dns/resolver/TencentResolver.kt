/*
 * Sends the host name DES-encrypted and hex-encoded to an HTTP DNS endpoint, decrypts the reply
 * and parses it into a TencentDns record. An answer with addresses is written to the DAO's cache,
 * and to its storage when storgeEnable is true. Any failure is printed and yields null.
 */
package com.dorbetia.dns.resolver

import com.dorbetia.dns.bean.Domain
import com.dorbetia.dns.bean.Record
import com.dorbetia.dns.bean.TencentDns
import com.dorbetia.dns.dao.RecordDAO
import com.dorbetia.dns.utils.DnsCryptoUtils
import com.dorbetia.dns.utils.Utils
import com.dorbetia.dns.utils.blankj.ConvertUtils
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request

class TencentResolver(private val storgeEnable: Boolean = true) :IResolver{

    private var recordDAO:RecordDAO=RecordDAO()
    override fun resolve(domain: Domain): Record? {
        return try {
            val request = buildRequest(domain.domain)
            // The call runs synchronously on the calling thread; a missing body gives null.
            val content1: String? = client.newCall(request).execute().body?.string()
            if (content1 == null) return null
            val contentByte = DnsCryptoUtils.decrypt(content1, DES_KEY, "DES") ?: return null
            val content= String(contentByte)
            val tencentDns = parse(domain.domain, content)
            if (tencentDns != null && tencentDns.ips.isNotEmpty()) {
                val record = Record(
                    domain.domain,
                    tencentDns.ips,
                    tencentDns.ttl,
                    System.currentTimeMillis() / 1000,
                    Record.Source.TencentDns
                )
                recordDAO.putCacheRecord(domain.domain, record)
                if (storgeEnable){
                    recordDAO.putStorgeRecord(domain.domain, record)
                }
                return record
            }
            null
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }

    private fun buildRequest(host: String): Request {
        // The host travels as the hex string of its DES ciphertext in dn; ttl and clientip ask for
        // the fields parse reads after the comma and the bar.
        val key = ConvertUtils.bytes2HexString(DnsCryptoUtils.encrypt(host, DES_KEY, "DES"))
        val url = "http://119.29.29.98/d".toHttpUrl()
            .newBuilder().addQueryParameter("dn", key)
            .addQueryParameter("id", "YOUR_ID")
            .addQueryParameter("alg", "des")
            .addQueryParameter("ttl", "1")
            .addQueryParameter("clientip", "1")
            .build()
        return Request.Builder().url(url).build()
    }

    internal fun parse(host: String, body: String): TencentDns? {
        if (Utils.isEmpty(body)) return null
        var content = body
        return try {
            var ttl = 0
            var clientIp = ""
            // Both indexes come from the whole body, so a comma after the bar makes substring
            // throw, and parse returns null.
            val ttlIdx = content.indexOf(",")
            val ipIdx = content.indexOf("|")
            if (ipIdx > 0) {
                clientIp = content.substring(ipIdx + 1)
                content = content.substring(0, ipIdx)
            }
            if (ttlIdx > 0) {
                val ttlStr = content.substring(ttlIdx + 1)
                // A ttl that isn't a number throws, which also ends in null.
                ttl = ttlStr.toInt()
                content = content.substring(0, ttlIdx)
            }
            // Separators in a row leave empty pieces, which are dropped.
            val splitIps = content.split(Regex("[^0-9|.]")).toList().filter{it.isNotEmpty() }
            val ips = Utils.filterWrongFormatIPs(splitIps)
            TencentDns(host, ips, ttl, clientIp)

        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }

    companion object {
        private const val DES_KEY = "YOUR_KEY"
        /**
         * One client is shared by all instances.
         */
        private val client = OkHttpClient.Builder()
            .protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1)).build()
    }
}
