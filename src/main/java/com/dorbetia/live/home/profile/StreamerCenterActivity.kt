/*
 * Builds the streamer center screen as a vertical set of tappable rows. onCreate first assembles a
 * list of Item entries, then inflates one row view per entry into binding.container, keeping the
 * list order. The live record row is always added, and the contract row appears only when
 * AppEntry.showContract() returns true. Each row opens its target activity through its stored
 * click listener.
 */
package com.dorbetia.live.home.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorbetia.live.app.databinding.ActivityStreamerCenterBinding
import com.dorbetia.live.app.databinding.ItemStreamerCenterBinding
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.utils.AppEntry
import com.dorbetia.resource.R

/**
 * 主播中心
 */
class StreamerCenterActivity : RTLSupportActivity() {
    /**
     * Inflated lazily on first access. onCreate first touches it in setContentView, so the root is
     * attached before any rows are added into binding.container.
     */
    private val binding: ActivityStreamerCenterBinding by lazy {
        ActivityStreamerCenterBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        this.setTitle(com.dorbetia.resource.R.string.live_push_anchor_center)


        val items = ArrayList<Item>()
        items.add(Item(
            titleRes = R.string.live_streamer_center_live_record,
            onClickListener = {
                startActivity(Intent(this, LiveRecordActivity::class.java))
            }
        ))
        if (AppEntry.showContract()) {
            items.add(Item(
                titleRes = R.string.live_contract_title,
                onClickListener = {
                    startActivity(Intent(this, ContractListActivity::class.java))
                }
            ))
        }
        items.forEach {
            // attachToRoot is false so the row picks up the container's layout params without
            // being added yet. It is added explicitly below, so rows appear in the same order as
            // items.
            val itemViewBinding: ItemStreamerCenterBinding = ItemStreamerCenterBinding.inflate(layoutInflater, binding.container, false)
            itemViewBinding.tvText.setText(it.titleRes)
            itemViewBinding.root.setOnClickListener(it.onClickListener)
            binding.container.addView(itemViewBinding.root)
        }
        observe()
    }

    private fun observe() {

    }

    /**
     * Describes one row. Only titleRes and onClickListener are read when rows are built here.
     */
    data class Item(
        @StringRes val titleRes: Int,
        @DrawableRes val iconRes: Int = 0,
        val leftText: String? = null,
        val onClickListener: View.OnClickListener,
    )
}
