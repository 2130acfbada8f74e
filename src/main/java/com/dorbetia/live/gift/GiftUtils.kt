/*
 * Holds gift-panel state shared by the panel fragments in one process-wide object: the selected
 * gift and indices, the panel to reopen on, and a cached item size tied to orientation and screen
 * width. It also preloads up to eight room gift icons through Glide into a small access-ordered
 * drawable cache. It makes prop-gift copies whose ids are shifted by a fixed offset and stored in
 * the gift DAO, so they can be found again from the real id. clear() resets only the selection
 * fields.
 */
package com.dorbetia.live.gift

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import com.dorbetia.android.utils.getDp
import com.dorbetia.sawa.base.extension.getGson
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.gift.view.GiftItemView
import com.dorbetia.resource.R
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.lang.ref.WeakReference

object GiftUtils {
    const val ID_NORMAL_GIFT = 16 // 普通礼物
    const val ID_FANS_GIFT = 17 // 粉丝团礼物
    const val ID_NOBLE_GIFT = 18 // 贵族面板
    const val ID_PACKET_GIFT = 19

    /**
     * Maps each panel id to a short name; only the four panel ids declared above have entries, so
     * a lookup with any other id returns null.
     */
    val panelNameMap = mapOf(
        ID_NORMAL_GIFT to "normal",
        ID_FANS_GIFT to "fans",
        ID_NOBLE_GIFT to "noble",
        ID_PACKET_GIFT to "packet",
    )
    var selectGift: Gift? = null
    // 选中的Index
    var selectIndex = -1
    // 每个panel选中的 index
    val childSelectIndexArray = SparseIntArray()

    var selectGiftId = -1

    // 再次弹出礼物面板时，将面板定位到期望的面板
    var expectPanelId = -1

    var lastIsPortrait: Boolean = false

    private var lastGiftSize: GiftSize? = null
    fun getLastGiftSize() = lastGiftSize
    fun setLastGiftSize(lastGiftSize: GiftSize?) { GiftUtils.lastGiftSize = lastGiftSize }

    private var lastScreenWidth: Int = 0
    fun getLastScreenWidth() = lastScreenWidth
    fun setLastScreenWidth(lastScreenWidth: Int) { GiftUtils.lastScreenWidth = lastScreenWidth }

    /**
     * 道具礼物的伪造ID偏移量，伪造ID = 真实礼物ID + 偏移量
     */
    const val FAKE_PROP_GIFT_ID_OFFSET = 11000

    val giftDAO by lazy { GiftDAO() }

    /**
     * 房间内的礼物，用于预加载图片
     */
    val roomNormalGifts = ArrayList<Gift>()

    /**
     * The third argument makes the map access-ordered: every get or put moves that key to the end,
     * so the first entry in iteration is the least recently used one, which trimSize evicts.
     */
    val preloadDrawable = LinkedHashMap<String, Drawable>(16, 0.75f, true)

