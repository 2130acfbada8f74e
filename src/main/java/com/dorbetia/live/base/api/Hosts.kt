/*
 * Builds server base URLs, CDN hostnames and DNS lookup data from DevConstants.FLAVOR and
 * DevConstants.DEBUG when the object initializes. A flavor-chosen prefix in zvod feeds the
 * product, release and test URLs, and those join fixed hosts in lists used to choose among
 * servers. httpDnsHosts and hardCodeHostsMap are built last from the values above and pass through
 * noSchema, so their entries are bare hostnames without scheme. Non-const properties initialize
 * top to bottom, so a derived list must stay below every value it reads.
 */
package com.dorbetia.live.base.api

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.Flavor

object Hosts {
    val zvod = when (DevConstants.FLAVOR) {
        Flavor.Live -> "zvod"
        Flavor.Sahna -> "kzvod"
        Flavor.QazLive -> "rkzvod"
    }
    /**
     * DEV_BUILD_PRODUCT and CONFIG_HOST are const, so they stay the same for every flavor.
     */
    const val DEV_BUILD_PRODUCT = "https://zvod-xxx.app.example"
    val RELEASE = "https://${zvod}-release.app.example"
    const val CONFIG_HOST = "https://zvod-config.app.example"
    val PRODUCT = "https://${zvod}.app.example"
    /**
     * Same string as PRODUCT, not a separate host.
     */
    val OFFICIAL = PRODUCT
    /**
     * Only Live and Sahna carry a backup URL.
     */
    val BACKUP_DOMAIN = when (DevConstants.FLAVOR) {
        Flavor.Live -> "https://live-api.app.example"
        Flavor.Sahna -> "https://sahna-api.app.example"
        Flavor.QazLive -> ""
    }
    val TEST = "https://${zvod}-test.app.example"
    val TEST_01 = "https://${zvod}-test01.app.example"
    val TEST_02 = "https://${zvod}-test02.app.example"
    val TEST_03 = "https://${zvod}-test03.app.example"
    val TEST_04 = "https://${zvod}-test04.app.example"
    val TEST_05 = "https://${zvod}-test05.app.example"
    val TEST_06 = "https://${zvod}-test06.app.example"
    val TEST_07 = "https://${zvod}-test07.app.example"
    val TEST_08 = "https://${zvod}-test08.app.example"
    val TEST_09 = "https://${zvod}-test09.app.example"
    val TEST_10 = "https://${zvod}-test10.app.example"
    val TEST_11 = "https://${zvod}-test11.app.example"
    val TEST_12 = "https://${zvod}-test12.app.example"
    val TEST_13 = "https://${zvod}-test13.app.example"
    val TEST_14 = "https://${zvod}-test14.app.example"
    val TEST_15 = "https://${zvod}-test15.app.example"
    /**
     * HOST_OPEN3 and the other constants used here are declared further down, which works only
     * because const vals are compile-time constants rather than initialized in order.
     */
    val OPEN3 = if (DevConstants.FLAVOR == Flavor.QazLive) {
        HOST_OPEN3_RKZ
    } else {
        HOST_OPEN3
    }
    val OPEN3_TEST = if (DevConstants.FLAVOR == Flavor.QazLive) {
        TEST_OPEN3_RKZ
    } else {
        TEST_OPEN
    }

    const val HOST_OPEN3 = "https://open3.app.example"
    const val TEST_OPEN = "https://test-open.app.example"
    const val SIRDAX = "sirdax正式"
    const val TEST_SIRDAX = "sirdax测试"

    const val HOST_OPEN3_RKZ = "https://rkz-open3.app.example"
    const val TEST_OPEN3_RKZ = "https://rkz-test-open3.app.example"

    /**
     * PRODUCT and RELEASE followed by the 16 test URLs (TEST plus TEST_01 to TEST_15), 18 entries
     * in all. testHosts is the same sequence without the first two.
     */
    val hosts = arrayListOf(PRODUCT, RELEASE, TEST, TEST_01, TEST_02, TEST_03, TEST_04, TEST_05, TEST_06, TEST_07, TEST_08, TEST_09, TEST_10, TEST_11, TEST_12, TEST_13, TEST_14, TEST_15)
    val testHosts = listOf(TEST, TEST_01, TEST_02, TEST_03, TEST_04, TEST_05, TEST_06, TEST_07, TEST_08, TEST_09, TEST_10, TEST_11, TEST_12, TEST_13, TEST_14, TEST_15)
    val open3Hosts = arrayListOf(OPEN3, OPEN3_TEST)
    /**
     * Holds the two SIRDAX labels, not URLs.
     */
    val sirdaxHosts = arrayListOf(SIRDAX, TEST_SIRDAX)

