/*
 * RecyclerView adapter that shows one image per CarShowItem from a list fixed at construction.
 * Taps on an image go to an optional callback with the bound row's position.
 */
package com.dorbetia.million.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.room.entity.CarShowItem
import com.dorbetia.million.databinding.ItemGalleryCarBinding

class GalleryCarAdapter(val list: List<CarShowItem>) : RecyclerView.Adapter<GalleryCarAdapter.CarVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarVH {
        val binding = ItemGalleryCarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CarVH(binding)
    }

    override fun onBindViewHolder(holder: CarVH, position: Int) {
        val vo = list[position]
        holder.binding.ivCar.loadImage(vo.img)

        // The position captured when the row is bound is passed to the callback.
        holder.binding.ivCar.setOnClickListener {
            onItemClickListener?.invoke(position)
        }
    }

    /**
     * Stays null until a caller sets it; while null, image taps do nothing.
     */
    var onItemClickListener: ((position: Int) -> Unit)? = null

    override fun getItemCount(): Int = list.size


    inner class CarVH(val binding: ItemGalleryCarBinding) : RecyclerView.ViewHolder(binding.root)

}
