/*
 * Builds a debug menu dialog for one live room whose three items fill the room's PK prop list with
 * three sample props, empty that list, or ask the given fragment to open its PK prop dialog. Both
 * list actions reach the RoomStatus held by the RoomStatusDAO for roomId, reading its roomStatus
 * field reflectively. They then edit pkPropList in place, mark "pk_prop_list" as changed and call
 * notifyChange. The menu is wired in init, so show() can be called right after construction.
 */
package com.dorbetia.live.gift.pkprop

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.bean.propertymap.PkProp
import com.dorbetia.live.bean.propertymap.RoomStatus
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.fragment.LiveDetailFragment
import com.blankj.utilcode.util.ReflectUtils
import kotlin.random.Random

class PkPropDebugDialog {

    class Builder(
        val context: Context,
        val roomId: Int,
        fragment: LiveDetailFragment
    ){
        val builder = MaterialDialog.Builder(context)

        /**
         * Items are matched by their label text, so changing a label here without changing the
         * matching branch leaves that item doing nothing.
         */
        init {
            builder.items(
                "pkPropList",
                "pkPropList-清空",
                "showPkPropDialog"
            ).itemsCallback { dialog, view, which, text ->
                if(text == "pkPropList") {
                    pkProList()
                } else if(text == "pkPropList-清空") {
                    clearPkProList()
                } else if(text == "showPkPropDialog") {
                    fragment.showPkPropDialog()
                }
            }
        }

        /**
         * Looked up through RoomStatusDAO.getInstance on every access rather than stored, so each
         * use asks for the DAO of the current roomId.
         */
        val roomStatusDAO: RoomStatusDAO
            get() = RoomStatusDAO.getInstance(roomId)

        // Reads the DAO's private roomStatus field via reflection
        val roomStatus: RoomStatus
            get() = ReflectUtils.reflect(roomStatusDAO).field("roomStatus").get()

        /**
         * Replaces the list with three fixed sample props, each with a random usedNum, and
         * publishes the change.
         */
        private fun pkProList() {
            val pkPropList = listOf(
                PkProp().apply {
                    propType = "smoke"
                    duration = 15
                    iconUrl = "http://assets.media.example/live_cover_Lark20210118X152236_1610954613287.png"
                    limit = 3
                    price = 349
                    propDesc = "قارشى تەرەپنىڭ PK نومۇرىنى توسۇۋالىدۇ "
                    propDescZh = "可干扰对方查看pk分数"
                    propId = 90
                    propName = "ئىس تۈتەك"
                    propNameZh = "烟雾弹"
                    // Current time in whole seconds, found by integer division of the epoch
                    // milliseconds.
                    startTime = System.currentTimeMillis()/1000
                    streamerEnable = false
                    type = 1
                    typeUg = "قىزىقارلىق "
                    typeZh = "趣味"
                    unableTipUg = ""
                    unableTipZh = ""
                    // Random.nextInt(limit) gives 0 until limit, so with limit 3 usedNum is 0, 1
                    // or 2. It relies on limit already being set above in this apply block,
                    // because a non-positive bound throws.
                    usedNum = Random.nextInt(limit)
                    userEnable = true
                },
                PkProp().apply {
                    duration = 15
                    iconUrl = "http://assets.media.example/live_cover_Lark20210118X152305_1610954663991.png"
                    limit = 20
                    price = 39
                    propDesc = "ئىس تۈتەك تەسىرىنى يوقىتىدۇ"
                    propDescZh = "能消除烟雾对你的影响"
                    propId = 89
                    propName = "ئىس-تۈتەك يوقاتقۇچ"
                    propNameZh = "透视镜"
                    propType = "lens"
                    startTime = System.currentTimeMillis()/1000
                    streamerEnable = false
                    type = 1
                    typeUg = "قىزىقارلىق "
                    typeZh = "趣味"
                    unableTipUg = " ئىس-تۈتەك يوقاتقۇچنى باشقىلار ئىس تۈتەك ئىشلەتكەندە ئاندىن ئىشلىتەلەيسىز"
                    unableTipZh = "透视镜要有人使用烟雾弹时才有用哦~"
                    usedNum = Random.nextInt(limit)
                    userEnable = false
                },
                PkProp().apply {
                    propType = "water"
                    duration = 0
                    iconUrl = "http://assets.media.example/live_cover_X180_1608295367674.png"
                    limit = 10
                    price = 5
                    propDesc = "سېھىر سۈيىدىن 10 تامچە يىغسىڭىز دىكتور بىر قېتىملىق جازادىن خالىي بولىدۇ"
                    propDescZh = "集齐10滴守护圣水可帮助主播消除一次惩罚"
                    propId = 84
                    propName = "قوغداش سېھىر سۈيى"
                    propNameZh = "守护圣水"
                    // Unlike the other two samples, this prop gets no current start time.
                    startTime = 0
                    streamerEnable = false
                    type = 2
                    typeUg = "چىراي ئۆزگەرتىش "
                    typeZh = "变脸"
                    unableTipUg = " چىراي ئۆزگەرتىش جازاسى باشلانغاندىن كېيىن ئاندىن جابدۇقنى ئىشلىتەلەيسىز "
                    unableTipZh = "变脸惩罚开始才可使用该道具"
                    usedNum = Random.nextInt(limit)
                    userEnable = false
                }
            )
            // Clearing before addAll replaces the contents instead of appending, so repeated taps
            // never stack duplicates.
            roomStatus.pkPropList.clear()
            roomStatus.pkPropList.addAll(pkPropList)
            // Marks the key as changed before notifyChange, so listeners notified next can see
            // which part of the status changed.
            roomStatus.change("pk_prop_list")
            roomStatusDAO.notifyChange()
        }


        /**
         * Uses the same clear, mark and notify sequence as pkProList, leaving the list empty.
         */
        private fun clearPkProList() {
            roomStatus.pkPropList.clear()
            roomStatus.change("pk_prop_list")
            roomStatusDAO.notifyChange()
        }


        /**
         * Shows the dialog built from the configured builder and returns it, so the caller can
         * dismiss it later.
         */
        fun show(): MaterialDialog = builder.show()
    }
}
