/*
 * Shows one page of emoticons in image slots inflated from view_expression_pager, with eight slots
 * in portrait and seven in landscape. setData takes the full emoticon list and cuts out this
 * page's slice. It loads each item's small icon, at the 480 width version, into the matching slot.
 * It also attaches click listeners that pass the clicked item to the callback stored by
 * setOnImageItemClickListener. The slot lists are looked up lazily, so they must not be read
 * before init inflates the layout. The callback is read at click time, so it can be set before or
 * after setData.
 */
package com.dorbetia.live.base.widget.expression

import android.content.Context
import android.live.widget.RtlLinearLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.dorbetia.live.base.R
import com.dorbetia.live.base.bean.emoticon.EmoticonItem
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ExpressionPagerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : LinearLayout(context, attributeSet, style) {
    /**
     * Portrait slots in page order: slot i shows the item at pageIndex * 8 + i.
     */
    private val imageViews by lazy {
        arrayListOf(
            findViewById<ImageView>(R.id.iv_1),
            findViewById<ImageView>(R.id.iv_2),
            findViewById<ImageView>(R.id.iv_3),
            findViewById<ImageView>(R.id.iv_4),
            findViewById<ImageView>(R.id.iv_5),
            findViewById<ImageView>(R.id.iv_6),
            findViewById<ImageView>(R.id.iv_7),
            findViewById<ImageView>(R.id.iv_8)
        )
    }
    private val imageViewsLand by lazy { // 横竖屏时，imageView个数不同
        arrayListOf(
            findViewById<ImageView>(R.id.iv_1_land),
            findViewById<ImageView>(R.id.iv_2_land),
            findViewById<ImageView>(R.id.iv_3_land),
            findViewById<ImageView>(R.id.iv_4_land),
            findViewById<ImageView>(R.id.iv_5_land),
            findViewById<ImageView>(R.id.iv_6_land),
            findViewById<ImageView>(R.id.iv_7_land)
        )
    }

    /**
     * Read only when a slot is clicked; while null, clicks are still tracked but no item is
     * delivered.
     */
    private var imageItemClickListener: ((emoticonItem: EmoticonItem) -> Unit)? = null

    init {
        // Inflates into this view itself, so the findViewById calls in the lazy lists and in
        // setData search its children.
        LayoutInflater.from(context).inflate(R.layout.view_expression_pager, this)
    }

    /**
     * 设置数据
     * @param pageIndex position of the page, for example 0,1,2,3 ...
     * @param data 现在是吧全部的数据转过来，这里自己截取
     * @param isPortrait 这一页的数据，需要在竖屏或者横屏那个ImageView上显示
     */
    fun setData(pageIndex: Int, data: List<EmoticonItem>, isPortrait: Boolean) {
        // An empty list leaves the page untouched, with no images loaded and no listeners set.
        if (data.isEmpty()) return
        if (isPortrait) {
            findViewById<RtlLinearLayout>(R.id.ll_p1).visibility = View.VISIBLE
            findViewById<RtlLinearLayout>(R.id.ll_p2).visibility = View.VISIBLE
            // Full pages end at (pageIndex + 1) * 8, and the last, partial page ends at its start
            // plus the remainder. With 19 items and pageIndex 2, 24 exceeds 19, so the end is 16 +
            // 19 % 8 = 19 and the slice holds three items.
            val pageData = data.subList(
                pageIndex * 8, ((pageIndex + 1) * 8).let {
                    if (it > data.size) pageIndex * 8 + data.size % 8 else it
                }
            )
            // Only the first pageData.size slots get a new image; the other slots are not touched.
            pageData.forEachIndexed { index, item ->
                imageViews[index].loadImage(QiniuUtils.getVersionUrl(item.smallIcon, QiniuUtils.WIDTH_480))
            }
            // Every slot gets a listener, including slots past the slice, so the index check below
            // keeps those clicks from reading outside pageData.
            imageViews.forEachIndexed { index, imageView ->
                imageView.setOnClickListener {
                    if (index < pageData.size) {
                        imageItemClickListener?.let { it1 -> it1(pageData[index]) }
                    }
                    // Runs for every slot click, whether or not an item was delivered.
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        } else {
            findViewById<RtlLinearLayout>(R.id.ll_land).visibility = View.VISIBLE
            // Same slicing with seven per page. With 10 items and pageIndex 1, the start is 7; 14
            // exceeds 10, so the end is 7 + 10 % 7 = 10.
            val pageData = data.subList(
                pageIndex * 7, ((pageIndex + 1) * 7).let {
                    if (it > data.size) pageIndex * 7 + data.size % 7 else it
                }
            )
            pageData.forEachIndexed { index, item ->
                imageViewsLand[index].loadImage(QiniuUtils.getVersionUrl(item.smallIcon, QiniuUtils.WIDTH_480))
            }
            imageViewsLand.forEachIndexed { index, imageView ->
                imageView.setOnClickListener {
                    if (index < pageData.size) {
                        imageItemClickListener?.let { it1 -> it1(pageData[index]) }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
    }

    /**
     * Replaces any earlier callback; passing null stops item delivery but keeps click tracking.
     */
    fun setOnImageItemClickListener(imageItemClickListener: ((emoticonItem: EmoticonItem) -> Unit)?) {
        this.imageItemClickListener = imageItemClickListener
    }
}
