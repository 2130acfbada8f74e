/*
 * Registers two router actions when the provider is created. One action opens the programme list
 * or a single album's detail page. The other forwards a placement click to analytics. Both actions
 * return true, and the first does nothing if the context is null.
 */
package com.dorbetia.live.programmes

import android.content.Context
import android.os.Bundle
import com.dorbetia.live.base.provider.SimpleProvider
import com.dorbetia.live.programmes.sadata.ProgrammesSaDataUtil
import com.dorbetia.router.RouterHolder

class ProgrammesDeepLink: SimpleProvider() {

    override fun onCreate(): Boolean {
        RouterHolder.actionMap["/toLiveShow"] = { context: Context?, bundle: Bundle ->
            context?.also { context ->
                val albumId = bundle.getInt("album_id", -1)
                val from = bundle.getString("from") ?: ""
                // A missing album_id reads as -1 and opens the list; any other value opens that
                // album's detail page.
                if (albumId == -1) {
                    ProgrammesActivity.launch(context, from)
                } else {
                    ProgramDetailActivity.launch(context, albumId, from)
                }
            }
            true
        }

        RouterHolder.actionMap["/reportJGPlaceClick"] = { context: Context?, bundle ->
            val index = bundle.getInt("index")
            val type = bundle.getString("type", "")
            ProgrammesSaDataUtil.reportJGPlaceClick(index, type!!)
            true
        }
        return super.onCreate()
    }
}
