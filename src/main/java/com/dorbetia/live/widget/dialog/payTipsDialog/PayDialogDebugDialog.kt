/*
 * Lists five sample pay-notice types and, when one is picked, builds a fake socket message and
 * hands it to the room fragment. Every pick fills a fresh JSONObject with room id, close flag,
 * name and an expiry one minute ahead. It then gets a type code from 11 to 15 and a content string
 * serialized from a sample bean. Only a LiveDetailPullFragment receives the message, wrapped in
 * SocketDialogInfo; on any other fragment a pick does nothing. Construct the Builder, then call
 * show.
 */
package com.dorbetia.live.widget.dialog.payTipsDialog

import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.bean.payNoticeDialog.Diamond
import com.dorbetia.live.bean.payNoticeDialog.DiscountGift
import com.dorbetia.live.bean.payNoticeDialog.LivePkFall
import com.dorbetia.live.bean.payNoticeDialog.PayNoticeContentBase
import com.dorbetia.live.bean.payNoticeDialog.RechargeExtra
import com.dorbetia.live.bean.payNoticeDialog.RechargeNormal
import com.dorbetia.live.bean.payNoticeDialog.Reward
import com.dorbetia.live.bean.payNoticeDialog.RewardDesc
import com.dorbetia.live.bean.payNoticeDialog.SocketDialogInfo
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.LiveDetailPullFragment

import io.reactivex.Observable

import org.json.JSONObject

object PayDialogDebugDialog {
    class Builder(
        val fragment: LiveDetailFragment
    ) {

        /**
         * The context getter below calls requireContext, so the fragment must already be attached
         * when the Builder is constructed, or this line throws.
         */
        val builder: MaterialDialog.Builder = MaterialDialog.Builder(context)

        init {
            // The callback matches on the label text, so these five labels and the when branches
            // below must stay spelled identically.
            builder.items("类型A", "类型B", "类型C", "类型D", "类型E").itemsCallback { dialog, itemView, position, text ->
                val jsonObject = JSONObject()
                jsonObject.put("room_id", roomId)
                jsonObject.put("close", 3)
                var type = 0
                jsonObject.put("type", 0)
                jsonObject.put("name", "测试优惠弹窗")
                // expire_to is in seconds, e.g. currentTimeMillis 1_000_000_000 gives 1_000_000
                // plus 60, so 1_000_060.
                jsonObject.put(
                    "expire_to",
                    System.currentTimeMillis() / 1000 + 60
                )// 一分钟后到期
                when (text) {
                    "类型A" -> {
                        type = 11
                        // The type 11 sample has an empty audience list and a single Diamond(1,
                        // 100).
                        val pkFall = LivePkFall().apply {
                            audiences = listOf()
                            diamonds = listOf(
                                Diamond(1, 100)
                            )
                            // Every sample bean gets a fresh Stat before it is serialized.
                            stat = PayNoticeContentBase.Stat()
                        }
                        jsonObject.put("content", toJson(pkFall))
                    }

                    "类型B" -> {
                        type = 12
                        jsonObject.put(
                            "content",
                            toJson(
                                RechargeExtra(
                                    couponId = "100",
                                    diamond = 1000,
                                    price = 800,
                                    rewardPrice = 111,
                                    rewards = listOf(
                                        Reward(1).apply {
                                            content = "xxx"
                                            expireMinute = 100
                                            num = 1
                                        }
                                    )
                                ).apply {
                                    stat = PayNoticeContentBase.Stat()
                                }
                            )
                        )
                    }

                    "类型C" -> {
                        type = 13
                        jsonObject.put(
                            "content",
                            toJson(RechargeNormal(100, 1000).apply {
                                stat = PayNoticeContentBase.Stat()
                            })
                        )
                    }

                    "类型D" -> {
                        type = 14
                        jsonObject.put(
                            "content",
                            toJson(DiscountGift(
                                price = 999,
                                diamond = 1000,
                                currentDiamond = 970,
                                originalDiamond = 1000,
                                discount = "97percent",
                                discountZh = "97折",
                                couponId = "100",
                                reward = Reward(0).apply {
                                    description = RewardDesc(
                                        name = "测试名",
                                        icon = "",
                                        price = 100
                                    )
                                }
                            ).apply {
                                stat = PayNoticeContentBase.Stat()
                            })
                        )
                    }

                    "类型E" -> {
                        type = 15
                        jsonObject.put(
                            "content",
                            toJson(
                                RechargeNormal(1000, 10000).apply {
                                    stat = PayNoticeContentBase.Stat()
                                }
                            )
                        )
                    }
                }
                // The LiveDetailPullFragment check here doubles as the cast guard for the call
                // below.
                if (fragment is LiveDetailPullFragment && type != 0) {
                    jsonObject.put("type", type)
                    val content =
                        jsonObject.getString("content") ?: "{}"//防止content为空导致NPE， 这里空json即可
                    jsonObject.remove("content")
                    // content was stored as a JSON string. Re-parsing it into a JSONObject makes
                    // the final message nest an object instead of an escaped string.
                    jsonObject.put("content", JSONObject(content))
                    (fragment as LiveDetailPullFragment).setPayNoticeData(
                        SocketDialogInfo(type, jsonObject.toString()))
                }
            }
        }

        val context get() = fragment.requireContext()

        /**
         * roomId is read from the fragment each time an item is picked, not when the Builder is
         * created.
         */
        val roomId get() = fragment.roomId

        /**
         * Shows the dialog from the builder configured in init.
         */
        fun show(): MaterialDialog {
            return builder.show()
        }

        // Serializes with the HTML-escaping-disabled Gson; Observables are rejected
        private fun toJson(any: Any): String {
            if (any is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            // The !! turns a null serialization result into a NullPointerException instead of
            // returning null.
            return disableHtmlGson.toJson(any)!!
        }
    }
}
