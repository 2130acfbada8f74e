/*
 * Lists knowledge-base questions fetched through NormalQuestionListViewModel and opens
 * KnowledgeItemContentActivity with the tapped item's title and id. The activity keeps the latest
 * KnowledgeSceneList in a field that the inner adapter reads directly for its count and bindings.
 * Each new result therefore only replaces that field and calls notifyDataSetChanged. Server errors
 * appear as a toast, and a button opens the feedback screen.
 */
package com.dorbetia.live.home.message

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.live.lifecycle.DefaultObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.feedback.FeedBackActivity
import com.dorbetia.live.app.databinding.ActivityNormalQaListBinding
import com.dorbetia.live.app.databinding.QuestionItemLayoutBinding
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.home.bean.KnowledgeItem
import com.dorbetia.live.home.bean.KnowledgeSceneList
import com.dorbetia.live.home.viewmodel.NormalQuestionListViewModel
import com.dorbetia.resource.R

class KnowledgeListActivity : AppCompatBaseActivity() {
    /**
     * Null until the first result arrives, so until then the adapter reports zero items.
     */
    private var questionList: KnowledgeSceneList? = null
    private var adapter = QuestionListAdapter()
    private val normalQuestionListViewModel by lazy {
        ViewModelProvider(this).get(NormalQuestionListViewModel::class.java)
    }
    private val binding by lazy {
        ActivityNormalQaListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setTitle(R.string.customer_robot)
        // The adapter is attached while still empty, and the observers are registered before the
        // query is started.
        binding.quetionList.adapter = adapter
        observe()
        bind()
        queryQuestionList()
    }

    private fun queryQuestionList() {
        normalQuestionListViewModel.queryQuestionList()
    }

    private fun observe() {
        normalQuestionListViewModel.questionData.observe(this, DefaultObserver { data ->
            questionList = data
            adapter.notifyDataSetChanged()
        })
        // Only a ServerException is shown, as its code followed by its message. Any other error is
        // ignored.
        normalQuestionListViewModel.questionData.errorLiveData.observe(this, DefaultObserver { e ->
            if (e is ServerException) {
                Toasty.showShort("${e.code} ${e.message}")
            }
        })
    }

    /**
     * Declared inner so it can read the activity's current questionList on every call.
     */
    inner class QuestionListAdapter : RecyclerView.Adapter<QuestionHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionHolder {
            return QuestionHolder(QuestionItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return questionList?.items?.size ?: 0
        }

        override fun onBindViewHolder(holder: QuestionHolder, position: Int) {
            questionList?.items?.let {
                // A position beyond the list skips binding and leaves the holder's old content in
                // place.
                it.getOrNull(position)?.let { holder.bind(it) }
            }
        }
    }

    inner class QuestionHolder(val binding: QuestionItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(itemData: KnowledgeItem) {
            binding.title.text = itemData.title
            // The click listener is replaced on every bind, so a recycled row opens the item it
            // currently shows.
            itemView.setOnClickListener {
                val intent = Intent(this@KnowledgeListActivity, KnowledgeItemContentActivity::class.java)
                intent.putExtra(KnowledgeItemContentActivity.TITLE, itemData.title)
                intent.putExtra(KnowledgeItemContentActivity.ID, itemData.id)
                startActivity(intent)
            }
        }
    }

    /**
     * Wires the feedback button and returns the same binding instance.
     */
    private fun bind(): ActivityNormalQaListBinding {
        binding.btnFeedback.setOnClickListener {
            FeedBackActivity.start(this@KnowledgeListActivity, "消息中心")
        }
        return binding
    }
}
