/*
 * Shows the supporters of one wish-list gift, one cell per supporter with an avatar and a count.
 * setData copies the gift's supporter list and refreshes the whole adapter. Each VH remembers the
 * supporter it was last bound to, so tapping its root opens a UserCardDialog for that account in
 * the adapter's roomId.
 */
package com.dorbetia.live.room.wishlist.support

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.image.request.SizeRequest
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.bean.wishlist.WishSupportInfoItem
import com.dorbetia.live.bean.wishlist.WishSupportPersonInfoItem
import com.dorbetia.live.databinding.ItemWishlistSupportBinding
import com.dorbetia.live.widget.dialog.UserCardDialog

/**
 * roomId is passed to every UserCardDialog opened from a cell.
 */
class WishListSupportAdapter(val tag: String = "", val roomId: Int) :
    RecyclerView.Adapter<WishListSupportAdapter.VH>() {

    private var item: WishSupportInfoItem? = null
    private var list: List<WishSupportPersonInfoItem> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(item: WishSupportInfoItem) {
        this.item = item
        // Copying into a new ArrayList means later changes to the bean's list do not change what
        // the adapter reports, and a null supporter list becomes empty, so getItemCount returns 0.
        this.list = ArrayList(item.supportPersonList.orEmpty())
        // A full refresh is used because the whole list is replaced at once.
        notifyDataSetChanged()
    }

    /**
     * A position outside 0 until list.size throws IndexOutOfBoundsException.
     */
    fun getItem(position: Int): WishSupportPersonInfoItem {
        return list[position]
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, Boolean) through
        // reflection with a null receiver. Passing false for the last argument leaves attaching
        // the view to RecyclerView.
        val inflate = ItemWishlistSupportBinding::class.java.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        ).invoke(null, LayoutInflater.from(parent.context), parent, false)
            ?: throw NullPointerException("null cannot be cast to non-null type com.dorbetia.live.databinding.ItemWishlistSupportBinding")
        return VH(inflate as ItemWishlistSupportBinding)
    }

    override fun onBindViewHolder(vh: VH, position: Int) {
        vh.onBindView(getItem(position))
    }

    inner class VH(val binding: ItemWishlistSupportBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Stays null until the first bind, so a tap before then does nothing.
         */
        private var item: WishSupportPersonInfoItem? = null

        init {
            // The listener is registered once per holder and reads item when tapped, so a recycled
            // holder opens the card of the supporter it currently shows.
            binding.root.setOnClickListener {
                item?.let {
                    val userCardDialog = UserCardDialog(
                        context = binding.root.context,
                        id = it.accountId.toString(),
                        roomId = roomId,
                        from = "心愿清单-助力列表"
                    )
                    userCardDialog.show()
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun onBindView(item: WishSupportPersonInfoItem) {
            this.item = item
            binding.ivAvatar.loadImage(item.icon, request = SizeRequest.WIDTH_100_DP)
            // num is shown as its plain string form.
            binding.tvCount.text = "${item.num}"
        }
    }
}
