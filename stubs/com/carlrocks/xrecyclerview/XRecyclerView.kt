package com.carlrocks.xrecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Stand-in for the XRecyclerView library's list (not served on Maven Central): a RecyclerView
 * that asks its listener for the next page when the last row scrolls into view, once per page
 * until loadMoreComplete. Pull-to-refresh has no header here; refreshComplete ends a refresh
 * that the screen started. Only the members the app calls.
 */
class XRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    interface LoadingListener {
        fun onRefresh()
        fun onLoadMore()
    }

    private var listener: LoadingListener? = null
    private var pullRefreshEnabled = true
    private var loadingMoreEnabled = true
    private var loadingMore = false

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = layoutManager as? LinearLayoutManager ?: return
                val count = adapter?.itemCount ?: 0
                if (loadingMoreEnabled && !loadingMore && dy > 0 && count > 0 &&
                    manager.findLastVisibleItemPosition() >= count - 1) {
                    loadingMore = true
                    listener?.onLoadMore()
                }
            }
        })
    }

    fun setPullRefreshEnabled(enabled: Boolean) {
        pullRefreshEnabled = enabled
    }

    fun setLoadingMoreEnabled(enabled: Boolean) {
        loadingMoreEnabled = enabled
    }

    fun setLoadingListener(listener: LoadingListener?) {
        this.listener = listener
    }

    fun loadMoreComplete() {
        loadingMore = false
    }

    fun refreshComplete() {
        loadingMore = false
    }
}