    fun setRoomNormalGifts(gifts: List<Gift>) {
        roomNormalGifts.clear()
        // Sorting by descending sort value means the eight icons preloaded below belong to the
        // highest-sorted gifts.
        roomNormalGifts.addAll(gifts.sortedByDescending { it.sort })
        //预加载前8个
        val count = if (roomNormalGifts.size > 8) 8 else roomNormalGifts.size
        // 按1080宽度屏幕下200像素等比缩放
        val size = (getScreenWidth() / 1080f * 200).toInt()
        // Icons are requested at a square size scaled from 200px on a 1080px-wide screen, so a
        // 720px-wide screen gives (720 / 1080 * 200).toInt() = 133px.
        val context = Utils.getApp()
        for (i in 0 until count) {
            val url = roomNormalGifts[i].icon
            // Skips urls already cached; this lookup also moves a cached url to the most recent
            // end of the access order.
            if (preloadDrawable[url] == null) {
                Glide.with(context).load(url).into(object : CustomTarget<Drawable>(size, size) {
                    override fun onLoadCleared(placeholder: Drawable?) = Unit
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        preloadDrawable[url] = resource
                        // Each load that pushes the cache past eight entries evicts one least
                        // recently used drawable.
                        if (preloadDrawable.size > 8) {
                            trimSize()
                        }
                    }
                })
            }
        }
    }

    /**
     * Removes the first entry in iteration order, which in this access-ordered map is the least
     * recently used one; it does nothing on an empty map.
     */
    internal fun trimSize() {
        val iterator = preloadDrawable.entries.iterator()
        val entry = if (iterator.hasNext()) iterator.next() else null
        if (entry != null) {
            preloadDrawable.remove(entry.key)
        }
    }

    /**
     * Resets the selection and per-panel indices only; selectGiftId, expectPanelId and the cached
     * item size keep their values.
     */
    fun clear() {
        selectGift = null
        selectIndex = -1
        childSelectIndexArray.clear()
    }
    fun getGiftPanelList(): List<GiftPanel> {
        return listOf(
            GiftPanel(id = ID_NORMAL_GIFT, titleRes = R.string.live_room_gift),
            GiftPanel(id = ID_FANS_GIFT, titleRes = R.string.live_gift_dialog_fans_club),
            GiftPanel(id = ID_NOBLE_GIFT, titleRes = R.string.live_gift_dialog_noble),
            GiftPanel(id = ID_PACKET_GIFT, titleRes = R.string.live_gift_dialog_packet),
        )
    }

    /**
     * 礼物item的尺寸
     * @param context Context
     * @param column 列数
     * @param isPortrait 竖屏
     */
    fun getGiftItemSize(context: Context, column: Int, isPortrait: Boolean): GiftSize {
        val last = lastGiftSize
        val screenWidth = context.resources.displayMetrics.widthPixels
        // The stored size is returned when orientation and pixel width match those saved by the
        // last computation.
        if (last != null && isPortrait == lastIsPortrait && screenWidth == lastScreenWidth) {
            return last
        } else {
            // Splits the width into column cells after 4dp gaps between cells and 6dp margins on
            // both sides; at 1080px, 4 columns and 4dp = 12px, this gives (1080 - 36 - 36) / 4 =
            // 252, height 252 * 113 / 84 = 339, and extraGap -((339 - 252) / 29 * 17) = -51.
            val wrapSize = (screenWidth - 4.getDp() * (column - 1) - 6.getDp() * 2) / column
            // 按固定高宽比缩放
            val heightDp = (wrapSize * 113f / 84f).toInt()
            val extraGapDp = -((heightDp - wrapSize) / 29f * 17).toInt() //减去多余的间隔，让布局能横向铺满屏幕
            val size = GiftSize(wrapSize, heightDp, extraGapDp)
            lastGiftSize = size
            lastIsPortrait = isPortrait
            lastScreenWidth = screenWidth
            return size
        }
    }

    class GiftPanel(val id: Int, val titleRes: Int)
    class GiftSize(val width: Int, val height: Int, val extraGap: Int)

    /**
     * Copies the gift through a Gson round trip so the passed gift is not changed, adds
     * FAKE_PROP_GIFT_ID_OFFSET to the id (gift 25 becomes 11025), sets level 4 and, unless cache
     * is false, stores the copy in the DAO.
     */
    fun fakePropGift(gift: Gift, cache: Boolean = true): Gift {
        val giftJson = getGson().toJson(gift)
        val fakePropGift = getGson().fromJson(giftJson, Gift::class.java)
        fakePropGift.id += FAKE_PROP_GIFT_ID_OFFSET
        fakePropGift.level = 4
        if (cache) {
            giftDAO.put(fakePropGift)
        }
        return fakePropGift
    }

    /**
     * @param giftId 真实礼物ID
     */
    fun getFakePropGift(giftId: Int, roomId: Int): Gift? {
        // Finds the copy stored by fakePropGift by adding the same offset to the real id.
        return giftDAO.get(giftId + FAKE_PROP_GIFT_ID_OFFSET, roomId)
    }

    /**
     * Holds the item view only weakly, so a selection does not keep the view from being garbage
     * collected; resetView does nothing once the view is gone.
     */
    class SelectGift(
        var gift: Gift? = null,
        var viewRef: WeakReference<GiftItemView>? = null
    ) {
        fun setView(view: GiftItemView) {
            viewRef = WeakReference(view)
        }

        fun resetView() {
            viewRef?.get()?.reset()
        }

        /**
         * Unlike resetView, this drops the view reference and the gift without resetting the view
         * itself.
         */
        fun reset() {
            viewRef?.clear()
            viewRef = null
            gift = null
        }
    }
}
