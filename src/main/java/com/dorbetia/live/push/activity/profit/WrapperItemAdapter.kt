/*
 * Binds LiveGiftRecordSimpleItem rows for the profit detail list and formats the amount by the
 * activity's page type. An icon is shown either in a separate film image view or inline in the
 * title through a WrapperIconTarget. The title is set to the plain description at once and
 * replaced when the Glide target finishes. Each target is stored in the title view's tag so that
 * the row's next bind can clear it.
 */
package com.dorbetia.live.push.activity.profit

import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.dorbetia.live.R
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.recycler.common.RCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.bean.profit.LiveGiftRecordSimpleItem
import com.dorbetia.live.bean.profit.formatTime
import com.dorbetia.live.bean.profit.isFilmImageType
import com.dorbetia.live.databinding.WrapperItemRegularListBinding
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.bumptech.glide.Glide

class WrapperItemAdapter(
    private val activity: ProfitDetailActivity,
    context: AppCompatBaseActivity,
    layoutId: Int
) : RCommonAdapter<LiveGiftRecordSimpleItem>(context, layoutId) {
    override fun convert(vh: RCommonViewHolder, position: Int) {
        val item = getItem(position) ?: return
        with(WrapperItemRegularListBinding.bind(vh.itemView)) {
            tvSubtitle.text = item.formatTime()
            with(tvEndDesc) {
                // The base income page shows the raw formatted value, and every other page type
                // shows the yuan amount.
                text = if (activity.pageType == ProfitDetailActivity.Type.TYPE_BASE_INCOME) {
                    item.formatValue()
                } else {
                    item.formatYuan()
                }
            }
            // A recycled row first drops the icon load it started for its earlier item, so that
            // load cannot write the earlier title over this one.
            Glide.with(activity.context as FragmentActivity).clear(tvTitle.tag as? WrapperIconTarget)
            if (item.icon.isNotNullOrEmpty()) {
                // The plain description shows until an inline icon target, if one is started,
                // replaces it.
                tvTitle.text = item.desc
                // Film image items use their own image view and keep a plain text title.
                if (item.isFilmImageType()) {
                    ivFilmIcon.toVisible()
                    ivFilmIcon.loadImage(
                        item.icon
                    )
                } else {
                    ivFilmIcon.toGone()
                    // The tag is written only in this branch; in the other branches it still holds
                    // the earlier target, which was already cleared above.
                    tvTitle.tag = Glide.with(activity.context as FragmentActivity)
                        .asDrawable()
                        .load(item.icon)
                        .error(R.drawable.ic_gift_icon_fail)
                        .into(WrapperIconTarget(item, this))
                }
            } else {
                // Without an icon, the film view is hidden and the title stays plain text.
                ivFilmIcon.toGone()
                tvTitle.text = item.desc
            }
            // Both colours are set so a reused row drops the colour from its earlier item.
            if (item.value > 0) {
                tvEndDesc.setTextColor(Color.parseColor("#FA9E00"))
            } else {
                tvEndDesc.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.T_100))
            }
        }
    }
}
