/*
 * Builds a one-item debug dialog that, when tapped, fills a HonourViewModel LiveData with a
 * hand-built DecorationItemsResult. The Type given to the Builder picks both the item label and
 * the LiveData (decoration center or store) that receives the result. Either screen therefore gets
 * the same fixed list of two approach items and two headdress items.
 */
package com.dorbetia.honour

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.honour.decoration.bean.ApproachItem
import com.dorbetia.honour.decoration.bean.DecorationItemsResult
import com.dorbetia.honour.decoration.bean.HeaddressItem
import com.dorbetia.honour.decoration.viewmodel.HonourViewModel
import kotlin.random.Random

class HonourDebugDialog {

    /**
     * Selects both the label and the target LiveData, so the two whens over Type must stay in
     * step.
     */
    enum class Type {
        DECORATION_CENTER,
        DECORATION_STORE
    }

    /**
     * honourViewModel only receives the posted result; context only feeds the MaterialDialog
     * builder.
     */
    class Builder(val context: Context, val type: Type, val honourViewModel: HonourViewModel) {
        val builder = MaterialDialog.Builder(context)

        /**
         * The callback compares strings, so the label set here and the one matched below must be
         * identical; any other text is ignored.
         */
        init {
            when (type) {
                Type.DECORATION_CENTER -> builder.items("装饰中心-坐驾/头像框列表")
                Type.DECORATION_STORE -> builder.items("装饰商城-坐驾/头像框列表")
            }.itemsCallback { _, _, _, sequence ->
                when (sequence) {
                    "装饰中心-坐驾/头像框列表" -> decorationResult()
                    "装饰商城-坐驾/头像框列表" -> decorationResult()
                }
            }
        }

        /**
         * Each call builds a new result, and ids come from Random.nextInt(), so they can be any
         * Int, negatives included, and differ on every tap.
         */
        private fun decorationResult() {
            val result = DecorationItemsResult().apply {
                approachList = arrayListOf(
                    ApproachItem().apply {
                        id = Random.nextInt()
                        cover = "http://media.example/activity_X44＊44）_1598008595717.png"
                        img = "http://media.example/activity_6762_1598264457127.svga"
                        source = "座驾获取方式说明"
                        canBuy = true
                        name = "座驾"
                        price = 1234
                        dayCount = 10
                        expireAt = 0
                        bgUrl = "http://media.example/activity_X_1598336648202.png"
                        iconUrl = "http://media.example/activity_X_06龙xxhdpi_1598439185146.png"
                    },
                    ApproachItem().apply {
                        // Matches the first approach item except for its name and level = 2, so
                        // the list holds one entry with a level and one without.
                        id = Random.nextInt()
                        cover = "http://media.example/activity_X44＊44）_1598008595717.png"
                        img = "http://media.example/activity_6762_1598264457127.svga"
                        source = "座驾获取方式说明"
                        canBuy = true
                        name = "贵族座驾"
                        price = 1234
                        dayCount = 10
                        expireAt = 0
                        level = 2
                        bgUrl = "http://media.example/activity_X_1598336648202.png"
                        iconUrl = "http://media.example/activity_X_06龙xxhdpi_1598439185146.png"
                    }
                )
                headdressList = arrayListOf(
                    HeaddressItem().apply {
                        id = Random.nextInt()
                        cover = "http://media.example/live_cover_035_1611579041320.png"
                        img = "http://media.example/live_anim_X_1577175706334.svga"
                        name = "皇冠"
                        source = "头像框获取方式说明"
                        canBuy = true
                        price = 4321
                        dayCount = 30
                        expireAt = 0
                        // tag holds JSON text with a color list and an original_price of 10000
                        // against the price of 4321; the second headdress leaves tag unset.
                        tag = "{\n\t\"color\": [\"#00000000\"],\n\t\"original_price\": 10000\n}"
                    },
                    HeaddressItem().apply {
                        id = Random.nextInt()
                        cover = "http://media.example/live_cover_035_1611579041320.png"
                        img = "http://media.example/live_anim_X_1577175706334.svga"
                        name = "皇冠"
                        source = "头像框获取方式说明"
                        canBuy = true
                        price = 4321
                        dayCount = 30
                        expireAt = 0
                    },
                )
            }
            // postValue allows a call from any thread; observers get the value once the main
            // thread handles it, and only the latest one if several are posted first.
            when (type) {
                Type.DECORATION_CENTER -> honourViewModel.decorationCenterLiveData.postValue(result)
                Type.DECORATION_STORE -> honourViewModel.decorationStoreLiveData.postValue(result)
            }
        }

        fun show(): MaterialDialog = builder.show()
    }
}
