/*
 * Shows a room's star tasks as a horizontal list. create(roomId) stores the room id in the
 * arguments. onViewCreated reads it, sets up the RecyclerView and asks StarViewModel for that
 * room's tasks. Each value posted to starTaskLiveData replaces the adapter's whole list and
 * redraws it, and refresh() sends the same request again. Each row is styled as finished or in
 * progress from its status field.
 */
package com.dorbetia.live.fragment.star

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.R
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.bean.star.LiveStarTask
import com.dorbetia.live.bean.star.StarTaskWrap
import com.dorbetia.live.databinding.FragmentStarPlanAnchorBinding
import com.dorbetia.live.databinding.ItemStarAnchorBinding
import com.dorbetia.live.viewmodel.StarViewModel

class StarPlanAnchorFragment : BaseFragment() {
    /**
     * Lazy, so the ViewModel is made for this fragment only when initView first uses it.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(StarViewModel::class.java) }
    private val adapter by lazy { StarAnchorAdapter() }
    private lateinit var binding: FragmentStarPlanAnchorBinding
    /**
     * Stays 0 until initView reads it, and refresh() reuses it for later requests.
     */
    private var roomId: Int = 0

    companion object {
        /**
         * Keeps roomId in the arguments Bundle rather than a constructor parameter, so Android can
         * rebuild the fragment with the same id.
         */
        fun create(roomId: Int): StarPlanAnchorFragment {
            val fragment = StarPlanAnchorFragment()
            val bundle = Bundle()
            bundle.putInt("roomId", roomId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStarPlanAnchorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The request in initView goes out before observe registers. LiveData still gives its
        // latest value to an observer that registers later, so a quick reply is not lost.
        initView()
        bindListener()
        observe()
    }

    private fun initView() = binding.apply {
        // With no arguments this falls back to 0, the same as the field's default.
        roomId = arguments?.getInt("roomId") ?: 0
        rvStarAnchor.actionDownInterrupt = false
        rvStarAnchor.layoutManager =
            GlobalDirectionUtil.getHorizontalLayoutManager(context)
        rvStarAnchor.adapter = adapter
        viewModel.reqStarAnchorTask(roomId)
    }

    private fun observe() {
        // A null emission leaves the list as it was. A wrap whose tasks are null empties the list.
        viewModel.starTaskLiveData.observe(this, DefaultObserver<StarTaskWrap> { e ->
            e?.let {
                val taskList = it.tasks
                // The same list object is cleared and refilled, so the adapter keeps its
                // reference. Nothing is diffed, so every row is redrawn.
                adapter.list.clear()
                adapter.list.addAll(taskList ?: ArrayList())
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun bindListener() {

    }

    fun refresh() {
        // Skipped while the fragment is not attached. Otherwise it repeats the request with the
        // roomId saved by initView.
        if (isAdded) viewModel.reqStarAnchorTask(roomId)
    }

    inner class StarAnchorAdapter(var list: MutableList<LiveStarTask> = ArrayList()) :
        RecyclerView.Adapter<StarAnchorAdapter.StarAnchorVH>() {

        inner class StarAnchorVH(val binding: ItemStarAnchorBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): StarAnchorVH {
            /**
             * Finds the binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection
             * and calls it with attach set to false, because the RecyclerView adds the row view
             * itself.
             */
            return StarAnchorVH(
                ItemStarAnchorBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                ).invoke(null, LayoutInflater.from(parent.context), parent, false)
                        as ItemStarAnchorBinding
            )
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(
            holder: StarAnchorAdapter.StarAnchorVH,
            position: Int
        ) {
            holder.binding.apply {
                // Both branches set the same views: level background and colour, icon, progress
                // text, text colours and badge visibility. That way a recycled row never keeps the
                // look of the item it showed before.
                val item = list[position]
                tvTaskName.text = item.name
                tvExpGain.text = String.format(getString(R.string.live_star_task_add_exp), item.exp)
                tvTaskLevel.text = String.format(getString(R.string.live_star_task_level), item.level)
                // When status is 1 the progress shows target over target whatever progress holds,
                // so target 5 reads "5/5". The text is greyed and the done badge is shown.
                if (item.status == 1) {
                    tvTaskLevel.setBackgroundResource(R.drawable.live_bg_task_level_done)
                    tvTaskLevel.setTextColor(Color.parseColor("#c6c6c6"))
                    ivTask.loadImage(QiniuUtils.getVersionUrl(item.icon, QiniuUtils.WIDTH_480))
                    // subType 4 formats the live_star_living string with two numbers instead of
                    // the plain "a/b" text.
                    if (item.subType == 4) {
                        tvExp.text = String.format(
                            getString(R.string.live_star_living),
                            item.target,
                            item.target
                        )
                    } else {
                        tvExp.text = "${item.target}/${item.target}"
                    }
                    tvExp.setTextColor(Color.parseColor("#D6D6D6"))
                    tvExpGain.setTextColor(Color.parseColor("#D6D6D6"))
                    // Uses the Chinese version of the done badge when MultiLanguage.isZh() is
                    // true.
                    if (MultiLanguage.isZh()) ivDone.loadImage(R.drawable.live_icon_star_plan_done_zh)
                    else ivDone.loadImage(R.drawable.live_icon_star_plan_done)
                    ivDone.visibility = View.VISIBLE
                } else {
                    tvTaskLevel.setBackgroundResource(R.drawable.live_bg_task_level)
                    tvTaskLevel.setTextColor(Color.parseColor("#1a1a1a"))
                    ivTask.loadImage(QiniuUtils.getVersionUrl(item.icon, QiniuUtils.WIDTH_480))
                    if (item.subType == 4) {
                        tvExp.text = String.format(
                            getString(R.string.live_star_living),
                            item.progress,
                            item.target
                        )
                    } else {
                        tvExp.text = "${item.progress}/${item.target}"
                    }
                    tvExp.setTextColor(Color.parseColor("#676767"))
                    tvExpGain.setTextColor(Color.parseColor("#676767"))
                    ivDone.visibility = View.GONE
                }
            }

        }
    }
}
