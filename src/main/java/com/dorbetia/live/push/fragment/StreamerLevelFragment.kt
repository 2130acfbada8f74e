/*
 * Shows a streamer's level page: the current level with progress toward the next, a horizontal
 * strip of divisions, a paged list of benefits and a fixed list of ways to earn experience. After
 * onCreateView inflates the binding, onViewCreated sets up the adapters and indicator, subscribes
 * to the view model's level LiveData, and then asks the view model to load the level. The observer
 * fills the level header and passes the division items and benefits to their adapters. The
 * experience rules are built locally from string and drawable resources and never depend on the
 * loaded data. Each of the three nested adapters keeps a private copy of the list it is given and
 * rebinds the whole list on every update.
 */
package com.dorbetia.live.push.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.dp
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.bean.StreamerLevelItem
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.ViewPagerHelper
import com.dorbetia.live.base.widget.recycler.ReverseRecyclerAdapterChild
import com.dorbetia.live.bean.fans.StreamerLevelBenefit
import com.dorbetia.live.databinding.ItemStreamerLevelBenefitBinding
import com.dorbetia.live.push.bean.level.LevelRule
import com.dorbetia.live.push.bean.level.StreamerLevelResult
import com.dorbetia.live.push.databinding.FragmentStreamerLevelBinding
import com.dorbetia.live.push.databinding.ItemStreamerLevelDivisionDescBinding
import com.dorbetia.live.push.databinding.ItemStreamerLevelRulesBinding
import com.dorbetia.live.push.viewmodel.StreamerLiveViewModel
import com.dorbetia.live.widget.dialog.fans.BenefitDescDialog
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.Replacement
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.sawa.base.extension.getDrawable
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.visibleOrGone

class StreamerLevelFragment : BaseFragment(){
    private lateinit var binding: FragmentStreamerLevelBinding
    private val divisionAdapter by lazy {
        StreamerDivisionAdapter()
    }
    private val benefitsAdapter by lazy {
        StreamerBenefitAdapter()
    }
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as the
     * fragment, not the host activity; it is first created when onViewCreated calls observe.
     */
    private val liveViewModel: StreamerLiveViewModel by lazy {
        ViewModelProvider(this).get(StreamerLiveViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false because the fragment adds the returned root itself;
        // binding must be set here, since every later method reads it.
        binding = FragmentStreamerLevelBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: adapters are attached before any data can arrive, and the observer is
        // registered before the load request is made.
        initView()
        observe()
        liveViewModel.myStreamerLevel()
        getRules()
    }

    private fun observe() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is not touched after that.
        liveViewModel.myStreamerLevelLiveData.observe(viewLifecycleOwner, DefaultObserver<StreamerLevelResult> { data ->
                binding.layoutLevel.visibility = View.VISIBLE
                binding.tvUserLevel.visibility = View.VISIBLE
                data.mine?.let { userLevel: StreamerLevelItem ->
                    binding.ivLevel.loadImage(
                        QiniuUtils.getVersionUrl(
                            userLevel.icon,
                            QiniuUtils.WIDTH_200
                        )
                    )
                    binding.tvUserLevel.text = "LV.${userLevel.level}"
                    binding.tvLevel.text = "LV.${userLevel.level}"
                    // required exp of the top level: no next level to reach
                    if (userLevel.reqExp == 1300000000) {
                        // At the top level, the next label repeats the current level with a plus
                        // and the bar is filled completely; the tip shows total exp instead of
                        // what is left.
                        binding.tvLevelNext.text = "LV.${userLevel.level}+"
                        binding.progressBar.progress = binding.progressBar.max
                        binding.tvNextLevelTip.text = getString2(
                            R.string.live2_grand_total_exp,
                            "{exp}" to userLevel.exp
                        )
                    } else {
                        binding.tvLevelNext.text = "LV.${userLevel.level + 1}"
                        // Progress is the fraction of reqExp reached, scaled to the bar's max:
                        // with max 100, exp 300 and reqExp 1200, this gives 100 * 0.25 = 25.
                        binding.progressBar.progress =
                            binding.progressBar.max * (userLevel.exp.toFloat() / userLevel.reqExp)
                        // The remaining exp, for example 1200 - 300 = 900, is passed as a string
                        // into the resource's format argument.
                        binding.tvNextLevelTip.text = getString(
                            R.string.live_user_level_leak_exp_next_level, (userLevel.reqExp - userLevel.exp).toString()
                        )
                    }
                }
                divisionAdapter.setList(data.items)
                // With the reverse layout set in initView, this scrolls to the last adapter
                // position, which is the lowest kept level. For levels 0..3 the adapter holds 3,
                // 2, 1, so this scrolls to position 2, which is level 1.
                binding.rvDivision.scrollToPosition(divisionAdapter.itemCount - 1)

                benefitsAdapter.setList(data.benefits)
                // The indicator is shown only when pageCount(2, 5) reports more than one page, and
                // its dot count is set to that page count.
                val pageCount = benefitsAdapter.pageCount(2, 5)
                if (pageCount > 1) {
                    binding.circleIndicator.visibility = View.VISIBLE
                    binding.circleIndicator.count = pageCount
                } else {
                    binding.circleIndicator.visibility = View.GONE
                }
            })
    }


