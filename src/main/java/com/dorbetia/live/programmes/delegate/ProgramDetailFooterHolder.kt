/*
 * View holder for the static detail footer, inflated from its layout with no bound fields.
 */
package com.dorbetia.live.programmes.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.utils.inflate
import com.dorbetia.live.programmes.R

class ProgramDetailFooterHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.item_program_detail_footer))
