/*
 * Shows the rule text and images for one rank category of the rank-rule dialog. Once the view
 * exists, initViews fills the text views from string resources and starts image loads chosen by
 * subType and the app language. Then observe subscribes to rankRuleConfigLiveData, which other
 * code fills with a RankRuleConfig. Each config is narrowed to a language block and then to the
 * block for subType, and updateConfig lays its entries over those defaults. Images load into
 * LiveViewTarget callbacks that drop a placeholder minimum height and set the wrapped drawable
 * once the resource is ready.
 */
package com.dorbetia.live.widget.dialog.room

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.live.lifecycle.DefaultObserver

import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.DrawableUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.glide.LiveViewTarget
import com.dorbetia.live.bean.rank.RankRuleConfig
import com.dorbetia.live.bean.rank.ui.RankUIType
import com.dorbetia.live.databinding.DialogRankRuleFragmentBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.bumptech.glide.request.transition.Transition

import io.reactivex.Observable

/**
 * subType selects which category's strings, image paths and config block this page uses.
 */
class RankRuleDialogSubFragment(
        val type: RankRuleDialog.Type,
        val subType: RankUIType
) : Fragment() {
    /**
     * Assigned in onCreateView; initViews, observe and updateConfig run only after that.
     */
    private lateinit var binding: DialogRankRuleFragmentBinding
    /**
     * Observed with viewLifecycleOwner, so a value set before the view exists is delivered once
     * observe runs, and the latest value is delivered again when a new view is created.
     */
    val rankRuleConfigLiveData: MutableLiveData<RankRuleConfig> = MutableLiveData()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRankRuleFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run before observe: a config already held by the LiveData then overrides
        // the resource defaults instead of being overwritten by them.
        initViews()
        observe()
    }

    private fun observe() {
        rankRuleConfigLiveData.observe(viewLifecycleOwner, DefaultObserver { config: RankRuleConfig ->
            val subConfig: RankRuleConfig.SubConfig? = when (MultiLanguage.language) {
                Language.UG -> config.ug
                Language.KZ_CN -> config.kzCN
                else -> config.zh
            }?.let { language ->
                when (subType) {
                    RankUIType.CONTRIBUTION -> language.platformContribution
                    RankUIType.RECOMMEND -> language.recommend
                    RankUIType.ROOM_CONTRIBUTION -> language.roomContribution
                    RankUIType.ROOKIE -> language.rookie
                }
            }
            // With no matching block the defaults from initViews stay as they are.
            subConfig?.let { updateConfig(it) }
        })
    }

    private fun updateConfig(config: RankRuleConfig.SubConfig) {
        // The message is built inside the lambda and serializes the sub-config with
        // disableHtmlGson.
        L.d(TAG) {
            if (config is Observable<*>) throw RuntimeException("io.reactivex.Observable can not to json")
            "updateConfig: ${disableHtmlGson.toJson(config)}"
        }
        // A one-element list lets the content-0 text use the same index-based logic as the
        // two-element groups below.
        val tvContent0 = listOf(
                binding.tvContent0
        )
        tvContent0.forEachIndexed { index, textView ->
            if (config.sub0Contents != null) {
                config.sub0Contents?.getOrNull(index).let {
                    if (it.isNotNullOrEmpty()) {
                        textView.toVisible()
                        textView.text = it
                    } else {
                        textView.toGone()
                    }
                }
            }
        }
        // Paired by index with sub1Contents; for example ["a"] shows tvContent1Sub0 with "a" and
        // hides tvContent1Sub1, because index 1 is out of range.
        val tvContent1 = listOf(
                binding.tvContent1Sub0,
                binding.tvContent1Sub1,
        )
        tvContent1.forEachIndexed { index, textView ->
            if (config.sub1Contents != null) {
                config.sub1Contents?.getOrNull(index).let {
                    if (it.isNotNullOrEmpty()) {
                        textView.toVisible()
                        textView.text = it
                    } else {
                        textView.toGone()
                    }
                }
            }
        }
        // Paired by index with sub1Images, following the same null-list and out-of-range rules as
        // the text groups.
        val ivContent1 = listOf(
                binding.ivContent1Sub0,
                binding.ivContent1Sub1,
        )
        ivContent1.forEachIndexed { index, view ->
            if (config.sub1Images != null) {
                config.sub1Images?.getOrNull(index).let {
                    if (it.isNotNullOrEmpty()) {
                        view.toVisible()
                        // The 90dp minimum height reserves space while the image loads.
                        view.minimumHeight = 90.getDp()
                        // The version URL carries a query suffix that asks for a WebP rendition.
                        val url = QiniuUtils.getVersionUrl(it, "?imageView2/0/format/webp")
                        ImageUtils.justLoadSource(
                                view,
                                url,
                                object: LiveViewTarget<View, Drawable>(view) {
                                    override fun onResourceReady(
                                            resource: Drawable,
                                            transition: Transition<in Drawable>?
                                    ) {
                                        val drawable = DrawableUtils.transitionDrawable(resource, 0, 500)
                                        // The minimum height goes back to 0, so the view sizes to
                                        // the loaded image instead of the placeholder.
                                        view.minimumHeight = 0
                                        view.setImageDrawable(drawable)
                                    }
                                }
                        )
                    } else {
                        // A missing or empty entry hides the view and clears it, so an image from
                        // initViews does not stay behind it.
                        view.toGone()
                        view.clear()
                    }
                }
            }
        }
    }

    private fun initViews() {
        // The code becomes a path segment in the asset URLs: UG gives "ug" and KZ_CN gives
        // "kz-CN". Any other language gives "zh-kz" on the Sahna flavor and "zh1" otherwise.
        val language = when(MultiLanguage.language) {
            Language.UG -> "ug"
            Language.KZ_CN -> "kz-CN"
            else ->if (Flavor.Sahna == DevConstants.FLAVOR) "zh-kz" else "zh1"
        }
        // These are default texts from resources, one per category; updateConfig may replace them
        // later.
        binding.tvContent0.text = when(subType) {
            RankUIType.CONTRIBUTION -> {
                getString(R.string.live2_rank_contribution_rule_content_0)
            }
            RankUIType.RECOMMEND -> {
                getString(R.string.live2_rank_recommend_rule_content_0)
            }
            RankUIType.ROOM_CONTRIBUTION -> {
                getString(R.string.live2_rank_room_contribution_rule_content_0)
            }
            RankUIType.ROOKIE -> {
                getString(R.string.live2_rank_rookie_rule_content_0)
            }
        }
        binding.tvContent1Sub0.text = when(subType) {
            RankUIType.CONTRIBUTION -> {
                getString(R.string.live2_rank_contribution_rule_content_1_sub_0)
            }
            RankUIType.RECOMMEND -> {
                getString(R.string.live2_rank_recommend_rule_content_1_sub_0)
            }
            RankUIType.ROOM_CONTRIBUTION -> {
                getString(R.string.live2_rank_room_contribution_rule_content_1_sub_0)
            }
            RankUIType.ROOKIE -> {
                getString(R.string.live2_rank_rookie_rule_content_1_sub_0)
            }
        }
        // ROOKIE has no resource for this line, so the when yields null, getString is skipped and
        // the text is set to null.
        binding.tvContent1Sub1.text = when(subType) {
            RankUIType.CONTRIBUTION -> {
                R.string.live2_rank_contribution_rule_content_1_sub_1
            }
            RankUIType.RECOMMEND -> {
                R.string.live2_rank_recommend_rule_content_1_sub_1
            }
            RankUIType.ROOM_CONTRIBUTION -> {
                R.string.live2_rank_room_contribution_rule_content_1_sub_1
            }
            RankUIType.ROOKIE -> {
                null
            }
        }?.let {
            getString(it)
        }
        // The image path depends on the language code, and for ROOKIE also on the flavor.
        val ivContent1Sub0Url: String? = when(subType) {
            RankUIType.CONTRIBUTION -> {
                ""
            }
            RankUIType.RECOMMEND -> {
                "http://assets.example/rank/$language/recommend_image_0.png"
            }
            RankUIType.ROOM_CONTRIBUTION -> {
                ""
            }
            RankUIType.ROOKIE -> {
                if (Flavor.Sahna == DevConstants.FLAVOR) {
                    "http://assets.example/rank/$language/rookie_image_0_f.png"
                } else {
                    "http://assets.example/rank/$language/rookie_image_0_e.png"
                }
            }
        }
        // No branch above yields null, so this load starts for every subType. The view's
        // visibility is not changed here.
        ivContent1Sub0Url?.let {
            binding.ivContent1Sub0.minimumHeight = 90.getDp()
            ImageUtils.justLoadSource(
                    binding.ivContent1Sub0,
                    QiniuUtils.getVersionUrl(it, "?imageView2/0/format/webp"),
                    object: LiveViewTarget<View, Drawable>(binding.ivContent1Sub0) {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            binding.ivContent1Sub0.minimumHeight = 0
                            val drawable = DrawableUtils.transitionDrawable(resource, 0, 500)
                            binding.ivContent1Sub0.setImageDrawable(drawable)
                        }
                    }
            )
        }
        // ROOKIE yields null, which the block below turns into a hidden and cleared second image;
        // every other category gets a URL.
        val ivContent1Sub1Url: String? = when(subType) {
            RankUIType.CONTRIBUTION -> {
                ""
            }
            RankUIType.RECOMMEND -> {
                "http://assets.example/rank/$language/recommend_image_1.png"
            }
            RankUIType.ROOM_CONTRIBUTION -> {
                ""
            }
            RankUIType.ROOKIE -> {
                null
            }
        }
        // This differs from the first image: here the null case is handled by hiding the view, and
        // a URL makes the view visible before loading.
        ivContent1Sub1Url.let {
            if (it == null) {
                binding.ivContent1Sub1.toGone()
                binding.ivContent1Sub1.clear()
            } else {
                binding.ivContent1Sub1.toVisible()
                binding.ivContent1Sub1.minimumHeight = 90.getDp()
                ImageUtils.justLoadSource(
                        binding.ivContent1Sub1,
                        QiniuUtils.getVersionUrl(it, "?imageView2/0/format/webp"),
                        object: LiveViewTarget<View, Drawable>(binding.ivContent1Sub1) {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                binding.ivContent1Sub1.minimumHeight = 0
                                val drawable = DrawableUtils.transitionDrawable(resource, 0, 500)
                                binding.ivContent1Sub1.setImageDrawable(drawable)
                            }
                        }
                )
            }
        }
    }

    companion object {
        /**
         * Tag used by the L.d call in updateConfig.
         */
        private const val TAG = "RankRuleDialogSubFragment"
    }

}
