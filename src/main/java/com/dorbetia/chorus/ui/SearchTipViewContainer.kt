/*
 * Drives the search tips panel: section titles and tag spacing are set once, then the hot-word and
 * history tag rows follow the view model's live data. Each update rebuilds a row as clickable
 * tags. A click passes the tag text and a fixed source label to the optional search callback.
 * Observation starts in the constructor, so the binding and lifecycle owner must be ready when the
 * container is built.
 */
package com.dorbetia.chorus.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.dorbetia.android.drawable.Drawables
import com.dorbetia.android.utils.getDp
import com.dorbetia.chorus.viewmodel.ChorusSearchViewModel
import com.dorbetia.live.widget.search.TagView
import com.dorbetia.music.impl.databinding.ViewSearchTipBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.google.android.flexbox.FlexboxLayout

class SearchTipViewContainer(
    val viewModel: ChorusSearchViewModel,
    val binding: ViewSearchTipBinding,
    private val lifecycleOwner: LifecycleOwner,
    val onSearchClick: ((String, String) -> Unit)?
) {
    init {
        val transparent = com.dorbetia.base.library.R.color.transparent

        binding.titleHistory.tvTitle.text = getStringGlobal(R.string.live_search_history)
        binding.titleHistory.layoutLeft.visibility = View.VISIBLE
        // The left area of the history title, shown just above, acts as the clear-history button.
        binding.titleHistory.layoutLeft.setOnClickListener {
            viewModel.clearHistory()
        }
        binding.titleHistory.tvSubtitle.text = getStringGlobal(R.string.live_search_clear_history)

        binding.titleHotWords.tvTitle.text = getStringGlobal(R.string.live_search_hot_words)

        // The transparent 8 by 8 shape serves only as spacing between tags.
        binding.tagsHistory.setDividerDrawable(
            Drawables.shape(Drawables.Shape.RECT).size(8, 8).solid(transparent).create())
        binding.tagsHotWords.setDividerDrawable(
            Drawables.shape(Drawables.Shape.RECT).size(8, 8).solid(transparent).create())
        observe()
    }

    /**
     * Calling this again registers a second pair of observers, so each update would then run
     * twice.
     */
    fun observe() {
        viewModel.hotWordsLiveDate.observe(lifecycleOwner) { result ->
            binding.titleHotWords.root.isVisible = result.words.isNotEmpty()
            binding.tagsHotWords.isVisible = result.words.isNotEmpty()
            if (result.words.isNotEmpty()) {
                updateTags(result.words, binding.tagsHotWords, "音乐推荐")
            }
        }
        viewModel.searchHistoryLiveData.observe(lifecycleOwner) { tags ->
            val empty = tags.isNullOrEmpty()
            binding.titleHistory.root.isVisible = !empty
            binding.tagsHistory.isVisible = !empty
            if (!empty) updateTags(tags, binding.tagsHistory, "搜索历史")
        }
    }

    private fun updateTags(tags: List<String>, layout: FlexboxLayout, keywordType: String) {
        val context = binding.root.context ?: return
        // Old tags are removed first so the row shows exactly the given list.
        layout.removeAllViews()
        tags.forEach { tag ->
            val view = TagView(context)
            view.textView.text = tag
            view.textView.textSize = 11f
            view.setOnClickListener {
                onSearchClick?.invoke(tag, keywordType)
            }
            // Each tag is as wide as its text and 24 dp tall.
            layout.addView(
                view, FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 24.getDp())
            )
        }
    }

}
