/*
 * Shows the streamer's side of a fans club: a header that switches between a "no club" and a "has
 * club" layout, an editable club name, and a paged fan ranking list whose members can be kicked.
 * Data arrives through LiveFansViewModel LiveData. Club info goes to updateFansInfo, which for an
 * existing club resets paging and calls requestFans. Each rank page lands in handleFansListResult,
 * which appends to fansItems and rebuilds the adapter list through updateAdapter. Pull-to-refresh,
 * load-more, a successful rename and kicks all share the paging state fields. Loading starts only
 * in lazyInit, after onViewCreated has built the views and registered the observers.
 */
package com.dorbetia.live.fansclub

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.getDp
import com.dorbetia.library.log.L
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.LazyFragment
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.bean.fans.FansInfo
import com.dorbetia.live.bean.fans.FansInfoItem
import com.dorbetia.live.bean.fans.FansRankResult
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.databinding.FragmentStreamerFansClubBinding
import com.dorbetia.live.fansclub.adapter.StreamerFansAdapter
import com.dorbetia.live.fansclub.bean.FansClubBenefit
import com.dorbetia.live.fansclub.bean.FansClubLevelBenefit
import com.dorbetia.live.fansclub.viewmodel.FansClubViewModel
import com.dorbetia.live.viewmodel.LiveFansViewModel
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ThreadUtils

/**
 * 粉丝团主播端
 */
