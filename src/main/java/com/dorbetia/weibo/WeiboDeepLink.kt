/*
 * Registers three router actions on provider creation, each turning a routed Bundle into a
 * WeiboSaUtil statistics report. Every action does nothing when the Context is null, and returns
 * true whether or not it reported.
 */
package com.dorbetia.weibo

import android.content.Context
import android.os.Bundle
import com.dorbetia.live.base.provider.SimpleProvider
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.router.RouterHolder
import com.dorbetia.weibo.stat.WeiboSaUtil

class WeiboDeepLink : SimpleProvider(){
    override fun onCreate(): Boolean {
        RouterHolder.actionMap["/weiboReportLiveProfileClickBarEnter"] = action@{context: Context?, bundle: Bundle->
            if (context != null) {
                // Any value stored under "id" is converted to a string, and reporting is skipped
                // when it is absent or empty.
                val id = bundle.get("id")?.toString()
                if (id.isNotNullOrEmpty()) {
                    WeiboSaUtil.reportLiveProfileClickBarEnter(id!!)
                }
            }
            return@action true
        }
        RouterHolder.actionMap["/weiboReportSirdaxProfileClickBarEnter"] = action@{context: Context?, bundle: Bundle->
            if (context != null) {
                val id = bundle.get("id")?.toString()
                if (id.isNotNullOrEmpty()) {
                    WeiboSaUtil.reportSirdaxProfileClickBarEnter(id!!)
                }
            }
            return@action true
        }
        RouterHolder.actionMap["/weiboReportEnterTab"] = action@{context: Context?, bundle: Bundle->
            if (context != null) {
                // A missing "from" string falls back to a fixed default label, so this report is
                // always sent once a Context exists.
                WeiboSaUtil.reportEnterTab(bundle.getString("from") ?: "其他")
            }
            return@action true
        }
        return super.onCreate()
    }


}
