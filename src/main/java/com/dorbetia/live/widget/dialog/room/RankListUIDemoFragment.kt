/*
 * Shows a two-row demo rank list built from fixed sample values, one row for personal rankings and
 * one for streamer rankings. onCreateView returns the root of the binding, and onViewCreated then
 * runs initView before initData. That order matters because mAdapter is lateinit, and initData
 * uses it. Each row's type decides which name text, gender icon and level view appear. refreshUI
 * reloads the same two items.
 */
package com.dorbetia.live.widget.dialog.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.AccountLevel
import com.dorbetia.live.base.bean.FansLevel
import com.dorbetia.live.base.bean.StreamerLevelItem
import com.dorbetia.live.base.bean.room.FortuneLevel
import com.dorbetia.live.base.databinding.FragmentUiRegularList1Binding
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.MathUtils
import com.dorbetia.live.base.widget.recycler.common.RCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.base.zpbaseui.UIDetailActivityUtils
import com.dorbetia.live.base.zpbaseui.interfaces.IRefreshUI
import com.dorbetia.live.databinding.ItemDemoUiRankListBinding

class RankListUIDemoFragment: BaseFragment(), IRefreshUI {
    /**
     * The layout is produced by the inflate lambda passed to FragmentViewBindingDelegate, and
     * onCreateView hands back its root.
     */
    private val binding: FragmentUiRegularList1Binding by FragmentViewBindingDelegate(this) {
        FragmentUiRegularList1Binding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * These are the only rows ever shown. The type of each item picks the variant drawn in
     * convert, and desc becomes the row title.
     */
    private val items = arrayListOf(
        RankListItem(TYPE_RANK_USER, "个人榜单"),
        RankListItem(TYPE_RANK_MEDIA, "主播榜单")
    )

    /**
     * Accessing this before initView assigns it throws UninitializedPropertyAccessException, so
     * initData and refreshUI both depend on initView having run first.
     */
    private lateinit var mAdapter: RCommonAdapter<RankListItem>
    private fun initView() {
        mAdapter = object : RCommonAdapter<RankListItem>(requireContext(), R.layout.item_demo_ui_rank_list) {
            override fun convert(vh: RCommonViewHolder, position: Int) {
                // Binds to the already-inflated item view on every convert call, so the binding
                // always matches the holder being drawn.
                val binding = ItemDemoUiRankListBinding.bind(vh.itemView)
                val item = getItem(position)
                item?.apply {
                    vh.itemView.findViewById<TextView>(R.id.tv_title).text = item.desc
                    // Only TYPE_RANK_MEDIA counts as a streamer row. TYPE_RANK_USER and any other
                    // value get the personal layout.
                    val isMedia = item.type == TYPE_RANK_MEDIA

                    //排名
                    binding.itemContainer.tvRankNum.text = "1"

                    //设置用户名
                    if (isMedia) {
                        binding.itemContainer.tvName.setText(UIDetailActivityUtils.getLanguageString("主播昵称"))
                        // Both branches set the gender icon's visibility because row views are
                        // recycled. A holder last used for a personal row would otherwise keep its
                        // visible male icon.
                        binding.itemContainer.ivGender.setVisibility(View.GONE)
                    } else {
                        binding.itemContainer.tvName.setText(UIDetailActivityUtils.getLanguageString("个人号昵称"))
                        binding.itemContainer.ivGender.setVisibility(View.VISIBLE)
                        binding.itemContainer.ivGender.setImageResource(R.drawable.ic_live_male)
                    }

                    //分数
                    binding.itemContainer.tvScore.text = MathUtils.getScaleRoundDown(2, 14.12).toString() + "w"

                    //主播等级
                    binding.itemContainer.streamerLevelView.apply {
                        // The streamer level is shown only on media rows and the account level
                        // only on personal rows, so each row displays exactly one of the two.
                        if (isMedia) {
                            visibility = View.VISIBLE
                            val data = StreamerLevelItem(3, "主播等级")
                            updateLevelInfo(data)
                        } else {
                            visibility = View.GONE
                        }
                    }

                    //用户等级 + 富豪
                    binding.itemContainer.accountLevelView.apply {
                        if (isMedia) {
                            visibility = View.GONE
                        } else {
                            visibility = View.VISIBLE
                            // Both levels use the same sample level of 3 and differ only in their
                            // name text.
                            val account = AccountLevel().apply {
                                level = 3
                                name = "用户等级"
                            }
                            val fortune = FortuneLevel().apply {
                                level = 3
                                name = "财富等级"
                            }
                            // The account level is passed first and the fortune level second.
                            setData(account, fortune)
                        }
                    }

                    //粉团徽章
                    val fansLevel = FansLevel().apply {
                        level = 3
                        fansName = UIDetailActivityUtils.getLanguageString("粉团名")
                    }
                    // The fans badge is made visible for both row types, since no branch here
                    // hides it.
                    binding.itemContainer.llFansLayout.visibility = View.VISIBLE
                    binding.itemContainer.fansLevelView.setFansLevel(fansLevel);

                }
            }
        }

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
    }

    private fun initData() {
        // Uses the same items list that refreshUI passes, with the same true flag, so a refresh
        // redraws the identical two rows.
        mAdapter.addDatas(items, true)
    }

    override fun refreshUI() {
        mAdapter.addDatas(items, true)
    }


    /**
     * convert compares these constants against RankListItem.type to choose the streamer or
     * personal variant.
     */
    companion object {
        const val TYPE_RANK_USER = 1
        const val TYPE_RANK_MEDIA = 2
    }
}
