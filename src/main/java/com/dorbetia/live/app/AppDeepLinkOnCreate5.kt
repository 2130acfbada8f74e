/*
 * Handles a deep link by opening one of two activities: AnchorTipActivity with the bundle's title
 * when the cached room id is zero or below, ContractListActivity otherwise.
 */
package com.dorbetia.live.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.home.profile.ContractListActivity
import com.dorbetia.live.push.activity.AnchorTipActivity

private val AppDeepLinkOnCreate5 = fun (ctx: Context?, bundle: Bundle): Boolean {
    // Without a context no activity can start, yet it still returns true, like every other path.
    if (ctx == null) return true
    if (LiveDAO.titleCover.roomId <= 0) {
        val title = bundle.getString("title")
        ctx.startActivity(Intent(ctx, AnchorTipActivity::class.java).putExtra("title", title))
    } else {
        ctx.startActivity(Intent(ctx, ContractListActivity::class.java))
    }
    return true
}
