/*
 * Shows a list of level benefits as rows with an icon and a title. setList copies the given list
 * and redraws every row, and onBindViewHolder hands the benefit at each position to its holder.
 * Tapping a row opens a BenefitDescDialog for the benefit last bound to that holder. When the
 * adapter is built with isDialog true, each row's title gets a 12dp top margin and 12sp text.
 */
package com.dorbetia.live.activity.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.recycler.ReverseRecyclerAdapterChild
import com.dorbetia.live.bean.fans.StreamerLevelBenefit
import com.dorbetia.live.databinding.ItemUserLevelBenefitBinding
import com.dorbetia.live.widget.dialog.fans.BenefitDescDialog
import com.dorbetia.sawa.base.extension.setTopMargin

class UserBenefitAdapter(private val isDialog: Boolean): ReverseRecyclerAdapterChild<UserBenefitAdapter.VH>() {
    private var mList: ArrayList<StreamerLevelBenefit> = arrayListOf()

    /**
     * Gives the ReverseRecyclerAdapterChild base the same list that setList last stored.
     */
    override val items: List<Any>
        get() = mList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            ItemUserLevelBenefitBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.onBindView(getItem(position))
    }

    fun setList(list: List<StreamerLevelBenefit>) {
        // Copying means later changes to the caller's list do not reach the adapter until setList
        // is called again.
        mList = ArrayList(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): StreamerLevelBenefit {
        return mList[position]
    }

    inner class VH(val binding: ItemUserLevelBenefitBinding): RecyclerView.ViewHolder(binding.root) {
        private var item: StreamerLevelBenefit? = null

        init {
            binding.root.setOnClickListener {
                // item is only set in onBindView, so a row must be bound before it is tapped.
                val benefit: StreamerLevelBenefit = item!!
                BenefitDescDialog(benefit, 0).show(it.context)
            }
            if (isDialog) {
                // This runs once per holder in init, so the smaller style stays on every benefit
                // the holder binds later.
                binding.tvBenefit.setTopMargin(12.getDp())
                binding.tvBenefit.textSize = 12f
            }
        }

        fun onBindView(benefit: StreamerLevelBenefit) {
            this.item = benefit
            // The old image is cleared before loading, so a recycled row does not keep its
            // previous icon while the new one loads.
            binding.ivBenefit.clear()
            binding.ivBenefit.loadImage(QiniuUtils.getVersionUrl(benefit.icon, QiniuUtils.WIDTH_200))
            binding.tvBenefit.text = benefit.title
        }
    }

}
