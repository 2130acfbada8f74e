/*
 * Wraps one RecyclerView in a FrameLayout and adds pull-up paging. A scroll listener calls
 * LoadMoreListener.onLoadMore when the list stops at its last item after an upward drag, and
 * isLoading blocks repeat calls until finishLoadMore, finishLoadMoreWithNoMoreData or
 * setNoMoreData clears it. Separately, changeState moves the private state between None, Visible
 * and Finish as the list scrolls, and reports each change to the adapter's LoadMoreFooter. The
 * view and the footer share state and hasNoMoreData, and onCreatedFooter replays both to a footer
 * made later. Load triggering and the None/Visible switching work only with a LinearLayoutManager.
 */
package com.dorbetia.live.base.widget.load

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.utils.lifecycle
import com.dorbetia.live.base.utils.smoothScrollToPositionWithOffset

/**
 * 支持上拉加载，能显示/隐藏底部布局的 [RecyclerView]
 */
class LoadMoreRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LoadMoreAdapterWrapper.OnCreatedFooterListener {

    /**
     * Created in initViews, called from init, and added as a full-size child, so it is set before
     * any caller can reach it.
     */
    lateinit var recyclerView: RecyclerView

    /**
     * 设置加载更多监听
     */
    var listener: LoadMoreListener? = null
        @JvmName("setListenerValue")
        set

    /**
     * Function form of setting [listener], as most callers write it.
     */
    fun setListener(listener: LoadMoreListener?) {
        this.listener = listener
    }

    /**
     * 获取底部布局的显示状态
     */
    private var state: LoadMoreState = LoadMoreState.None
    /**
     * Set by finish and setNoMoreData. While true, scrolling neither updates the footer state nor
     * triggers onLoadMore.
     */
    private var hasNoMoreData = false

    /**
     * 获取正在加载状态
     */
    var isLoading = false
        set(value) {
            // Set to true just before onLoadMore runs, and back to false by finish and
            // setNoMoreData; while true no further load is triggered.
            field = value
        }

    /**
     * 设置是否支持加载更多
     */
    var enableLoadMore = true
        /**
         * Renamed for the same JVM signature clash as the listener setter, here with
         * setEnableLoadMore.
         */
        @JvmName("setEnableLoadMoreValue")
        set

    /**
     * Function form of setting [enableLoadMore], as most callers write it.
     */
    fun setEnableLoadMore(enable: Boolean) {
        enableLoadMore = enable
    }

    /**
     * 设置首次滑动的时候自动显示FooterViewHolder，一直显示
     */
    var autoShowFooterByFirstScroll: Boolean = true
    /**
     * Has no backing field; it reads and writes the inner recyclerView directly.
     */
    var layoutManager: RecyclerView.LayoutManager?
        get() = recyclerView.layoutManager
        set(value) {
            recyclerView.layoutManager = value
        }
    var adapter: AbstractLoadMoreAdapter<*>? = null
        set(value) {
            field = value
            // Also installs the adapter on recyclerView. Null detaches it, which is what the
            // lifecycle observer does on destroy.
            recyclerView.adapter = value
        }
    var showFooter: Boolean
        get() {
            val current = adapter
            // Reports true for any adapter that is not a LoadMoreAdapterWrapper, including null,
            // so the load trigger is not blocked then. The setter likewise does nothing for such
            // adapters.
            return if (current is LoadMoreAdapterWrapper) !current.disableFooter else true
        }
        set(value) {
            adapter?.let {
                if (it is LoadMoreAdapterWrapper) {
                    if (value) {
                        it.enableFooter()
                    } else {
                        it.disableFooter()
                    }
                }
            }
        }

