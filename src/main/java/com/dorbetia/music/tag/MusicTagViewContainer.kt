/*
 * Shows a music-tag picker for one scene and keeps its selection state. `init` asks the view model
 * for tags and observes the results. The PERSON scene draws the picker as soon as data arrives.
 * The HOMEPAGE scene only records whether tags were chosen, then shows or hides the view from
 * helper LiveData and reloads after login or a refresh signal. Drawing stores the response in
 * `mAudioLabelsRspMsg` and adds one row per non-empty group; each row's check callback swaps its
 * group into that state, and saving sends the checked label ids.
 */
package com.dorbetia.music.tag

import android.graphics.Color
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.drawable.Drawables
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.android.utils.ZpBarUtils
import com.dorbetia.android.utils.dp
import com.dorbetia.base.library.R
import com.dorbetia.comm.toColorOrBlack
import com.dorbetia.image.request.SizeRequest
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.music.impl.databinding.ItemMusicTagBinding
import com.dorbetia.music.impl.databinding.LayoutMusicTagBinding
import com.dorbetia.network.api.AudioLabelGroupItem
import com.dorbetia.network.api.AudioLabelSceneEnum
import com.dorbetia.network.api.AudioLabelsRspMsg
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.setBottomMargin
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MusicTagViewContainer(
    private val binding: LayoutMusicTagBinding,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: MusicTagViewModel,
    private val sceneEnum: AudioLabelSceneEnum,
) {
    /**
     * Working copy of the tags; each change replaces it with a new copy instead of mutating it,
     * and `getMusicTagIds` reads it.
     */
    private var mAudioLabelsRspMsg: AudioLabelsRspMsg? = null

    fun init() {
        // The load can be requested before observers attach because LiveData hands its latest
        // value to an observer once it becomes active.
        viewModel.loadMusicTag(sceneEnum)

        viewModel.musicTagLiveData.observe(lifecycleOwner) {
            // Only PERSON draws here; every other scene, HOMEPAGE included, just stores
            // `hasChecked` and waits for `showHomeTagLiveData` before drawing.
            if (sceneEnum == AudioLabelSceneEnum.PERSON) {
                // 音乐标签：进入编辑页去设置
                showMusicTagView(it)
            } else {
                // 主页音乐标签：标记首页是否设置过音乐标签
                MusicTagHelper.hasCheckedTag = it.hasChecked
            }
        }

        viewModel.setMusicTagLiveData.errorLiveData.observe(lifecycleOwner) {
            Toasty.showShort(com.dorbetia.resource.R.string.live_music_tag_save_error)
        }

        if (sceneEnum == AudioLabelSceneEnum.HOMEPAGE) {
            // Fires only on a successful save; posting false reaches the observer below, which
            // hides the view.
            viewModel.setMusicTagLiveData.observe(lifecycleOwner) {
                // 保存成功不提示
                MusicTagHelper.onSaveTag()
                MusicTagHelper.hasCheckedTag = true
                MusicTagHelper.showHomeTagLiveData.postValue(false)
            }

            MusicTagHelper.showHomeTagLiveData.observe(lifecycleOwner) {
                if (it) {
                    // Called with no argument, so it falls back to the current `musicTagLiveData`
                    // value and returns without showing anything if nothing has loaded yet.
                    showMusicTagView()
                } else {
                    binding.root.toGone()
                }
            }

            // 登录刷新
            lifecycleOwner.lifecycleScope.launch {
                DataJavaModule.accountInfoStateFlow.collectLatest {
                    // `collectLatest` sees every account emission, including the current one; a
                    // null or empty account id triggers no reload.
                    if (!it?.accountId.isNullOrEmpty()) {
                        viewModel.loadMusicTag(sceneEnum)
                    }
                }
            }

            // 刷新音乐标签
            MusicTagHelper.homeTagRefreshLiveData.observe(lifecycleOwner) {
                viewModel.loadMusicTag(sceneEnum)
            }
        }
    }


    private fun showMusicTagView(audioLabelsRspMsg: AudioLabelsRspMsg? = null) {
        // With no data the method stops here, so the view keeps whatever visibility it had.
        val data = audioLabelsRspMsg ?: viewModel.musicTagLiveData.value ?: return
        mAudioLabelsRspMsg = data
        binding.root.toVisible()

        val title: Int
        val groupTitle: Int
        val backgroundColor: Int
        val paddingTop: Int
        // The homepage gets a filled background and 40dp of top padding; other scenes draw
        // transparent with no padding.
        if (sceneEnum == AudioLabelSceneEnum.HOMEPAGE) {
            title = getColorGlobal(R.color.T_700)
            groupTitle = getColorGlobal(R.color.T_600)
            backgroundColor = "#F2242049".toColorOrBlack()
            paddingTop = 40.dp
        } else {
            title = getColorGlobal(R.color.T_100)
            groupTitle = getColorGlobal(R.color.T_100)
            backgroundColor = Color.TRANSPARENT
            paddingTop = 0
        }

        binding.root.setBackgroundColor(backgroundColor)
        binding.root.setPadding(0, paddingTop, 0, 0)
        binding.tvTitle.setTextColor(title)

        //保存按钮
        binding.btSave.setAntiShakeListener {
            // A click with nothing selected is ignored.
            if (getMusicTagIds().isEmpty()) {
                return@setAntiShakeListener
            }
            // When logged in, the ids are saved; otherwise the login route opens with the same
            // source label.
            if (LiveCheckLoginUtils.checkLogin(binding.btSave.context, "首页#音乐标签")) {
                viewModel.setTag(getMusicTagIds())
            } else {
                RouterHolder.routeAction(
                    "/login",
                    mapOf(
                        "from" to "首页#音乐标签",
                    )
                )
            }
        }

        //移除View，防止多次调用重复
        binding.llContent.removeAllViews()

        // Replaces the data stored above; for the homepage every check is cleared, so the picker
        // always opens with nothing selected.
        mAudioLabelsRspMsg = handleDataBySceneEnum()

        //刷新保存按钮状态
        updateSaveBtn()

        //遍历添加分组View
        mAudioLabelsRspMsg?.groups?.forEach {

            // A group with no labels gets no row.
            if (it.labels.isEmpty()) return@forEach
            // 通过反射调用 inflate 创建分组 Binding
            val binding = ItemMusicTagBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, LayoutInflater.from(this.binding.root.context)) as ItemMusicTagBinding
            // The local `binding` here is the item row and shadows the field, so `this.binding`
            // below is the container.
            binding.tvTitle.text = it.name
            binding.tvTitle.setTextColor(groupTitle)
            binding.ivTitle.loadImage(it.icon, 0, SizeRequest.WIDTH_50_DP)

            //标签选择回调
            binding.musicTagLayout.updateTag(it, sceneEnum)
            // Swaps in the changed group by matching name; for groups [A, B], a change to B gives
            // [A, B'], and any group sharing B's name would also be replaced.
            binding.musicTagLayout.onCheckStateChange = { checkGroup ->
                //回调数据更新
                mAudioLabelsRspMsg = mAudioLabelsRspMsg?.run { copy(groups = groups.map { itemGroup ->
                    if (itemGroup.name == checkGroup.name) checkGroup else itemGroup
                }) }
                //刷新保存按钮状态
                updateSaveBtn()
            }

            //添加view
            this.binding.llContent.addView(binding.root)
        }

        // 拦截点击，防止穿透
        binding.root.setOnClickListener { }
    }

    private fun handleDataBySceneEnum(): AudioLabelsRspMsg? {
        // Non-homepage scenes keep the server's check states unchanged.
        if (sceneEnum != AudioLabelSceneEnum.HOMEPAGE) return mAudioLabelsRspMsg
        // 不过滤标签，只重置选中状态
        val list = mutableListOf<AudioLabelGroupItem>()
        mAudioLabelsRspMsg?.groups?.forEach { group ->
            val newGroup = group.copy(
                labels = group.labels.map { label -> label.copy(isChecked = false) }
            )
            list.add(newGroup)
        }
        return mAudioLabelsRspMsg?.copy(groups = list)
    }

    private fun updateSaveBtn() {
        // The save button only exists on the homepage.
        if (sceneEnum != AudioLabelSceneEnum.HOMEPAGE) {
            binding.btSave.toGone()
            return
        }

        // With no top activity the button is left exactly as it was.
        val currentActivity = ZpActivityUtils.getTopActivity() ?: return
        var navBarHeight = 0
        if (ZpBarUtils.isNavBarVisible(currentActivity)) {
            navBarHeight = ZpBarUtils.getNavBarHeight()
        }
        // Lifts the button 102dp plus the nav bar height when the bar is visible, so the bar does
        // not cover it.
        binding.btSave.setBottomMargin(102.dp + navBarHeight)

        // Brand color once at least one label is checked, the disabled color otherwise; both
        // shapes have 25-radius corners.
        if (getMusicTagIds().isNotEmpty()) {
            binding.btSave.background = Drawables.shape(Drawables.Shape.RECT)
                .solid(R.color.B_brand1_nor)
                .corners(25)
                .create()
        } else {
            binding.btSave.background = Drawables.shape(Drawables.Shape.RECT)
                .solid(R.color.B_brand2_disable)
                .corners(25)
                .create()
        }
        binding.btSave.toVisible()
    }


    /**
     * Builds a new list on each call, in group order and then label order; it is empty when
     * nothing is loaded or checked.
     */
    fun getMusicTagIds(): ArrayList<Int> {
        val list = arrayListOf<Int>()
        mAudioLabelsRspMsg?.groups?.forEach { group ->
            group.labels.forEach { tag ->
                if (tag.isChecked) {
                    list.add(tag.id)
                }
            }
        }
        return list
    }
}
