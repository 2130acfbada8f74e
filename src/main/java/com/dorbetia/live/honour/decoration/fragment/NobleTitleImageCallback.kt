/*
 * Once a noble title image has loaded, rebuilds the label of one tab in the fragment's magic
 * indicator so that it includes the loaded bitmap.
 */
package com.dorbetia.live.honour.decoration.fragment

import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import com.dorbetia.honour.noble.bean.NobleInfoItem
import com.dorbetia.live.base.utils.GlideImageHelper
import com.dorbetia.live.base.widget.navigator.BZCommonNavigator

/**
 * @param context 上下文
 * @param item 加载头衔的勋位
 * @param index 导航栏中对应标签的索引下标
 * @param spannable 文本内容
 * @param fragment NobleFragment
 */
class NobleTitleImageCallback(private val fragment: NobleFragment, private val index: Int,
                              private val spannable: SpannableStringBuilder,
                              private val context: Context,
                              private val item: NobleInfoItem) : GlideImageHelper.Callback() {

    override fun onResourceReady(resource: Bitmap, url: String) {
        // View.post moves the update onto the indicator's UI-thread queue, whichever thread
        // delivers the result.
        fragment.binding.magicIndicator.post {
            // The cast throws ClassCastException if the indicator holds any navigator other than a
            // BZCommonNavigator.
            val navigator = fragment.binding.magicIndicator.navigator as BZCommonNavigator
            // combineSpannable builds the new label from the stored text, the item and the bitmap,
            // and the navigator receives it for the tab at index.
            navigator.notifyItemChanged(index, fragment.combineSpannable(context, item, spannable, resource))
        }
    }
}
