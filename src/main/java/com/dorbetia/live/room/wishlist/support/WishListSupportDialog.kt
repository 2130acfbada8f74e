/*
 * A bottom-anchored full-screen dialog that shows, for up to three gifts in a room's wish list,
 * who supported each gift. create puts the room id into the fragment arguments, and onViewCreated
 * asks WishListViewModel to query support info for that room. When the result arrives, observe
 * fills the matching include slots, and an error dismisses the dialog. initView hides every slot,
 * and onWishSupportInfoItemChanged reveals only the slots that receive a gift.
 */
package com.dorbetia.live.room.wishlist.support

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.dp
import com.dorbetia.image.request.SizeRequest
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment2
import com.dorbetia.live.bean.wishlist.WishSupportInfoItem
import com.dorbetia.live.databinding.DialogWishlistSupportListBinding
import com.dorbetia.live.databinding.IncludeDialogWishlistSupportGiftBinding
import com.dorbetia.live.room.wishlist.WishListViewModel
import com.dorbetia.sawa.base.extension.safeSubList
import com.dorbetia.sawa.widget.recyclerView.DividerItemDecoration

class WishListSupportDialog :
    FullScreenDialogFragment2<DialogWishlistSupportListBinding>() {

    private val viewModel by viewModels<WishListViewModel>()
    /**
     * The slots are in a fixed order, so gift index i always fills include i.
     */
    private val includes by lazy {
        listOf(binding.include0, binding.include1, binding.include2)
    }

    /**
     * getInt returns 0 when the key is missing, and missing arguments also give 0.
     */
    private val roomId by lazy {
        arguments?.getInt("roomId") ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The query result is delivered through supportInfoLiveData, which observe handles.
        viewModel.queryWishSupportInfo(roomId)
    }

    override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): DialogWishlistSupportListBinding {
        // Uses the same reflective static inflate call as the adapter and casts its non-null
        // result.
        val inflate = DialogWishlistSupportListBinding::class.java.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        ).invoke(null, LayoutInflater.from(container.context), container, false)
            ?: throw NullPointerException("null cannot be cast to non-null type com.dorbetia.live.databinding.DialogWishlistSupportListBinding")
        return inflate as DialogWishlistSupportListBinding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val statusColor = Color.parseColor("#E7EEFC")
        // Tints the navigation bar with light-style icons.
        setNavBarColor(isLight = true, color = statusColor)
    }

    override fun initView() {
        // Anchors the dialog to the bottom of the screen.
        setGravity(Gravity.BOTTOM, true)
        includes.forEach {
            it.root.visibility = View.GONE
        }
    }

    override fun bindListener() {
    }

    override fun observe() {
        super.observe()
        viewModel.supportInfoLiveData.observeState(viewLifecycleOwner) {
            onSuccess { rsp ->
                val rvList = includes.map {
                    it.rv
                }
                // Only as many gift items as there are include slots
                val supportInfo = rsp.supportInfo.orEmpty().safeSubList(0, rvList.size)
                // Each remaining gift is paired with the slot at the same index. getOrNull skips
                // any index that has no slot, and slots that receive no gift keep the GONE state
                // set in initView.
                supportInfo.forEachIndexed { index, _ ->
                    includes.getOrNull(index)?.let { supportBinding ->
                        supportInfo.getOrNull(index)?.let { item ->
                            onWishSupportInfoItemChanged(item, supportBinding)
                        }
                    }
                }
            }
            // dismissAllowingStateLoss still closes the dialog if its state has already been
            // saved.
            onError {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Fills one slot with the gift's name and icon, plus a new WishListSupportAdapter holding that
     * gift's supporters.
     */
    private fun onWishSupportInfoItemChanged(
        item: WishSupportInfoItem,
        supportBinding: IncludeDialogWishlistSupportGiftBinding
    ): IncludeDialogWishlistSupportGiftBinding {
        supportBinding.tvGiftName.text = item.giftName
        supportBinding.ivGift.loadImage(item.giftIcon, request = SizeRequest.WIDTH_200_DP)
        val adapter = WishListSupportAdapter(roomId = roomId).also {
            it.setData(item)
        }

        val context = binding.root.context
        // The slot is made visible only when it receives a gift.
        supportBinding.root.visibility = View.VISIBLE
        // 设置item直接的间距
        supportBinding.rv.addItemDecoration(
            DividerItemDecoration(
                context,
                orientation = RecyclerView.HORIZONTAL,
                width = 12.dp,
                firstWidth = 15.dp
            )
        )
        // Uses a horizontal, non-reversed layout so the spacing from the decoration above applies
        // between cells in a row.
        supportBinding.rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        supportBinding.rv.adapter = adapter
        return supportBinding
    }

    companion object {
        /**
         * The "roomId" key written here is the one the lazy roomId reads back.
         */
        fun create(
            fm: FragmentManager,
            roomId: Int
        ) {
            WishListSupportDialog().also {
                val bundle = Bundle()
                bundle.putInt("roomId", roomId)
                it.arguments = bundle
            }.showAllowingStateLoss(fm, "WishListSupportDialog")
        }
    }
}
