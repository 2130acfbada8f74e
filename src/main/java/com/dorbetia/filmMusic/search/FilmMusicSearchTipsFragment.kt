/*
 * Shows the search tips page: a list of search-history tags and a list of hot-word tags, each
 * rendered as clickable chips. It uses the activity-scoped FilmSearchViewModel as its only source
 * of data. LiveData observers and the type setter both funnel into the same rendering path, which
 * rebuilds the FlexboxLayout from scratch. Tapping a chip sends the tag text, a keyword label and
 * the from value back to the view model's search.
 */
package com.dorbetia.filmMusic.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.dorbetia.android.drawable.Drawables
import com.dorbetia.android.utils.dp
import com.dorbetia.film.search.FilmSearchViewModel
import com.dorbetia.filmMusic.impl.databinding.FragmentFilmSearchTipsBinding
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.widget.search.TagView
import com.dorbetia.resource.R
import com.google.android.flexbox.FlexboxLayout

/**
 * Description: 电影搜索提示页
 */
class FilmMusicSearchTipsFragment : BaseFragment() {
    private val binding: FragmentFilmSearchTipsBinding by FragmentViewBindingDelegate(this) {
        FragmentFilmSearchTipsBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to the hosting activity, so history and hot words are shared with the activity and
     * any sibling fragment using the same view model.
     */
    private val viewModel: FilmSearchViewModel by activityViewModels()
    var type: FilmMusicSearchActivity.FromType = FilmMusicSearchActivity.FromType.FILM
        set(value) {
            field = value
            onHotWordsChanged()
        }
    /**
     * Passed unchanged to every search triggered from a tag tap.
     */
    var from = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observe()
        // Runs after observe() so the observers are registered before the load publishes hot
        // words.
        viewModel.loadHotWords()
    }

    private fun initViews() = binding.apply {
        titleHistory.tvTitle.text = getString(R.string.live_search_history)
        titleHistory.layoutLeft.isVisible = true
        // The left part of the history header acts as the clear-history button.
        titleHistory.layoutLeft.setOnClickListener {
            viewModel.clearHistory()
        }
        titleHistory.tvSubtitle.text = getString(R.string.live_search_clear_history)
        titleHotWords.tvTitle.text = getString(R.string.live_search_hot_words)
        // An 8x8 transparent divider only adds spacing between tags.
        tagsHistory.setDividerDrawable(Drawables.shape(Drawables.Shape.RECT)
            .size(8, 8)
            .solid(com.dorbetia.base.library.R.color.transparent)
            .create())
        tagsHotWords.setDividerDrawable(Drawables.shape(Drawables.Shape.RECT)
            .size(8, 8)
            .solid(com.dorbetia.base.library.R.color.transparent)
            .create())
    }

    private fun observe() {
        // Both hot-word streams call the same handler, which reads the list matching the current
        // type, so an update to the list not shown still redraws the current list.
        viewModel.filmHotWords.observe(viewLifecycleOwner) { onHotWordsChanged() }
        viewModel.musicHotWords.observe(viewLifecycleOwner) { onHotWordsChanged() }
        viewModel.filmSearchHistory.observe(viewLifecycleOwner) {
            // A null or empty history hides both the header and the tag area instead of leaving an
            // empty section.
            val empty = it.isNullOrEmpty()
            binding.titleHistory.root.isVisible = !empty
            binding.tagsHistory.isVisible = !empty
            if (!empty) {
                updateTags(it, binding.tagsHistory, "搜索历史")
            }
        }
    }

    private fun onHotWordsChanged() {
        val data = when (type) {
            // A LiveData with no value yet becomes an empty list, so the section stays hidden
            // until data arrives.
            FilmMusicSearchActivity.FromType.FILM -> viewModel.filmHotWords.value.orEmpty()
            FilmMusicSearchActivity.FromType.MUSIC -> viewModel.musicHotWords.value.orEmpty()
        }
        val empty = data.isEmpty()
        binding.titleHotWords.root.isVisible = !empty
        binding.tagsHotWords.isVisible = !empty
        if (!empty) {
            // The same keyword label is sent for both the FILM and MUSIC types.
            updateTags(data, binding.tagsHotWords, "音乐推荐")
        }
    }

    private fun updateTags(tags: List<String>, layout: FlexboxLayout, keywordType: String) {
        // Skips the rebuild when the fragment has no context.
        val ctx = context ?: return
        // Clearing first keeps repeated updates from appending duplicate chips.
        layout.removeAllViews()
        for (tag in tags) {
            layout.addView(
                TagView(ctx).apply {
                    textView.text = tag
                    setOnClickListener {
                        viewModel.search(tag, keywordType, from)
                    }
                },
                FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 32.dp)
            )
        }
    }
}
