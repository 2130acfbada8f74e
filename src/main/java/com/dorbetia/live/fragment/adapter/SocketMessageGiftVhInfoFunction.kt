/*
 * On a click, shows a dialog for a gift message. It looks up the gift record by the message's gift
 * id and the adapter's room id, then shows that record as pretty-printed JSON, titled with the
 * gift id.
 */
package com.dorbetia.live.fragment.adapter

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.utils.exclusionStrategyGson
import com.dorbetia.live.base.utils.prettyJson
import com.dorbetia.live.bean.socket.GiftMsg

internal class SocketMessageGiftVhInfoFunction(
    private val vh: SocketMessageAdapterKt.GiftVH,
    private val adapter: SocketMessageAdapterKt,
) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        // The holder's data must be a GiftMsg, or the cast throws.
        val msg = vh.data as GiftMsg
        MaterialDialog.Builder(it.context)
            .title("礼物" + msg.giftId)
            .content(
                exclusionStrategyGson.toJson(
                    adapter.giftDAO.get(
                        msg.giftId,
                        adapter.roomId,
                    ),
                ).prettyJson(),
            )
            .negativeText("cancel")
            .show()
    }
}
