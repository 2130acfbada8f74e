/*
 * Shows a streamer level-up dialog, taking the icon from a StreamerLevelItem and the level,
 * division and benefits from a LevelUpgradeDialogResult. onCreate sizes the content to a fraction
 * of the screen width, then shows one of two layouts: a new-division layout with a two-column
 * benefit grid when a division is present, otherwise a new-level layout. The nested BenefitAdapter
 * keeps its own copy of the benefits, and tapping a row opens BenefitDescDialog for that benefit.
 * The "know more" button starts StreamerLevelActivity.
 */
package com.dorbetia.live.push.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.bean.StreamerLevelItem
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.dialog.FullScreenDialog
import com.dorbetia.live.bean.fans.StreamerLevelBenefit
import com.dorbetia.live.push.activity.StreamerLevelActivity
import com.dorbetia.live.push.bean.level.LevelUpgradeDialogResult
import com.dorbetia.live.push.databinding.DialogPushStreamerUpgradeBinding
import com.dorbetia.live.push.databinding.ItemStreamerUpgradeDialogBenefitBinding
import com.dorbetia.live.widget.dialog.fans.BenefitDescDialog
import com.dorbetia.resource.R

/**
 * 主播升级 Dialog
 */
class StreamerUpgradeDialog(
    context: Context,
    val id: String,
    val level: StreamerLevelItem,
    val upgrade: LevelUpgradeDialogResult,
    val from: String = ""
) : FullScreenDialog(context) {
    /**
     * Inflated on first use, which is the setContentView call in onCreate.
     */
    private val viewBinding: DialogPushStreamerUpgradeBinding by lazy {
        DialogPushStreamerUpgradeBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // Scales 220 out of a 360-wide screen: a 1080px screen gives 1080 / 360 * 220 = 660px.
        val width = (getScreenWidth() / 360f * 220).toInt()
        mContentView.layoutParams.width = width
        viewBinding.ivIco.loadImage(
            QiniuUtils.getVersionUrl(level.icon, QiniuUtils.WIDTH_200)
        )
        // For level 5 this reads "LV.5".
        viewBinding.tvLevel.text = "LV." + upgrade.level

        // Copied to a local so the null check below holds for the whole branch.
        val division = upgrade.division
        if (division != null) { // 显示新段位
            viewBinding.layoutNewDivision.visibility = View.VISIBLE
            viewBinding.layoutNewLevel.visibility = View.GONE
            viewBinding.tvDescNewDivision.text = getString(
                R.string.push_dialog_streamer_upgrade_congratulation, division.name.toString()
            )
            // When benefits is null the grid gets no adapter and keeps the height set in its
            // layout.
            val benefits = upgrade.benefits
            if (benefits != null) {
                viewBinding.rvBenefit.adapter = BenefitAdapter().apply {
                    setList(benefits)
                }
                viewBinding.rvBenefit.layoutManager = GridLayoutManager(
                    context, 2
                )
                // Rows are ceil(size / 2) at 80dp each: 5 benefits give ceil(2.5) = 3 rows, so 3 ×
                // 80dp of height.
                viewBinding.rvBenefit.layoutParams.height = (Math.ceil(benefits.size / 2.0)
                    * 80.dp).toInt()
            }

        } else { // 显示新等级
            viewBinding.layoutNewDivision.visibility = View.GONE
            viewBinding.layoutNewLevel.visibility = View.VISIBLE
            // The same congratulation string is formatted with the level number instead of a
            // division name.
            viewBinding.tvDesc.text = getString(
                R.string.push_dialog_streamer_upgrade_congratulation, upgrade.level.toString()
            )
        }

        viewBinding.btnKnowMore.setOnClickListener {
            // Starts the activity from the button's context; nothing here dismisses the dialog.
            it.context.startActivity(Intent(it.context, StreamerLevelActivity::class.java))
        }
    }

    class BenefitAdapter : RecyclerView.Adapter<BenefitAdapter.VH>() {
        private var mList = ArrayList<StreamerLevelBenefit>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }

        override fun getItemCount(): Int = mList.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.onBindView(getItem(position))
        }

        fun setList(list: List<StreamerLevelBenefit>) {
            mList = ArrayList(list) // 拷贝一份, list定义为私有，外边写不了
            // The whole list is swapped, so every row is rebound rather than updating single
            // items.
            notifyDataSetChanged()
        }

        fun getItem(position: Int) = mList[position]

        /**
         * Inner so the click handler can reach getItem; the row is inflated without attaching it
         * to the parent, as RecyclerView requires.
         */
        inner class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                com.dorbetia.live.push.R.layout.item_streamer_upgrade_dialog_benefit, parent, false
            )
        ) {
            private val itemBinding: ItemStreamerUpgradeDialogBenefitBinding =
                ItemStreamerUpgradeDialogBenefitBinding.bind(itemView)

            /**
             * Set once when the holder is created; the benefit is looked up at click time by
             * adapterPosition, so a recycled holder opens the benefit it currently shows.
             */
            init {
                itemView.setOnClickListener {
                    onItemClick(it)
                }
            }

            fun onBindView(item: StreamerLevelBenefit) {
                itemBinding.ivBenefit.loadImage(
                    QiniuUtils.getVersionUrl(item.icon, QiniuUtils.WIDTH_200)
                )
                itemBinding.tvBenefit.text = item.title
            }

            private fun onItemClick(v: View) {
                val benefit = getItem(adapterPosition)
                BenefitDescDialog(benefit, 1).show(
                    v.context
                )
            }
        }
    }
}