    //视频拉流域名
    val pullHosts = when(DevConstants.FLAVOR) {
        // Entries are bare hostnames with no scheme, unlike the base URLs above.
        Flavor.Live -> mutableListOf(
            "kino-pull-txr.app.example",
            "kino-pull-tx.app.example"
        )
        Flavor.Sahna -> mutableListOf(
            "kzvod-pull-tx.app.example",
            "kzvod-pull-txr.app.example"
        )
        Flavor.QazLive -> mutableListOf("rkzvod-pull.app.example")
    }

    val pullTestHosts = when(DevConstants.FLAVOR) {
        Flavor.Live -> mutableListOf("zvod-test-pull.app.example")
        Flavor.Sahna -> mutableListOf("kzvod-test-pull.app.example")
        Flavor.QazLive -> mutableListOf("rkzvod-test-pull.app.example")
    }

    //七牛CDN域名
    const val assetsZvod= "assets.zvod.app.example"
    const val assetsCdnZvod = "assets-cdn.zvod.app.example"
    const val assetsPk = "assets.pk.app.example"
    //火山CDN域名
    const val assetsZvodVolc = "assets-zvod-volc.app.example"
    const val assetsCdnZvodVolc = "assets-cdn-zvod-volc.app.example"
    const val assetsPkVolc = "assets-pk-volc.app.example"

    /**
     * 七牛CDN
     */
    val cdnQiniuHosts = listOf(
        assetsZvod,
        assetsCdnZvod,
        assetsPk,
    )

    /**
     * 火山CDN
     */
    val cdnVlocHosts = listOf(
        assetsZvodVolc,
        assetsCdnZvodVolc,
        assetsPkVolc,
    )

    /**
     * 所有CDN
     */
    val cdnHosts = cdnQiniuHosts + cdnVlocHosts
    /**
     * Maps each Volc CDN host to the Qiniu host in the same position: 3 pairs, keyed by the Volc
     * name.
     */
    val cdnVlocToQiniuMap = mapOf(
        assetsZvodVolc to assetsZvod,
        assetsCdnZvodVolc to assetsCdnZvod,
        assetsPkVolc to assetsPk
    )

    const val macMini = "ssl.devbox.example"
    val localHosts = listOf(macMini)

    /**
     * 去掉 http:// 与 https:// 前缀
     */
    private fun noSchema(host: String) = host.replace("http://", "").replace("https://", "")
    val httpDnsHosts = mutableListOf<String>().apply {
        addAll(
            listOf(
                PRODUCT, BACKUP_DOMAIN, OPEN3,
                CONFIG_HOST,
                WeiboHost.PRODUCT
            )
        )
        addAll(cdnHosts)
        // Debug builds also resolve the release, test-open and test URLs and the test pull hosts.
        if (DevConstants.DEBUG) {
            add(RELEASE)
            add(TEST_OPEN)
            add(WeiboHost.TEST)
            addAll(pullTestHosts)
        }

        addAll(pullHosts)

    }.map { noSchema(it) }.toList()

    /**
     * Fixed IP lists per host. The keys are written as full URLs and then stripped by mapKeys, so
     * they use the same form as the httpDnsHosts entries. QazLive leaves the map empty.
     */
    val hardCodeHostsMap = mutableMapOf<String,List<String>>().apply {
        when(DevConstants.FLAVOR){
            Flavor.Live -> {
                this[PRODUCT] = listOf("203.0.113.1")
                this[RELEASE] = listOf("203.0.113.2")
                this[CONFIG_HOST] = listOf("203.0.113.3")
                this[OPEN3] = listOf("203.0.113.4","203.0.113.5","203.0.113.6")
                this[WeiboHost.PRODUCT] = listOf("203.0.113.7")
            }
            Flavor.Sahna -> {
                this[PRODUCT] = listOf("203.0.113.8")
                this[RELEASE] = listOf("203.0.113.9", "203.0.113.10")
                this[CONFIG_HOST] = listOf("203.0.113.3")
                this[OPEN3] = listOf("203.0.113.4","203.0.113.5","203.0.113.6")
                this[WeiboHost.PRODUCT] = listOf("203.0.113.7")
            }
            Flavor.QazLive -> {}
        }

    }.mapKeys { noSchema(it.key) }
}