class StreamerFansClubFragment : LazyFragment(),
    StreamerFansAdapter.Listener {
    companion object {
        private const val TAG = "StreamerFansClubFragment"
        /**
         * Page size sent with every rank request; the next offset is computed as result.offset +
         * result.limit.
         */
        private const val LIMIT = 100

        fun newInstance() = StreamerFansClubFragment()
    }

    private val binding: FragmentStreamerFansClubBinding by viewBinding()

    private val adapter = StreamerFansAdapter()

    private val liveFansViewModel: LiveFansViewModel by viewModels()

    //房间号
    private var roomId = 0

    /**
     * Set when a page comes back empty and blocks onLoadMore until pull-to-refresh or new club
     * info clears it.
     */
    private var loadFansFinish = false

    //下次请求位置
    private var fansOffset = 0
    /**
     * Total taken only from the offset-0 page, shown in the title item, and decremented on each
     * kick without going below zero.
     */
    private var fansCount = 0

    /**
     * Fan rows accumulated across pages; cleared when an offset-0 page arrives or club info
     * reloads.
     */
    private var fansItems = ArrayList<FansInfoItem>()
    /**
     * Null when the server sends no benefits; otherwise it becomes the first adapter item.
     */
    private var levelBenefit: FansClubLevelBenefit? = null

    //粉丝团名称
    private var fansClubName = ""

    /**
     * Scoped to the activity, so it is shared with other fragments there; it is used here only to
     * hear question clicks.
     */
    private val fansClubViewModel: FansClubViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews must run first: it sets roomId and the recycler's adapter before bind attaches
        // the load-more listener.
        initViews()
        bind()
        observe()
    }

    private fun initViews() {
        // Without a context nothing is set up, leaving roomId at 0 and the recycler without an
        // adapter.
        val context = context ?: return

        roomId = LiveDAO.titleCover.roomId

        liveFansViewModel.with<LiveFansViewModel>(viewLifecycleOwner, UiDelegateImpl(context))

        val params = binding.layoutContent.layoutParams as ViewGroup.MarginLayoutParams
        // The params object is mutated in place, so the status bar height plus 76dp takes effect
        // on the next layout pass.
        params.topMargin = BarUtils.getStatusBarHeight() + 76.getDp()

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val loadMoreAdapter = LoadMoreAdapterWrapper(adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
        binding.recyclerView.adapter = loadMoreAdapter
        adapter.listener = this

        binding.recyclerView.showFooter = false
        binding.recyclerView.closeOverScrollMode()

        binding.btnCancel.setBackgroundResource(R.drawable.shape_main_color_60_corner_bg)
        // Resets paging and reloads from offset 0; handleFansListResult then clears the old rows
        // and stops the spinner.
        binding.pullRefreshLayout.setOnRefreshListener {
            loadFansFinish = false
            fansOffset = 0
            requestFans(fansOffset)
        }
    }

    /**
     * Height is the screen width scaled by a fixed ratio: on a 1080px-wide screen, 1080 / 360 = 3,
     * so 274 * 3 = 822px with a club and 315 * 3 = 945px otherwise.
     */
    private fun updateBgHeight(hasFansClub: Boolean) {
        if (hasFansClub) {
            //按 360 * 274 比例
            val height = (((getScreenWidth() / 360f) * 274)).toInt()
            val params = binding.ivBg.layoutParams as ViewGroup.MarginLayoutParams
            params.height = height
        } else {
            //按 360 * 315 比例
            val height = (((getScreenWidth() / 360f) * 315)).toInt()
            val params = binding.ivBg.layoutParams as ViewGroup.MarginLayoutParams
            params.height = height
        }
        // The height was changed on the existing params object, so a layout request is needed for
        // it to show.
        binding.ivBg.requestLayout()
    }

    override fun onDestroyView() {
        // Clears the load-more listener so scroll callbacks stop reaching this fragment once its
        // view is torn down.
        binding.recyclerView.setListener(null)
        super.onDestroyView()
    }

    private fun bind() {
        binding.recyclerView.setListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // After an empty page, scrolling to the bottom does nothing.
                if (loadFansFinish) return
                requestFans(fansOffset)
            }
        })
        binding.ivEdit.setOnClickListener {
            onClickEdit()
        }
        binding.btnOk.setOnClickListener {
            modifyFansClubName()
        }
        binding.btnCancel.setOnClickListener {
            onCancelEdit()
        }
    }

    private fun observe() {
        liveFansViewModel.streamerFansClubLiveData.observe(viewLifecycleOwner, DefaultObserver {
            updateFansInfo(it)
        })
        liveFansViewModel.fansRankInfoList.observe(viewLifecycleOwner, DefaultObserver {
            handleFansListResult(it)
        })
        liveFansViewModel.fansRankInfoList.errorLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver {
                // Paging state is left untouched on failure, so the next load-more retries the
                // same offset.
                binding.recyclerView.finishLoadMore(false)
            })
        liveFansViewModel.modifyLiveData.observe(viewLifecycleOwner, DefaultObserver {
            //修改成功
            fansClubName = it.first as String
            binding.tvFansClubName.text = fansClubName
            Toasty.showShort(R.string.live2_fans_club_modify_success)
            //刷新列表
            requestFans(0)
        })
        liveFansViewModel.modifyLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver {
            if (it is ServerException) {
                var msg = it.msg ?: ""
                // Drops everything up to the first ')', so a message like "(1001)Name taken"
                // becomes "Name taken"; if nothing follows it, the generic error is shown.
                val index = msg.indexOf(')')
                if (index >= 0) {
                    msg = msg.substring(index + 1)
                }
                if (msg.isEmpty()) {
                    Toasty.showShort(R.string.live2_modify_error)
                } else {
                    Toasty.showShort(msg)
                }
            } else {
                Toasty.showShort(R.string.live2_modify_error)
            }
        })
        // A question tap elsewhere in the activity leaves edit mode and hides the keyboard.
        fansClubViewModel.clickQuestionLiveData.observe(viewLifecycleOwner, DefaultObserver {
            //收起键盘
            if (it) onCancelEdit()
        })
    }

    /**
     * 修改粉丝团名称
     */
    private fun modifyFansClubName() {
        // Edit mode is left before validation, so the keyboard closes even when the name is
        // rejected.
        onCancelEdit()
        val name = binding.etName.text.toString().trim()
        if (name.isBlank()) {
            Toasty.showShort(R.string.live2_fans_club_name_not_empty)
            return
        }
        // An unchanged name sends no request.
        if (name == fansClubName) return
        liveFansViewModel.modify(name)
    }

    /**
     * 处理并展示请求后的粉丝团列表
     */
    private fun handleFansListResult(result: FansRankResult) {
        // The refresh spinner stops for every page result, whether it is a refresh or a load-more.
        binding.pullRefreshLayout.isRefreshing = false
        if (result.msg.fans.isEmpty()) {
            loadFansFinish = true
        } else {
            loadFansFinish = false
            // For example, a result with offset 0 and limit 100 makes the next request start at
            // 100.
            fansOffset = result.offset + result.limit
        }

        //刷新
        if (result.offset == 0) {
            // An offset of 0 means a fresh load, so the total is replaced and the old rows are
            // dropped even if this page is empty.
            fansCount = result.msg.fansCount
            fansItems.clear()
        }

        if (!loadFansFinish) {
            try {
                for (fansInfo in result.msg.fans) {
                    // Copies the club name into each row's level, so the rows show the current
                    // name.
                    fansInfo.fansLevel?.fansName = result.msg.fansName
                    fansItems.add(fansInfo)
                }
            } catch (e: Exception) {
                e.printStackTrace()

                L.e("def", TAG) { e.message ?: "" }
            }
        }
        updateAdapter()
        if (loadFansFinish) {
            binding.recyclerView.finishLoadMoreWithNoMoreData()
        } else {
            binding.recyclerView.finishLoadMore(true)
        }
    }

    /**
     * 51dp converted to pixels, compared against the measured pixel width of the typed text.
     */
    private val fansClubNameMaxWidth = 51.getDp()
    private val textWatch = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // The watcher is attached only while editing. setText inside it fires it again, so an
        // over-wide name loses its last character on each pass until it fits. Unchanged or empty
        // text is left alone.
        override fun afterTextChanged(s: Editable?) {
            val name = s.toString().trim()
            if (name == fansClubName) return
            if (name.isEmpty()) return

            val textWidth = binding.etName.paint.measureText(name)
            if (textWidth > fansClubNameMaxWidth) {
                Toasty.showShort(R.string.live2_fans_club_name_too_long)
                try {
                    val newName = name.substring(0, name.length - 1)
                    binding.etName.setText(newName)
                    binding.etName.setSelection(binding.etName.text.length)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Returning when already in edit mode keeps the TextWatcher from being added a second time.
     */
    private fun onClickEdit() {
        // 1.隐藏按钮
        if (binding.layoutInEdit.visibility == View.VISIBLE) return

        TransitionManager.beginDelayedTransition(binding.root)
        binding.layoutNotEdit.visibility = View.INVISIBLE
        binding.layoutInEdit.visibility = View.VISIBLE
        // Edit mode uses the taller 360:315 background height.
        updateBgHeight(false)

        //  2.粉丝团名字输入框设置初始值，光标放置在文本末尾
        try {
            //设置初始值
            binding.etName.setText(fansClubName)
            // The caret is placed at the end of the prefilled name.
            binding.etName.setSelection(fansClubName.length)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //监听输入
        binding.etName.addTextChangedListener(textWatch)

        //  3.下一帧弹出键盘
        ViewCompat.postOnAnimation(binding.etName) { KeyboardUtils.showSoftInput(binding.etName) }
    }

    /**
     * 取消修改
     */
    private fun onCancelEdit() {
        // Returns when not in edit mode, so repeated calls from rename, hideEditMode and question
        // clicks change nothing.
        if (binding.layoutNotEdit.visibility == View.VISIBLE) return

        binding.etName.removeTextChangedListener(textWatch)

        TransitionManager.beginDelayedTransition(binding.root)
        binding.layoutInEdit.visibility = View.GONE
        binding.layoutNotEdit.visibility = View.VISIBLE
        updateBgHeight(true)

        KeyboardUtils.hideSoftInput(binding.etName)
    }

    /**
     * 更新粉丝团信息
     */
    private fun updateFansInfo(info: FansInfo) {
        // Rows and name are reset before the header is rebuilt; for an existing club, paging
        // restarts in initHasFansClubView.
        fansItems.clear()
        fansClubName = ""
        levelBenefit = if (info.benefits.isEmpty()) {
            null
        } else {
            val benefits = info.benefits.map {
                FansClubBenefit.from(it, false)
            }
            FansClubLevelBenefit(getString(R.string.live2_fans_club_benefit), benefits)
        }
        if (info.has) {
            initHasFansClubView(info)
        } else {
            initNotFansClubView()
        }
        // Without a club, fansItems stays empty, so the list shows at most the benefit item.
        updateAdapter()
    }

    /**
     * 未开通粉丝团时块视图
     */
    private fun initNotFansClubView() {
        binding.layoutHasFansClub.visibility = View.GONE
        binding.layoutNotFansClub.visibility = View.VISIBLE

        //主播信息
        val accountInfo = DataJavaModule.getUserInfo()
        binding.tvName.text = accountInfo.nickname
        val icon = accountInfo.icon
        // The avatar is loaded, as the 200-width URL with a placeholder, only when the user has an
        // icon.
        if (icon.isNotEmpty()) {
            binding.ivAvatar.loadImageCircle(
                QiniuUtils.getVersionUrl(
                    icon,
                    QiniuUtils.WIDTH_200
                ), R.drawable.ic_live_avatar
            )
        }

        binding.ivBg.visibility = View.VISIBLE
        binding.ivBg.setImageResource(com.dorbetia.live.R.drawable.live_fans_club_streamer_bg)
        updateBgHeight(false)
    }

    /**
     * 已开通粉丝团时块视图
     */
    private fun initHasFansClubView(info: FansInfo) {
        binding.layoutNotFansClub.visibility = View.GONE
        binding.layoutHasFansClub.visibility = View.VISIBLE

        fansClubName = info.name
        binding.tvFansClubName.text = fansClubName

        binding.ivBg.visibility = View.VISIBLE
        binding.ivBg.setImageResource(com.dorbetia.live.R.drawable.live_fans_club_streamer_bg_2)
        updateBgHeight(true)

        // New club info always restarts paging from the first page.
        fansOffset = 0
        loadFansFinish = false
        requestFans(fansOffset)
    }

    /**
     * Items are ordered as benefit first, then the count title and fan rows; the title appears
     * only when there are rows.
     */
    private fun updateAdapter() {
        val items = ArrayList<FansInfoItem>()
        levelBenefit?.let {
            items.add(StreamerFansAdapter.BenefitItem(it))
        }
        if (fansItems.isNotEmpty()) {
            items.add(StreamerFansAdapter.TitleItem(fansCount))
            items.addAll(fansItems)
        }
        adapter.setItems(items)
    }

    /**
     * The first load starts here rather than in onViewCreated, so club info is fetched lazily.
     */
    override fun lazyInit() {
        request()
    }

    private fun request() {
        liveFansViewModel.getStreamerFansClub()
    }

    private fun requestFans(offset: Int) {
        // Requests one page of LIMIT rows for the current room, starting at offset.
        liveFansViewModel.getFansTotalRankList(roomId, type = 1, offset, LIMIT)
    }

    /**
     * Adapter callback that leaves name editing.
     */
    override fun hideEditMode() {
        onCancelEdit()
    }

    //踢出粉丝
    override fun removeFans(item: FansInfoItem) {
        // Asks for confirmation, with the fan's nickname substituted for {nickName} in the
        // message.
        DorbetiaDialog.Builder(
            requireContext(),
            content = getString2(
                R.string.live2_fans_club_kick_content,
                mapOf("{nickName}" to item.nickname)
            ),
            positiveText = getString(R.string.live_ok),
            negativeText = getString(R.string.live_cancel),
            onPositive = object : DorbetiaDialog.SingleButtonCallback {
                override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                    // The kick result callback may arrive off the main thread, so hiding the
                    // dialog is posted to the UI thread. The dialog hides on either outcome, but
                    // the row is removed only on success.
                    liveFansViewModel.kick(item.accountId) {
                        ThreadUtils.runOnUiThread { dialog.hide() }
                        if (it) {
                            removeFansItem(item)
                        }
                    }
                }
            }
        ).show()
    }

    //从展示列表中删除粉丝
    internal fun removeFansItem(item: FansInfoItem) {
        ThreadUtils.runOnUiThread {
            // The item is matched with equals; if it is no longer in the list, nothing changes.
            val index = fansItems.lastIndexOf(item)
            if (index < 0) return@runOnUiThread
            fansItems.removeAt(index)
            if (fansCount > 0) fansCount--
            updateAdapter()
        }
    }
}
