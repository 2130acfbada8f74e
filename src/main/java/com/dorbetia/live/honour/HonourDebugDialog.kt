/*
 * Builds a one-item list dialog. Tapping the item posts a fixed sample DecorationItemsResult into
 * a HonourViewModel LiveData chosen by Type. The Builder fills its MaterialDialog.Builder in init,
 * so show can be called right after construction. The click callback calls decorationResult, which
 * builds two approach items and two headdress items and posts them to decorationCenterLiveData or
 * decorationStoreLiveData.
 */
package com.dorbetia.live.honour

import android.content.Context

import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.honour.decoration.bean.ApproachItem
import com.dorbetia.honour.decoration.bean.DecorationItemsResult
import com.dorbetia.honour.decoration.bean.HeaddressItem
import com.dorbetia.honour.decoration.viewmodel.HonourViewModel

import kotlin.random.Random

class HonourDebugDialog {

    /**
     * Selects both the list item label and which LiveData receives the sample result.
     */
    enum class Type {
        DECORATION_CENTER,
        DECORATION_STORE,
    }

    class Builder(
        val context: Context,
        val type: Type,
        val honourViewModel: HonourViewModel,
    ) {

        val builder = MaterialDialog.Builder(context)

        init {
            when(type) {
                Type.DECORATION_CENTER -> {
                    builder.items("装饰中心-坐驾/头像框列表")
                }
                Type.DECORATION_STORE -> {
                    builder.items("装饰商城-坐驾/头像框列表")
                }
            }
            // Dispatches by the item's text, so each label here must match the string passed to
            // items exactly; any other text does nothing. Both labels lead to decorationResult,
            // which picks its target from type rather than from the label.
            builder.itemsCallback { dialog, itemView, which, text ->
                when(text) {
                    "装饰中心-坐驾/头像框列表" -> {
                        decorationResult()
                    }
                    "装饰商城-坐驾/头像框列表" -> {
                        decorationResult()
                    }
                }
            }
        }

        private fun decorationResult() {
            val result = DecorationItemsResult()
            val approachItem1 = ApproachItem()
            // Ids come from Random.nextInt, so they can be negative, change on every tap and are
            // not guaranteed distinct between items.
            approachItem1.id = Random.nextInt()
            approachItem1.cover =
                "http://assets.media.example/activity_X44＊44）_1598008595717.png"
            approachItem1.img = "http://assets.media.example/activity_6762_1598264457127.svga"
            approachItem1.source = "座驾获取方式说明"
            approachItem1.canBuy = true
            approachItem1.name = "座驾"
            approachItem1.price = 1234
            approachItem1.dayCount = 10
            approachItem1.expireAt = 0
            approachItem1.bgUrl = "http://assets.media.example/activity_X_1598336648202.png"
            approachItem1.iconUrl =
                "http://assets.media.example/activity_X_06龙xxhdpi_1598439185146.png"

            val approachItem2 = ApproachItem()
            approachItem2.id = Random.nextInt()
            approachItem2.cover =
                "http://assets.media.example/activity_X44＊44）_1598008595717.png"
            approachItem2.img = "http://assets.media.example/activity_6762_1598264457127.svga"
            approachItem2.source = "座驾获取方式说明"
            approachItem2.canBuy = true
            approachItem2.name = "贵族座驾"
            approachItem2.price = 1234
            approachItem2.dayCount = 10
            approachItem2.expireAt = 0
            // Only this item sets level and a different name, so the list holds one plain entry
            // and one leveled entry with otherwise equal fields.
            approachItem2.level = 2
            approachItem2.bgUrl = "http://assets.media.example/activity_X_1598336648202.png"
            approachItem2.iconUrl =
                "http://assets.media.example/activity_X_06龙xxhdpi_1598439185146.png"

            result.approachList = arrayListOf(approachItem1, approachItem2)



            val headdressItem1 = HeaddressItem()
            headdressItem1.id = Random.nextInt()
            headdressItem1.cover =
                "http://assets.media.example/live_cover_035_1611579041320.png"
            headdressItem1.img =
                "http://assets.media.example/live_anim_X_1577175706334.svga"
            headdressItem1.name = "皇冠"
            headdressItem1.source = "头像框获取方式说明"
            headdressItem1.canBuy = true
            headdressItem1.price = 4321
            headdressItem1.dayCount = 30
            headdressItem1.expireAt = 0
            // The tag holds a JSON object with a color array and an original_price. The second
            // headdress item leaves tag unset, so consumers see both cases.
            headdressItem1.tag = "{\n\t\"color\": [\"#00000000\"],\n\t\"original_price\": 10000\n}"


            val headdressItem2 = HeaddressItem()
            headdressItem2.id = Random.nextInt()
            headdressItem2.cover =
                "http://assets.media.example/live_cover_035_1611579041320.png"
            headdressItem2.img =
                "http://assets.media.example/live_anim_X_1577175706334.svga"
            headdressItem2.name = "皇冠"
            headdressItem2.source = "头像框获取方式说明"
            headdressItem2.canBuy = true
            headdressItem2.price = 4321
            headdressItem2.dayCount = 30
            headdressItem2.expireAt = 0

            result.headdressList = arrayListOf(headdressItem1, headdressItem2)
            // postValue hands the result to the main thread, so observers receive it
            // asynchronously; if several posts happen before that dispatch, only the last is
            // delivered.
            when(type) {
                Type.DECORATION_CENTER -> {
                    honourViewModel.decorationCenterLiveData.postValue(result)
                }
                Type.DECORATION_STORE -> {
                    honourViewModel.decorationStoreLiveData.postValue(result)
                }
            }
        }

        /**
         * Returns the shown dialog so the caller can dismiss it.
         */
        fun show(): MaterialDialog {
            return builder.show()
        }
    }
}
