/*
 * Binds ProgramDetailFail items into a MultiType list. Each new holder inflates its own view
 * binding against the parent without attaching it to the parent. Every bind just hands the item to
 * the holder, which owns the click handling.
 */
package com.dorbetia.live.programmes.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dorbetia.live.programmes.databinding.ItemProgramDetailFailBinding
import com.drakeet.multitype.ItemViewDelegate

class ProgramDetailFailDelegate : ItemViewDelegate<ProgramDetailFail, ProgramDetailFailHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ProgramDetailFailHolder {
        return ProgramDetailFailHolder(ItemProgramDetailFailBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ProgramDetailFailHolder, item: ProgramDetailFail) {
        holder.setup(item)
    }

}