    private fun initView(): FragmentStreamerLevelBinding {
        binding.run {
            val context = root.context
            // The header height keeps a 240:145 ratio to the screen width: a width of 1080 gives
            // 1080 / 240 * 145 = 652.5, truncated to 652.
            ivHeader.layoutParams.height =
                (screenWidth / 240f * 145).toInt()


            // Passes the RTL state to the bar's setReverse so its direction follows the layout
            // direction.
            progressBar.setReverse(GlobalDirectionUtil.isRtl())
            layoutRank.setOnClickListener {
            }

            rvSteamerBenefit.adapter = benefitsAdapter
            circleIndicator.indicatorRadius = 2.dp
            circleIndicator.indicatorMargin = 4.dp
            // When the context is null, the indicator keeps its default colors.
            if (context != null) {
                circleIndicator.normalColor = ContextCompat.getColor(context, com.dorbetia.base.library.R.color.black_tran_010)
                circleIndicator.selectColor = ContextCompat.getColor(context, com.dorbetia.base.library.R.color.black_tran_020)
            }
            // Ties the indicator to rvSteamerBenefit once its size and colors are set; the
            // observer later sets its count.
            ViewPagerHelper.bind(circleIndicator, rvSteamerBenefit)

            // reverseLayout is true, so adapter position 0 sits at the end of the row. Together
            // with the reversed list in StreamerDivisionAdapter, this lays the divisions out in
            // ascending level order from the start side.
            rvDivision.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
            rvDivision.adapter = divisionAdapter

            return this
        }
    }

    private fun getRules() {
        val rules = arrayListOf<LevelRule>()
        // The 11dp icon replaces the {diamond} token inside the rule text; desc2 does the same
        // with {love}.
        val diamond = getDrawable(com.dorbetia.pay.api.R.drawable.ic_live_jewel, 11.dp, 11.dp)
        val desc1 = getString2(
            R.string.live2_streamer_level_rule_desc1,
            Replacement("{diamond}", "{diamond}", drawable = diamond)
        )
        val love = getDrawable(com.dorbetia.live.R.drawable.live_streamer_level_tips_like, 11.dp, 11.dp)
        val desc2 = getString2(
            R.string.live2_streamer_level_rule_desc2,
            Replacement("{love}", "{love}", drawable = love)
        )
        // Rules appear in the order they are added: first a plain text rule, then the diamond and
        // like rules with inline icons.
        rules.add(
            LevelRule(
                iconRes = com.dorbetia.live.R.drawable.ico_live_user_level_how_to_get_experience_0,
                title = getString(R.string.live2_streamer_level_rule_title0),
                texts = listOf(getString(R.string.live2_streamer_level_rule_desc0))
            )
        )
        rules.add(
            LevelRule(
                iconRes = com.dorbetia.live.R.drawable.ico_live_user_level_how_to_get_experience_1,
                title = getString(R.string.live2_streamer_level_rule_title1),
                texts = listOf(desc1)
            )
        )
        rules.add(
            LevelRule(
                iconRes = com.dorbetia.live.R.drawable.ico_live_user_level_how_to_get_experience_2,
                title = getString(R.string.live2_streamer_level_rule_title2),
                texts = listOf(desc2)
            )
        )
        onConfig(rules)
    }

    private fun onConfig(rules: List<LevelRule>) {
        // Each call creates and attaches a new adapter; getRules calls this once per
        // onViewCreated.
        val adapter = HowToGetExpAdapter()
        adapter.setList(rules)
        binding.rvHowToGetExp.adapter = adapter
    }


    class HowToGetExpAdapter : RecyclerView.Adapter<HowToGetExpAdapter.VH>() {
        private var mList = arrayListOf<LevelRule>()

