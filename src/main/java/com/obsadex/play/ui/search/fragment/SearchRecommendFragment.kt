/*
 * Shows saved keywords as tappable chips above the hot-songs list from HotRankFragmentViewModel.
 * Every change to the history goes through changeHistory, which runs the change and then rebuilds
 * all chips from a fresh query. A tap goes to the host SearchActivity when there is one, otherwise
 * to the parent SearchFragment.
 */
package com.obsadex.play.ui.search.fragment

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cssq.base.base.AdBaseLazyFragment
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.databinding.FragmentSearchRecommendBinding
import com.obsadex.play.ui.rank.viewmodel.HotRankFragmentViewModel
import com.obsadex.play.ui.search.SearchActivity
import com.obsadex.play.ui.search.adapter.SearchDiscoveredAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.SearchHistoryRepository

/** The saved keywords and the hot songs as search suggestions; a tap searches the keyword or the song's name. */
class SearchRecommendFragment : AdBaseLazyFragment<HotRankFragmentViewModel, FragmentSearchRecommendBinding>() {
    private val adapter = SearchDiscoveredAdapter()

    override fun getLayoutId() = R.layout.fragment_search_recommend

    override fun initView() {
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> search(adapter.data[position].musicName) }
        mDataBinding.tvClearHistory.setOnClickListener { changeHistory { SearchHistoryRepository.clearAll() } }
    }

    private fun search(keyword: String) {
        // Under SearchActivity the host shows the results and the keyword is saved here; under
        // SearchFragment its search does both; with neither host, the tap does nothing.
        val host = activity
        if (host is SearchActivity) {
            host.showSearchResult(keyword)
            host.mViewModel.saveSearchKeyword(keyword)
        } else {
            (parentFragment as? SearchFragment)?.search(keyword)
        }
    }

    /** Runs [change] on the saved keywords, then shows them newest first; a tap searches one, a long press deletes it. */
    private fun changeHistory(change: suspend () -> Unit = {}): Job = lifecycleScope.launch {
        // The change and the query run in order in one coroutine, so the rebuilt chips already
        // reflect the change.
        change()
        val history = SearchHistoryRepository.queryAll()
        // The whole history block hides when nothing is saved.
        mDataBinding.llHistory.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
        mDataBinding.historyGroup.removeAllViews()
        history.forEach { item ->
            mDataBinding.historyGroup.addView(TextView(requireContext()).apply {
                text = item.name
                // 4 dp in pixels, truncated: at density 2.75, pad is 11, giving 33 px on the sides
                // and 11 px top and bottom.
                val pad = (4 * resources.displayMetrics.density).toInt()
                setPadding(3 * pad, pad, 3 * pad, pad)
                setBackgroundResource(R.drawable.bg_search)
                setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                setOnClickListener { search(item.name) }
                // Deleting re-runs changeHistory, and returning true consumes the press so the
                // click does not also search.
                setOnLongClickListener { changeHistory { SearchHistoryRepository.delete(item.id) }; true }
            })
        }
    }

    override fun initDataObserver() {
        mViewModel.hotList.observe(this) { adapter.setList(it) }
    }

    override fun lazyLoadData() {
        // Runs with the default no-op change, so it only shows the history.
        changeHistory()
        mViewModel.getList()
    }

    companion object {
        fun newInstance() = SearchRecommendFragment()
    }
}
