/*
 * Hosts a full-width StarTaskView and keeps it in sync with a StarViewModel scoped to the host
 * activity. init must run first. It stores the room and role, gets the shared view model, and
 * applies any cached entry. It also wires a click that refreshes the entry, opens the plan dialog
 * and sends a tracking event, and observes three LiveData streams. onAttachedToWindow re-applies
 * the cached entry, so it also depends on init having set the view model.
 */
package com.dorbetia.live.room.pendant

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.SysCheckUtils
import com.dorbetia.live.viewmodel.StarViewModel
import com.dorbetia.live.widget.LifecycleLayout
import com.dorbetia.live.widget.StarTaskView
import com.dorbetia.live.widget.dialog.star.StarPlanDialog

class StarPlanPendantView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LifecycleLayout(context, attrs, defStyleAttr) {

    private var roomId = 0
    private var isAnchor = false
    /**
     * Created eagerly so the init block can add it as this layout's only child.
     */
    private val starTaskView = StarTaskView(context)


    init {
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(starTaskView, params)
    }

    /**
     * Set only by init; reading it earlier throws, because it is lateinit.
     */
    private lateinit var starViewModel: StarViewModel

    fun init(activity: FragmentActivity, roomId: Int, isAnchor: Boolean) {
        this.roomId = roomId
        this.isAnchor = isAnchor
        starViewModel =
            ViewModelProvider(activity).get(StarViewModel::class.java)
        initViews(activity.supportFragmentManager)
    }

    private fun initViews(manager: FragmentManager) {
        // Shows the value already held, so the view has data before the next emission.
        starViewModel.starEntryLiveData.value?.let {
            starTaskView.updateView(it)
        }
        starTaskView.setOnClickListener {
            // Requests a fresh entry on each click; the result arrives later through
            // starEntryLiveData.
            starViewModel.getStarEntry(roomId)
            val dialog = StarPlanDialog.create(roomId, isAnchor)
            dialog.show(manager, "starPlanDialog")

            // One of two fixed source labels, chosen by isAnchor.
            val source = if (isAnchor) "开播端" else "观众端"
            val sp = SaData().apply {
                putString(SaCol.SOURCE, source)
            }
            SaUtils.track(SaPage.AnchorTaskEntranceClick, sp)
        }
        // Observers use this layout as lifecycle owner. When SysCheckUtils.isNewCheck() is true,
        // new entry values are ignored here, though init and attach still apply the cached one.
        starViewModel.starEntryLiveData.observe(this, DefaultObserver {
            if (SysCheckUtils.isNewCheck()) {
                return@DefaultObserver
            }
            starTaskView.updateView(it)
        })

        starViewModel.starLevelUpLiveData.observe(this, DefaultObserver {
            starTaskView.updateLevelView(it)
        })

        starViewModel.starTaskUpdateLiveData.observe(this, DefaultObserver {
            starTaskView.updateTaskView(it)
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Refreshes from the cached entry each time the view is re-attached.
        starViewModel.starEntryLiveData.value?.let {
            starTaskView.updateView(it)
        }
    }
}