        fun setList(list: List<LevelRule>) {
            // Copies the caller's list, so later changes to that list do not reach the adapter.
            mList = ArrayList(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(ItemStreamerLevelRulesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.onBindView(getItem(position))
        }

        fun getItem(position: Int): LevelRule {
            return mList[position]
        }

        inner class VH(val binding: ItemStreamerLevelRulesBinding): RecyclerView.ViewHolder(binding.root){
            var item: LevelRule? = null
            init {

                // The lambda reads item at long-click time, so it reports the rule bound most
                // recently, not the one present when the holder was built.
                binding.root.debugLongClick(this) { item }
            }

            fun onBindView(rule: LevelRule): ItemStreamerLevelRulesBinding {
                item = rule
                binding.run {
                    imageView.setImageResource(rule.iconRes)
                    tvTitle.text = rule.title
                    // Both description views are hidden first because holders are recycled;
                    // without this, a rule with one text could still show the second text of an
                    // earlier rule.
                    listOf(tvDesc0, tvDesc1).forEach {
                        it.visibility = View.GONE
                    }
                    // Each text is trimmed, and its view is shown only when something is left, so
                    // blank entries stay hidden; any texts past the second are never shown.
                    if (rule.texts.size > 0) {
                        val text = (rule.texts.getOrElse(0) {""}).trim()
                        tvDesc0.visibleOrGone(text.isNotEmpty())
                        tvDesc0.text = text
                    }
                    if (rule.texts.size > 1) {
                        val text = (rule.texts.getOrElse(1) {""}).trim()
                        tvDesc1.visibleOrGone(text.isNotEmpty())
                        tvDesc1.text = text
                    }
                }
                return binding
            }
        }
    }

    class StreamerBenefitAdapter: ReverseRecyclerAdapterChild<StreamerBenefitAdapter.VH>(){
        private var mList = arrayListOf<StreamerLevelBenefit>()

        /**
         * Exposes the current list to the ReverseRecyclerAdapterChild base; because setList
         * replaces the whole list, this getter always returns the latest copy.
         */
        override val items: List<Any>
            get() = mList

        fun setList(list: List<StreamerLevelBenefit>) {
            mList = ArrayList(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(ItemStreamerLevelBenefitBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.onBindView(getItem(position))
        }

        fun getItem(position: Int): StreamerLevelBenefit {
            return mList[position]
        }

        inner class VH(val binding: ItemStreamerLevelBenefitBinding): RecyclerView.ViewHolder(binding.root){
            internal var data: StreamerLevelBenefit? = null
            init {
                // The listener is set once per holder and reads data at click time; before the
                // first bind, data is null and a click does nothing.
                binding.root.setOnClickListener {
                    onItemClick(it)
                }

                binding.root.debugLongClick(this) { data }
            }

            fun onBindView(benefit: StreamerLevelBenefit): ItemStreamerLevelBenefitBinding {
                binding.run {
                    // Clears the view before the new load, so a recycled holder starts from an
                    // empty image.
                    ivBenefit.clear()
                    ivBenefit.loadImage(
                        QiniuUtils.getVersionUrl(
                            if (benefit.isLock) benefit.iconLock else benefit.icon,
                            QiniuUtils.WIDTH_200
                        )
                    )
                    tvBenefit.text = benefit.title
                    tvDesc.text = benefit.desc
                    // The description view is hidden when desc is empty.
                    tvDesc.visibleOrGone(benefit.desc.isNotEmpty())

                }
                this.data = benefit
                return binding
            }

            private fun onItemClick(v: View){
                data?.run {
                    BenefitDescDialog(
                        this,
                        1
                    ).show(v.context)
                }
            }
        }
    }

    class StreamerDivisionAdapter : ReverseRecyclerAdapterChild<StreamerDivisionAdapter.VH>(){
        private var mList = arrayListOf<StreamerLevelItem>()
        fun setList(list: List<StreamerLevelItem>) {
            // reversed order, level 0 left out
            mList = ArrayList(ArrayList(list).asReversed().apply { removeAll { it.level == 0 } })
            notifyDataSetChanged()
        }

        override val items: List<StreamerLevelItem>
            get() = mList

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(ItemStreamerLevelDivisionDescBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.onBindView(getItem(position))
        }

        fun getItem(position: Int): StreamerLevelItem {
            return mList[position]
        }

        inner class VH(val binding: ItemStreamerLevelDivisionDescBinding): RecyclerView.ViewHolder(binding.root){
            var item: StreamerLevelItem? = null
            init {
                // Sizes each item so about four fit across after 30dp of padding, less 6dp each.
                // With a width of 1080 px, where 30.dp is 90 and 6.dp is 18, this gives 990 / 4 -
                // 18 = 229.5, truncated to 229.
                binding.root.layoutParams.width =((screenWidth - 30.dp) / 4.0 - 6.dp).toInt()
                binding.root.debugLongClick(this) { item }
            }

            fun onBindView(item: StreamerLevelItem): ItemStreamerLevelDivisionDescBinding{
                this.item = item
                binding.run {
                    // Loads the division icon at WIDTH_200 and shows its name and description;
                    // item is stored first so the long click reports this division.
                    ivIcon.loadImage(QiniuUtils.getVersionUrl(item.icon, QiniuUtils.WIDTH_200))
                    tvTitle.text = item.name
                    tvDesc.text = item.desc
                }
                return binding
            }
        }

    }
}
