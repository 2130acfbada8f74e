/*
 * Shows, in a bottom dialog, the list of red packets the user sent in one room. The room id comes
 * in through the arguments that create() builds. initView reads it, attaches the adapter and asks
 * the view model for the list. observe() then replaces the adapter's whole list on each emission.
 * Each row shows the claimed count and diamonds (total minus left), the totals, and a date and
 * time cut from one formatted timestamp, with a diamond icon appended through an ImageSpan.
 */
package com.dorbetia.live.room.redpaper.dialog

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.redpacket.databinding.DialogMySendRedpaperBinding
import com.dorbetia.live.redpacket.databinding.ItemMySendRedpaperBinding
import com.dorbetia.live.room.redpaper.viewmodel.RedpacketViewModel
import com.dorbetia.resource.R
import java.text.SimpleDateFormat
import java.util.Date

class MySendRedpaperListDialog : BaseBottomDialogFragment() {

    /**
     * Stays -1 when the dialog was built without the room id argument, and that -1 is then passed
     * on to querySend.
     */
    private var roomId: Int = -1

    private val viewModel by lazy {
        ViewModelProvider(this).get(RedpacketViewModel::class.java)
    }
    private val adapter by lazy {
        MySendRedpaperAdapter()
    }
    private val binding: DialogMySendRedpaperBinding
    get() = mBinding as DialogMySendRedpaperBinding
    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogMySendRedpaperBinding.inflate(inflater, container, false)
    }

    override fun dialogHeight() = 0

    override fun initView() {
        // roomId must be read here, before querySend below uses it.
        roomId = arguments?.getInt(EXTRA_ROOM_ID) ?: -1
        binding.rvSendList.adapter = adapter
        viewModel.querySend(roomId)
    }

    override fun bindListener() {
        binding.ivBack.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun observe() {
        // Each emission clears and refills the list and redraws every row, so rows never
        // accumulate across emissions.
        viewModel.sendRedpacketListLiveData.observe(this) {
            adapter.data.clear()
            adapter.data.addAll(it)
            adapter.notifyDataSetChanged()
        }

    }

    companion object {
        private const val EXTRA_ROOM_ID = "roomId"
        /**
         * Use this factory so the room id lands in the arguments that initView reads.
         */
        fun create(roomId: Int) = MySendRedpaperListDialog().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_ROOM_ID, roomId)
            }
        }
    }

    inner class MySendRedpaperAdapter(
        var data: MutableList<LiveRedpacketItem> = mutableListOf()
    ) :
        RecyclerView.Adapter<MySendRedpaperAdapter.MySendVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MySendVH {
            return MySendVH(
                ItemMySendRedpaperBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: MySendVH, position: Int) {
            val redPaper = data[position]
            holder.binding.apply {
                // Claimed values are total minus left; for example totalCount 10 and leftCount 3
                // give 7. The !! calls throw if any of these four fields is null.
                tvGain.text = buildSpan(
                    holder.itemView, String.format(
                        getString(R.string.live_redpaper_record_receive),
                        redPaper.totalCount!!.minus(redPaper.leftCount!!), redPaper.totalDiamond!!
                            .minus(redPaper.leftDiamond!!)
                    )
                )
                tvTotal.text = buildSpan(
                    holder.itemView, String.format(
                        getString(R.string.live_redpaper_record_total), redPaper.totalCount,
                        redPaper.totalDiamond
                    )
                )
                // startTime is in seconds; multiplying by 1000 gives the milliseconds Date
                // expects (as a Long: today's seconds times 1000 overflow an Int).
                val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(redPaper.startTime!!.times(1000L)))
                // The pattern puts one space between the yyyy-MM-dd part and the HH:mm:ss part, so
                // index 0 fills tvDate and index 1 fills tvTime.
                if (date.split(" ").size > 1){
                    tvDate.text = date.split(" ")[0]
                    tvTime.text = date.split(" ")[1]
                }
            }
        }

        /**
         * Appends " ::" to the text. For content of length n, the span covers indices n+1 to n+3,
         * which are the two colons, so they are drawn as the icon and the space before them stays
         * as a gap. The bitmap is decoded and scaled again on every bind.
         */
        private fun buildSpan(view: View, content: String) = SpannableString("$content ::").apply {
            val context = view.context
            val bitmap = BitmapFactory.decodeResource(
                context.resources,
                com.dorbetia.live.redpacket.R.drawable.live_red_paper_diamond_white
            )
            // The icon is forced to a 13dp square, whatever the size of the drawable.
            val ivW = 13.dp
            val scaleBitmap = imageScale(bitmap, ivW, ivW)
            setSpan(
                ImageSpan(context, scaleBitmap),
                content.length + 1,
                content.length + 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }


        /**
         * Scales each axis on its own, so the aspect ratio is lost for a non-square source. For
         * example, a 52x52 source with a 39x39 target gives factors of 0.75 and 0.75. Passing true
         * to createBitmap turns on filtering while scaling.
         */
        private fun imageScale(sourceBitmap: Bitmap, dstWidth: Int, dstHeight: Int): Bitmap {
            val srcWidth = sourceBitmap.width
            val srcHeight = sourceBitmap.height
            val scaleWidth = dstWidth.toFloat() / srcWidth
            val scaleHeight = dstHeight.toFloat() / srcHeight
            val matrix = Matrix()
            matrix.postScale(scaleWidth, scaleHeight)
            return Bitmap.createBitmap(
                sourceBitmap, 0, 0, srcWidth, srcHeight,
                matrix, true
            )
        }

        /**
         * Holds the row binding so onBindViewHolder can reach the row's views directly.
         */
        inner class MySendVH(val binding: ItemMySendRedpaperBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

}