    init {
        initViews(context, attrs, defStyleAttr)
        // lifecycle may be null, and then no cleanup is registered. On destroy the listener and
        // adapter are dropped so no more callbacks reach them, and the observer removes itself so
        // it runs once.
        lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                listener = null
                adapter = null
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    /**
     * 更新 RecyclerView  [padding]
     */
    fun updatePadding(
        left: Int = recyclerView.paddingLeft,
        top: Int = recyclerView.paddingTop,
        right: Int = recyclerView.paddingRight,
        bottom: Int = recyclerView.paddingBottom
    ) {
        // Turning off clipToPadding lets items scroll through the padded area instead of being cut
        // at its edge. Any side not passed keeps its current padding.
        recyclerView.clipToPadding = false
        recyclerView.setPadding(left, top, right, bottom)
    }

    private fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        recyclerView = RecyclerView(context).apply {
            setHasFixedSize(true)
        }.also { rv ->
            addView(rv, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Holds the sign of the latest dy, true when dy > 0. onScrollStateChanged reads it
            // when scrolling stops.
            private var isSlidingUpward = false
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                //dy>0:向下滑动,dy<0:向上滑动
                isSlidingUpward = dy > 0
                //dy=0:没有滑动
                if (dy != 0 && !hasNoMoreData) {
                    //去改变我们底部状态
                    changeState()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A load is skipped if paging has ended or is disabled, if a load is already
                // running, or if the footer is hidden.
                if (hasNoMoreData || !enableLoadMore) return
                if (isLoading) return
                if (!showFooter) return
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // Uses the last completely visible item, so a load starts only when the final
                    // item is fully shown. For example, with itemCount 20 this must be 19.
                    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    val itemCount = layoutManager.itemCount
                    if (listener == null) return

                    //停止滑动了,而且，滑动到了最后一条 此时显示我们的View
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //滑动到底部，并且是上拉的状态
                        if (lastVisibleItemPosition == itemCount - 1 && isSlidingUpward && !isLoading) {
                            if (listener != null) {
                                // isLoading is set before the call, so a listener that finishes
                                // synchronously inside onLoadMore still leaves it false
                                // afterwards.
                                isLoading = true
                                listener!!.onLoadMore()
                            }
                        }
                    }
                }
            }
        })

        // 针对 autoShowFooterByFirstScroll，首次滑动停止后显示 Footer
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var hasScroll = false
            // isFirstScroll makes the footer reveal happen once for each view.
            private var isFirstScroll = true
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                hasScroll = dy != 0
            }

            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only the first stop after real movement counts. A stop whose last onScrolled
                    // had dy 0 leaves isFirstScroll true.
                    if (hasScroll && isFirstScroll) {
                        isFirstScroll = false
                        if (autoShowFooterByFirstScroll) {
                            showFooter = true
                        }
                    }
                }
            }
        })
    }

    /**
     * 切换状态
     */
    private fun changeState() {
        // With no footer nothing is tracked, and state stays as it is.
        val footer = getLoadMoreFooter() ?: return
        // 已经处理过我们的回调， 切换为初始状态
        if (state === LoadMoreState.Finish) {
            // From Finish, the next moving scroll resets to None. Inside also, this.state still
            // holds the old value because the assignment happens after the block, so the footer
            // receives the old state and then the new one.
            state = LoadMoreState.None.also { state ->
                footer.onStateChanged(this, this.state, state)
            }
            return
        }
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            // 非 LinearLayoutManager 不处理
            return
        }
        val itemCount = layoutManager.itemCount
        val lastVisibleItemPosition: Int
        // Here a partly visible last item is enough, unlike the load trigger, so the footer can
        // turn Visible before a load fires.
        lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (state === LoadMoreState.None) {
            // For example, with itemCount 20 and last visible position 19, None becomes Visible.
            // Scrolling back until 18 is last turns Visible back to None.
            if (lastVisibleItemPosition == itemCount - 1) {
                state = LoadMoreState.Visible.also { state ->
                    footer.onStateChanged(this, this@LoadMoreRecyclerView.state, state)
                }
            }
            return
        }
        if (state === LoadMoreState.Visible) {
            if (lastVisibleItemPosition != itemCount - 1) {
                state = LoadMoreState.None.also { state ->
                    footer.onStateChanged(this, this@LoadMoreRecyclerView.state, state)
                }
            }
        }
    }

    fun scrollToPosition(position: Int) {
        recyclerView.scrollToPosition(position)
    }

    fun smoothScrollToPosition(position: Int) {
        recyclerView.smoothScrollToPosition(position)
    }

    fun smoothScrollToPositionWithOffset(position: Int, offset: Int) {
        recyclerView.smoothScrollToPositionWithOffset(position, offset)
    }

    /**
     * 关闭越界回弹
     */
    fun closeOverScrollMode() {
        recyclerView.overScrollMode = OVER_SCROLL_NEVER
    }

    fun setNoMoreData(noMoreData: Boolean) {
        // Only the flags and the footer change; state is left as it is, unlike in finish.
        hasNoMoreData = noMoreData
        isLoading = false
        adapter?.loadMoreFooter?.setNoMoreData(noMoreData)
    }


    /**
     * 加载完成，还有更多数据
     */
    fun finishLoadMore(success: Boolean) {
        // Goes through finish, which clears isLoading and hasNoMoreData and marks state Finish.
        finish(false)
    }

    /**
     * 加载完成，没有更多数据
     */
    fun finishLoadMoreWithNoMoreData() {
        finish(true)
    }

    private fun finish(noMoreData: Boolean) {
        isLoading = false
        hasNoMoreData = noMoreData
        // The old state is kept so the footer is told old-to-Finish. state becomes Finish even
        // with no footer. If hasNoMoreData is true it stays Finish, because onScrolled then skips
        // changeState.
        val state = state
        this.state = LoadMoreState.Finish
        val footer = getLoadMoreFooter() ?: return
        footer.onStateChanged(this, state, this.state)
        footer.setNoMoreData(hasNoMoreData)
    }

    fun addOnScrollListener(listener: RecyclerView.OnScrollListener) {
        recyclerView.addOnScrollListener(listener)
    }

    fun removeOnScrollListener(listener: RecyclerView.OnScrollListener) {
        recyclerView.removeOnScrollListener(listener)
    }

    fun addItemDecoration(decor: RecyclerView.ItemDecoration) {
        recyclerView.addItemDecoration(decor)
    }

    fun removeItemDecoration(decor: RecyclerView.ItemDecoration) {
        recyclerView.removeItemDecoration(decor)
    }

    fun setRecyclerViewPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Same effect as updatePadding, except that all four sides must be given.
        recyclerView.setPadding(left, top, right, bottom)
        recyclerView.clipToPadding = false
    }

    private fun getLoadMoreFooter(): LoadMoreFooter? {
        return adapter?.loadMoreFooter
    }

    /**
     * Called when the adapter wrapper creates its footer. It replays the current state, starting
     * from None, and the no-more-data flag, so a footer built after a load has finished still
     * shows the right state.
     */
    override fun onCreatedFooter(footer: LoadMoreFooter) {
        footer.onStateChanged(this, LoadMoreState.None, state)
        footer.setNoMoreData(hasNoMoreData)
    }

    companion object {
        const val TAG = "LoadMoreRecyclerView"
    }

    interface LoadMoreListener {
        /**
         * 加载更多数据
         */
        fun onLoadMore()
    }
}
