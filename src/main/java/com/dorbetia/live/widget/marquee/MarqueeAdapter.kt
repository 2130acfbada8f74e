/*
 * Adapter for a single marquee row that mixes text and image items. Callers build the row with
 * appendText and appendImage, which convert dp to pixels and wrap each item in a MarqueeBean of
 * type 1 (text) or 2 (image). getItemViewType returns that type, onCreateViewHolder picks the
 * matching holder, and onBindViewHolder copies the bean onto the view. The append methods do not
 * notify the adapter, so the caller must do that or attach the adapter afterwards.
 */
package com.dorbetia.live.widget.marquee

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.widget.animview.svga.setSource
import com.dorbetia.live.databinding.ViewMarqueeImageBinding
import com.dorbetia.live.databinding.ViewMarqueeTextBinding
import com.dorbetia.live.widget.marquee.bean.ImageBean
import com.dorbetia.live.widget.marquee.bean.MarqueeBean
import com.dorbetia.live.widget.marquee.bean.TextBean

class MarqueeAdapter(val data: ArrayList<MarqueeBean> = arrayListOf()) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 2: 图片, 其余: 文字
        return if (viewType == 2) {
            ImageVH(ViewMarqueeImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }else {
            TextVH(ViewMarqueeTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The holder class decides which bean is read. Type 2 must carry an imageBean, and every other
     * type must carry a textBean, or the `!!` throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageVH -> {
                val bean = data[position].imageBean!!
                holder.binding.ivMarquee.apply {
                    // These sizes are already in pixels, converted in appendImage.
                    layoutParams.width = bean.width
                    layoutParams.height = bean.height
                    // Spacing beside the fixed-size image, as the caller counts width + paddings.
                    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(bean.paddingLeft, 0, bean.paddingRight, 0)
                    setSource(bean.url, isCircle = bean.isCircle)
                }
            }
            is TextVH -> {
                val bean = data[position].textBean!!
                holder.binding.tvMarquee.apply {
                    maxLines = 1
                    isSingleLine = true
                    text = bean.text
                    // Text spacing is inner padding, while image spacing is margins, because the
                    // image has a fixed size.
                    setPadding(bean.paddingLeft, 0, bean.paddingRight, 0)
                    // parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
                    // IllegalArgumentException for anything else.
                    setTextColor(Color.parseColor(bean.textColor))
                    // The TextView textSize setter interprets the value as sp.
                    textSize = bean.textSize
                    paint.isFakeBoldText = bean.isBorder
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].type
    }

    inner class ImageVH(val binding:ViewMarqueeImageBinding) : RecyclerView.ViewHolder(binding.root)

    inner class TextVH(val binding:ViewMarqueeTextBinding) : RecyclerView.ViewHolder(binding.root)

    fun appendText(text: String, textColor: String = "#000000", textSize: Float = 12F,isBorder:Boolean = false, paddingLeft:Int = 0,
                   paddingRight:Int = 0) {
        /**
         * Paddings are converted to pixels here, while textSize stays in sp.
         */
        val bean = TextBean(text, textColor, textSize,isBorder, paddingLeft.dp, paddingRight.dp)
        val data = MarqueeBean(1, textBean = bean)
        this.data.add(data)
    }

    /**
     * The image is 20dp square by default; isCircle has no default and must always be given.
     */
    fun appendImage(url: String,  width: Int = 20, height: Int = 20, paddingLeft: Int = 0, paddingRight: Int = 0,isCircle:Boolean) {
        val bean = ImageBean(url, width.dp, height.dp, paddingLeft.dp, paddingRight.dp,isCircle=isCircle)
        val data = MarqueeBean(2, imageBean = bean)
        this.data.add(data)
    }
}
