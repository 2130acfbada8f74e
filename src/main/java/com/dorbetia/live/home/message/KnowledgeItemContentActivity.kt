/*
 * Shows one knowledge-base answer. The title comes from the launching intent, and the id drives a
 * query on NormalQuestionListViewModel. Only the first non-blank content, in the first list of the
 * first returned item, is rendered as markdown with sized images and recoloured clickable links.
 * An image that is not cached yet is skipped on the first pass, and loading it triggers a full
 * re-render of the same content.
 */
package com.dorbetia.live.home.message

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.app.databinding.ActivityQuestionContentBinding
import com.dorbetia.live.app.helper.NavHelper
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.utils.CustomLinkedMovementMethod
import com.dorbetia.live.base.utils.GlideImageHelper
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.span.ClickLinkSpan
import com.dorbetia.live.home.viewmodel.NormalQuestionListViewModel
import com.dorbetia.resource.R
import com.blankj.utilcode.util.ImageUtils
import com.zzhoujay.markdown.MarkDown
import com.zzhoujay.markdown.style.LinkSpan

class KnowledgeItemContentActivity : RTLSupportActivity() {
    companion object {
        const val TITLE = "TITLE"
        const val ID = "ID"
    }

    private var id = 0
    private val glideHelper = GlideImageHelper(this)
    private val normalQuestionListViewModel by lazy {
        ViewModelProvider(this).get(NormalQuestionListViewModel::class.java)
    }
    private val viewBinding by lazy {
        ActivityQuestionContentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setTitle(R.string.customer_robot)
        viewBinding.answerTitle.text = intent.getStringExtra(TITLE)
        // A missing extra yields 0, and that id is still queried.
        id = intent.getIntExtra(ID, 0)
        observe()
        queryKnowledgeList()
    }

    private fun observe() {
        normalQuestionListViewModel.knowledgeListByIdData.observe(this, DefaultObserver { data ->
            data?.items?.let {
                if (it.isNotEmpty()) {
                    val first = it[0]
                    first?.list?.let { list ->
                        if (list.isNotEmpty()) {
                            list[0].content?.let { content ->
                                if (content.isNotBlank()) {
                                    // Spans only react to taps once a movement method is set on
                                    // the TextView.
                                    viewBinding.answerContent.movementMethod = CustomLinkedMovementMethod
                                    showContent(content)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    fun showContent(content: String) {
        // Each call rebuilds the whole text from the markdown. A re-render after an image load
        // therefore replaces the earlier text rather than appending to it.
        viewBinding.answerContent.post {
            val source = MarkDown.fromMarkdown(content, { source ->
                val url = QiniuUtils.getVersionUrl(source, QiniuUtils.WIDTH_1080)
                val bitmap = glideHelper.get(url) ?: let {
                    // Image not cached yet: render again once it has been loaded
                    glideHelper.load(url, object : GlideImageHelper.Callback() {
                        override fun onResourceReady(resource: Bitmap, url: String) {
                            showContent(content)
                        }
                    })
                    // Null leaves this image out of the current pass. The callback above brings it
                    // back later.
                    return@fromMarkdown null
                }
                ImageUtils.bitmap2Drawable(bitmap).apply {
                    // Images are capped at screen width while keeping their aspect ratio. For
                    // example, a 2000x1000 bitmap on a 1080-wide screen gets bounds of 1080x540,
                    // while a narrower bitmap keeps its own size.
                    val w = bitmap.width.coerceAtMost(getScreenWidth())
                    setBounds(0, 0, w, (w.toDouble() / bitmap.width * bitmap.height).toInt())
                }
            }, viewBinding.answerContent)
            // The spans are swapped in a mutable copy, and each range is read from the copy before
            // its LinkSpan is removed.
            val spanable = SpannableStringBuilder(source)
            val spans = source.getSpans(0, source.length, LinkSpan::class.java)
            if (spans.isNotEmpty()) {
                spans.forEach {
                    // The ClickLinkSpan wraps the original LinkSpan and sends clicks to
                    // NavHelper.spanListener. It covers the same range with the same flags.
                    spanable.setSpan(ClickLinkSpan(it, NavHelper.spanListener), spanable.getSpanStart(it), spanable.getSpanEnd(it), spanable.getSpanFlags(it))
                    val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#ff7aa3d9"))
                    spanable.setSpan(
                        foregroundColorSpan,
                        spanable.getSpanStart(it),
                        spanable.getSpanEnd(it),
                        spanable.getSpanFlags(it)
                    )
                    // Removal must come last, because once the span is gone getSpanStart and
                    // getSpanEnd return -1 for it.
                    spanable.removeSpan(it)
                }
            }
            viewBinding.answerContent.text = spanable
        }
    }

    private fun queryKnowledgeList() {
        normalQuestionListViewModel.queryQAListById(id)
    }
}
