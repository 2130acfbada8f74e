/*
 * A bottom-anchored dialog that lists up to 100 fans of a room. onCreate sets the layout and
 * attaches a FansAdapter built from the constructor's room detail, manager and audience-link
 * values. It registers the observer before starting the query through LiveFansViewModel. Each
 * result replaces the adapter's rows and writes the fan count into the title.
 */
package com.dorbetia.live.widget.dialog.fans

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.getScreenHeight
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.base.widget.dialog.FullScreenDialog
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.fans.FansListResult
import com.dorbetia.live.viewmodel.LiveFansViewModel

class FansListDialog(
    context: Context,
    val roomId: Int,
    val roomDetail: RoomDetail,
    val isManager: IsManager? = null,
    isAudienceLink: Boolean
) : FullScreenDialog(context) {
    private val fansAdapter = FansAdapter(roomDetail, isManager, isAudienceLink)
    private val fansViewModel = LiveFansViewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fans_list)
        setGravity(Gravity.BOTTOM)
        findViewById<RecyclerView>(R.id.rv_fans).adapter = fansAdapter
        observe()
        // Runs after observe(), so the observer is in place before the query begins.
        fansViewModel.queryFans(roomId, count = 100)
        // Half of the screen height
        mContentView.layoutParams.height = (getScreenHeight() / 640f * 320f).toInt()
    }

    private fun observe() {
        fansViewModel.fansListLiveData.observe(this, DefaultObserver<FansListResult> {
            fansAdapter.setList(it.items)
            // The format string gets fansCount as its only argument, and the title view is looked
            // up again on every result.
            findViewById<FontTextView>(R.id.tv_title).text = String.format(
                    getString(R.string.live_fans_club_fans_list_with_value),
                    it.fansCount
                )
        })
    }
}
