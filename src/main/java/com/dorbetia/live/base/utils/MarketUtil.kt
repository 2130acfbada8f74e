/*
 * Opens an app store page, picking the store from the device's vendor ROM and from the store apps
 * installed. go2Market takes ready-made store links from a MarketInfo and returns the chosen
 * store's name, or an empty string when nothing matched or starting the activity failed.
 * gotoMarket builds a store-specific deep link for a package from the store name that getMarket
 * picks, and reports whether the activity started. Both check whether the device's own vendor
 * matches before falling back to any known store app that is installed.
 */
package com.dorbetia.live.base.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.MarketInfo
import com.dorbetia.live.base.utils.device.BzRomUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.google.gson.JsonSyntaxException

object MarketUtil {
    fun go2Market(marketInfo: MarketInfo?): String {
        // Checks run in a fixed order. First comes a non-empty link whose vendor matches the ROM,
        // then a non-empty link whose store app is installed, in the order oppo, vivo, xiaomi,
        // huawei, yingyongbao. Example: on a Vivo ROM with both oppo and vivo links set, the oppo
        // ROM check fails and vivo is chosen.
        return try {
            var intent: Intent? = null
            var market = ""
            if (marketInfo != null) {
                if (!TextUtils.isEmpty(marketInfo.oppo) && BzRomUtils.isOppo()) {
                    market = "oppo"
                    intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(marketInfo.oppo))
                } else if (!TextUtils.isEmpty(marketInfo.vivo) && BzRomUtils.isVivo()) {
                    market = "vivo"
                    intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(marketInfo.vivo))
                } else if (!TextUtils.isEmpty(marketInfo.xiaomi) && BzRomUtils.isXiaomi()) {
                    market = "xiaomi"
                    intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(marketInfo.xiaomi))
                } else if (!TextUtils.isEmpty(marketInfo.huawei) && BzRomUtils.isHuawei()) {
                    market = "huawei"
                    intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(marketInfo.huawei))
                } else if (!TextUtils.isEmpty(marketInfo.oppo) && AppUtils.isAppInstalled("com.oppo.market")) {
                    market = "oppo"
                    intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(marketInfo.oppo))
                } else if (!TextUtils.isEmpty(marketInfo.vivo) && AppUtils.isAppInstalled("com.bbk.appstore")) {
                    market = "vivo"
                    intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(marketInfo.vivo))
                } else if (!TextUtils.isEmpty(marketInfo.xiaomi) && AppUtils.isAppInstalled("com.xiaomi.market")) {
                    market = "xiaomi"
                    intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(marketInfo.xiaomi))
                } else if (!TextUtils.isEmpty(marketInfo.huawei) && AppUtils.isAppInstalled("com.huawei.appmarket")) {
                    market = "huawei"
                    intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(marketInfo.huawei))
                } else if (!TextUtils.isEmpty(marketInfo.yingyongbao) && AppUtils.isAppInstalled("com.tencent.android.qqdownloader")) {
                    market = "yingyongbao"
                    intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(marketInfo.yingyongbao))
                }
            }
            // When no branch matched, the intent stays null, nothing is started and the empty
            // market string is returned.
            if (intent != null) {
                // NEW_TASK is needed because the activity is started from a context obtained
                // through BaseUtils rather than from an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                BaseUtils.getContext().startActivity(intent)
            }
            // Every caught failure below also returns an empty string, so callers see the same
            // result for an error as for no match.
            market
        } catch (e: JsonSyntaxException) {
            // json载入错误
            L.e("FragmentExt", e) { "markets json error" }
            ""
        } catch (e: ActivityNotFoundException) {
            // Thrown when no installed app handles the link's scheme.
            L.e("FragmentExt", e) { "activity not found" }
            ""
        } catch (e: Exception) {
            L.e("FragmentExt", e) { e.message.toString() }
            ""
        }
    }

    //跳转商店
    fun gotoMarket(packageName: String): Boolean {
        if (packageName.isEmpty()) {
            return false
        }
        var uri = ""
        // Only four store names have a deep-link format; an empty result from getMarket returns
        // false without starting anything.
        when (getMarket()) {
            "huawei" -> uri = "appmarket://details?id=$packageName"
            "xiaomi" -> uri = "mimarket://details?id=$packageName"
            "vivo" -> uri = "vivoMarket://details?id=$packageName"
            "oppo" -> uri = "softmarket://market_appdetail?pn=com.oppo.market&gb=1&params=" +
                    "enter_id%3D15%26out_package_name%3D" + packageName + "%26out_start_download%3Dfalse" +
                    "%26enter_params%3Dout_operator%23%7B%22w_page_id%22*%229000%22%7C%22w_b_module%22*" +
                    "%222%22%7C%22w_c_type%22*2%7C%22w_card_id%22*%220%22%7C%22w_card_pos%22*2%7C%22w_app_pos%22*1%7D"
            else -> return false
        }

        // Any exception from starting the activity, such as no handler for the scheme, is printed
        // and reported as false.
        return try {
            val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            ActivityUtils.startActivity(urlIntent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }

    private fun getMarket(): String {
        var market = ""
        // An OPPO device counts if either of two OPPO store packages is installed. The first four
        // branches need the ROM to match and the last four accept any installed store. So on a
        // Xiaomi phone with both the Xiaomi and OPPO markets installed, xiaomi wins, and oppo is
        // chosen only when the Xiaomi market is missing.
        if ((BzRomUtils.isOppo() && AppUtils.isAppInstalled("com.oppo.market")
                    || (BzRomUtils.isOppo() && AppUtils.isAppInstalled("com.oppo.store")))
        ) {
            market = "oppo"
        } else if (BzRomUtils.isVivo() && AppUtils.isAppInstalled("com.bbk.appstore")) {
            market = "vivo"
        } else if (BzRomUtils.isXiaomi() && AppUtils.isAppInstalled("com.xiaomi.market")) {
            market = "xiaomi"
        } else if (BzRomUtils.isHuawei() && AppUtils.isAppInstalled("com.huawei.appmarket")) {
            market = "huawei"
        } else if (AppUtils.isAppInstalled("com.oppo.market") || AppUtils.isAppInstalled("com.oppo.store")) {
            market = "oppo"
        } else if (AppUtils.isAppInstalled("com.bbk.appstore")) {
            market = "vivo"
        } else if (AppUtils.isAppInstalled("com.xiaomi.market")) {
            market = "xiaomi"
        } else if (AppUtils.isAppInstalled("com.huawei.appmarket")) {
            market = "huawei"
        }
        // Stays empty when no ROM-and-store pair and no listed store app matches.
        return market
    }

}
