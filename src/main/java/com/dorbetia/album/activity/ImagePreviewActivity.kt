/*
 * Shows a full-screen, swipeable preview of the images handed over through AlbumActivity's shared
 * list, and lets the user select or unselect the image on the current page. onCreate takes that
 * list and a start index, then initView, bind and observe wire up the pager, the horizontal strip
 * of selected thumbnails and the next button. The strip and the button are rebuilt from
 * SelectImageManager whenever its selection-count LiveData changes. Page changes and taps on the
 * select button update the badge and the strip highlight. Tapping the image shows or hides the top
 * and bottom bars with a 300 ms animation, and one in-progress flag stops those animations from
 * overlapping.
 */
package com.dorbetia.album.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.album.R
import com.dorbetia.album.adapter.ImagePreviewAdapter
import com.dorbetia.album.adapter.SelectImageAdapter
import com.dorbetia.album.bean.ImageInfo
import com.dorbetia.album.bean.SelectImageInfo
import com.dorbetia.album.databinding.AlbumActivityImagePreviewBinding
import com.dorbetia.album.ext.dp
import com.dorbetia.album.language.ILanguage
import com.dorbetia.album.manager.AlbumManager
import com.dorbetia.album.manager.SelectImageManager
import com.dorbetia.album.utils.BarUtils
import com.dorbetia.album.utils.DrawableUtils
import com.dorbetia.album.utils.ScreenUtils
import com.dorbetia.android.utils.Toasty
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ImagePreviewActivity : AppCompatActivity(),
    SelectImageAdapter.Listener,
    ImagePreviewAdapter.Listener {
    private lateinit var binding: AlbumActivityImagePreviewBinding
    private val adapter = ImagePreviewAdapter(this)
    private val selectAdapter = SelectImageAdapter(this)
    /**
     * Both backgrounds are built in initView before the first updateNextStep call, which needs
     * them; using them earlier would throw because they are lateinit.
     */
    private lateinit var nextStepEnableBg: Drawable
    private lateinit var nextStepDisableBg: Drawable
    /**
     * Holds the running show or hide animation so that cancelAnim can stop it when the activity is
     * destroyed.
     */
    private var animSet: AnimatorSet? = null
    /**
     * Set when a bar animation starts and cleared in its end callback, so repeated taps are
     * ignored until the running animation finishes.
     */
    private var doingAnim = false
    companion object {
        /**
         * Emitted when next is tapped, so that any code collecting this flow learns the user
         * finished from the preview screen.
         */
        val clickNextShareFlow = MutableSharedFlow<Unit>()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // From API 28 the window may draw into short-edge display cutouts; this is set before
        // super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }
        super.onCreate(savedInstanceState)
        if (AlbumActivity.imageInfoList.isEmpty()) {
            finish()
        }
        binding = AlbumActivityImagePreviewBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        showSystemUI()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor("#e5262632")
        // The shared list and index are read once and then reset, so a later launch does not reuse
        // this launch's hand-off data.
        adapter.setItems(AlbumActivity.imageInfoList)
        AlbumActivity.imageInfoList.clear()
        val index = AlbumActivity.imageIndex
        AlbumActivity.imageIndex = 0
        initView()
        bind()
        observe()
        // The jump is not animated. onSelectPage is then called directly so that the badge and the
        // strip highlight match the starting page at once.
        binding.viewPager.setCurrentItem(index, false)
        onSelectPage(index)
    }

    private fun initView() {
        val top = BarUtils.getStatusBarHeight()
        binding.layoutTop.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = top
        }
        val config = AlbumManager.globalConfig
        binding.selectBg.setBackgroundResource(config.selectButtonBg)
        config.typeface?.let { binding.tvNext.typeface = it }
        // Both backgrounds have 15 dp corners; the enabled one uses the configured main color.
        nextStepEnableBg = DrawableUtils.getRoundCornerDrawable(config.mainColor, 15.dp)
        nextStepDisableBg = DrawableUtils.getRoundCornerDrawable(Color.parseColor("#c7c9d0"), 15.dp)
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onSelectPage(position)
            }
        })
        // 设置选中的图片列表
        val selectList = getSelectImageList()
        selectAdapter.submitList(selectList)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ImagePreviewActivity, RecyclerView.HORIZONTAL, false)
            adapter = selectAdapter
        }
        // Starts in the disabled state. The sizeChangedLiveData observer then sets the real count
        // once it delivers a value.
        updateNextStep(0) // 无选中图片，初始化
        updateSelectList(selectList.isEmpty()) // 根据是否有选中图片显示或隐藏列表
        // In fullscreen mode the next row and the bottom panel are 20 dp taller: 70 and 140 dp,
        // against 50 and 120 dp otherwise.
        if (ScreenUtils.isFullscreen()) {
            binding.layoutNext.updateLayoutParams {
                height = 70.dp.toInt()
            }
            binding.layoutBottom.updateLayoutParams {
                height = 140.dp.toInt()
            }
        } else {
            binding.layoutNext.updateLayoutParams {
                height = 50.dp.toInt()
            }
            binding.layoutBottom.updateLayoutParams {
                height = 120.dp.toInt()
            }
        }
    }

    private fun bind() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.layoutSelect.setOnClickListener {
            onClickSelect()
        }
        binding.tvNext.setOnClickListener {
            // AlbumManager is notified and the flow emission is launched before finish, so both
            // happen while the activity is still alive.
            AlbumManager.onClickNext()
            lifecycleScope.launch {
                clickNextShareFlow.emit(Unit)
            }
            finish()
        }
    }

    private fun observe() {
        // Null values are ignored. Each non-null count refreshes the button, the strip visibility
        // and the strip contents together.
        SelectImageManager.sizeChangedLiveData.observe(this) { size ->
            size?.let {
                updateNextStep(size)
                val selectList = getSelectImageList()
                updateSelectList(selectList.isEmpty())
                selectAdapter.submitList(selectList)
            }
        }
    }

    /**
     * 获取选中图片列表
     */
    private fun getSelectImageList(): List<SelectImageInfo> {
        // Builds one entry per selected image, in SelectImageManager's order, and flags the one
        // shown on the current page. For example, with A, B and C selected and B on screen, the
        // flags are false, true, false. If the current page has no item, no entry is flagged.
        val list = mutableListOf<SelectImageInfo>()
        val selectList = SelectImageManager.getResult()
        val currentItem = binding.viewPager.currentItem
        val imageInfo = adapter.getItem(currentItem)
        selectList.forEach { info ->
            list.add(
                SelectImageInfo(
                    info.id,
                    info.uri,
                    info == imageInfo
                )
            )
        }
        return list
    }

    private fun updateNextStep(size: Int) {
        // With a size of 2 and a maximum of 9, the localized template is formatted with 2 and 9,
        // and the button is enabled. A size of 0 or less shows the plain text and disables the
        // button.
        if (size > 0) {
            val nextStepWithNumText = AlbumManager.getLanguage(ILanguage.ID.NEXT_STEP_WITH_NUM)
            val max = AlbumManager.maxNum()
            binding.tvNext.text = String.format(nextStepWithNumText, size, max)
            binding.tvNext.isEnabled = true
            ViewCompat.setBackground(binding.tvNext, nextStepEnableBg)
        } else {
            val nextStepText = AlbumManager.getLanguage(ILanguage.ID.NEXT_STEP)
            binding.tvNext.text = nextStepText
            binding.tvNext.isEnabled = false
            ViewCompat.setBackground(binding.tvNext, nextStepDisableBg)
        }
    }

    /**
     * 点击选中
     */
    private fun onClickSelect() {
        val currentItem = binding.viewPager.currentItem
        // Returns without doing anything when the pager has no item at the current position.
        val imageInfo = adapter.getItem(currentItem) ?: return
        if (SelectImageManager.isSelect(imageInfo)) { // 当前是选中
            SelectImageManager.unselect(imageInfo)
            // -1 hides the badge. Strip and button changes arrive through the sizeChangedLiveData
            // observer.
            updateSelectView(-1)
        } else { // 当前是未选中
            val isSelectSuccess = SelectImageManager.select(imageInfo)
            if (isSelectSuccess) { // 选中成功
                // indexOf gives the new selection's position, which is zero or more, so the badge
                // is shown.
                updateSelectView(SelectImageManager.indexOf(imageInfo))
                AlbumManager.onSelectPicture()
            } else { // 已达到最大数，选中失败
                // select returned false, which means the maximum count is already reached.
                Toasty.showShort(AlbumManager.getLanguage(ILanguage.ID.SELECT_LIMIT_TOAST))
            }
        }
    }

    private fun onSelectPage(position: Int) {
        // A page whose image is not selected, or a position with no item, maps to -1, which hides
        // the badge.
        updateSelectView(adapter.getItem(position)?.let {
            SelectImageManager.indexOf(it)
        } ?: -1)
        // 更新选中列表选中状态
        val selectList = getSelectImageList()
        selectAdapter.submitList(selectList)
    }

    /**
     * 更新选中UI
     */
    private fun updateSelectView(index: Int) {
        // Any index of zero or more counts as selected; only the sign is used here.
        if (index >= 0) { // 选中
            binding.selectBg.isSelected = true
            binding.viewSelect.visibility = View.VISIBLE
        } else { // 未选中
            binding.selectBg.isSelected = false
            binding.viewSelect.visibility = View.GONE
        }
    }

    private fun updateSelectList(isSelectEmpty: Boolean) {
        // The list becomes INVISIBLE rather than GONE, so it keeps its space in layoutBottom. The
        // transition runs only when the visibility actually changes.
        if (isSelectEmpty) {
            if (binding.recyclerView.visibility == View.VISIBLE) {
                TransitionManager.beginDelayedTransition(binding.layoutBottom)
                binding.recyclerView.visibility = View.INVISIBLE
            }
        } else {
            if (binding.recyclerView.visibility != View.VISIBLE) {
                TransitionManager.beginDelayedTransition(binding.layoutBottom)
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are removed before cancel, because cancelling an AnimatorSet still calls
        // onAnimationEnd, which would touch the views and the system UI of a destroyed activity.
        cancelAnim()
    }

    override fun finish() {
        super.finish()
        // Every close path, including back and next, goes through here, so each one uses the fade
        // animations.
        overridePendingTransition(
            R.anim.album_anim_fade_in,
            R.anim.album_anim_fade_out
        )
    }

    /**
     * 隐藏系统UI
     */
    private fun hideSystemUI() {
        window.decorView.apply {
            // Hides the status bar while content stays laid out behind it. With immersive sticky,
            // a swipe shows the bars only for a short time.
            systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_FULLSCREEN // 隐藏状态栏
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 内容延伸到状态栏下
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    ) // 隐藏系统UI
        }
        BarUtils.setStatusBarLightMode(window, false) // 设置状态栏字体颜色
    }

    /**
     * 显示系统UI
     */
    private fun showSystemUI() {
        window.decorView.apply {
            // Keeps the layout behind the status bar but leaves the bar visible. This matches the
            // top margin set from the status bar height in initView.
            systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 内容延伸到状态栏下
                    ) // 显示系统UI
        }
        BarUtils.setStatusBarLightMode(window, false)  // 设置状态栏字体颜色
    }

    override fun onItemClick(info: SelectImageInfo) {
        // Ids that are not found in the pager's items give a negative index and are ignored.
        val index = adapter.indexOf(info.id)
        if (index >= 0) {
            binding.viewPager.setCurrentItem(index, false)
        }
    }

    override fun onClick() {
        // layoutBottom's visibility is the single record of whether the bars are shown. It changes
        // only in the animation callbacks.
        if (binding.layoutBottom.visibility == View.VISIBLE) {
            hideTopAndBottom()
        } else {
            showTopAndBottom()
        }
    }

    private fun cancelAnim() {
        animSet?.removeAllListeners()
        animSet?.cancel()
        animSet = null
    }

    private fun hideTopAndBottom() {
        if (doingAnim) {
            return
        }
        doingAnim = true
        // Slides the top bar up by its own height while the bottom panel fades out. Both are
        // marked INVISIBLE only after the 300 ms run ends.
        val animatorTop = ObjectAnimator.ofFloat(
            binding.layoutTop,
            "translationY",
            0f,
            -binding.layoutTop.height.toFloat()
        )
        val animatorBottom = ObjectAnimator.ofFloat(
            binding.layoutBottom,
            "alpha", 1f, 0f
        )
        animSet = AnimatorSet().apply {
            addListener(object :AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator) {
                    binding.layoutTop.visibility = View.INVISIBLE
                    binding.layoutBottom.visibility = View.INVISIBLE
                    hideSystemUI()
                    doingAnim = false
                }
            })
            playTogether(animatorTop, animatorBottom)
            duration = 300
            start()
        }
    }

    private fun showTopAndBottom() {
        if (doingAnim) {
            return
        }
        doingAnim = true
        // Mirrors the hide animation. The views become visible when the animation starts, after
        // the 150 ms delay, so they are never shown in their hidden positions.
        val animatorTop = ObjectAnimator.ofFloat(
            binding.layoutTop,
            "translationY",
            -binding.layoutTop.height.toFloat(),
            0f
        )
        val animatorBottom = ObjectAnimator.ofFloat(
            binding.layoutBottom,
            "alpha", 0f, 1f
        )
        animSet = AnimatorSet().apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    binding.layoutTop.visibility = View.VISIBLE
                    binding.layoutBottom.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    doingAnim = false
                }
            })
            playTogether(animatorTop, animatorBottom)
            duration = 300
            startDelay = 150
            start()
        }
        // Called at once rather than in a callback, so the status bar comes back before the bars
        // animate in.
        showSystemUI()
    }
}
