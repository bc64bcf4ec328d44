/*
 * Shows the search results for the "keywords" argument and loads more pages as the list reaches
 * its end. The view model holds one growing list. After each finished load, the fragment compares
 * the list's size with the size it saw last time to judge whether another page may follow, then
 * shows a copy of the whole list. The scroll listener asks for the next page only when loading has
 * finished, more is expected and the list cannot scroll further down.
 */
package com.obsadex.play.ui.wyl.fg

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cssq.base.base.AdBaseLazyFragment
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.databinding.FragmentSearchResultBinding
import com.obsadex.play.ui.mymusic.playRingtones
import com.obsadex.play.ui.search.adapter.SearchResultAdapter
import com.obsadex.play.ui.wyl.vm.SearchResultViewModelCopy
import snow.player.lifecycle.PlayerViewModel
import unnamed.LoadState
import unnamed.PlayerBinder

/** The search results of the copy flavour, over SearchResultViewModelCopy's growing list. */
class SearchResultFragmentCopy : AdBaseLazyFragment<SearchResultViewModelCopy, FragmentSearchResultBinding>() {
    private val adapter = SearchResultAdapter()
    private val playerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }
    /**
     * Size of the result list at the previous finished load; the difference from it is how many
     * rows the last page added.
     */
    private var lastSize = 0
    /**
     * Starts false, so no next page is asked for until a load has added at least 20 rows.
     */
    private var hasMore = false

    override fun getLayoutId() = R.layout.fragment_search_result

    override fun initVar() {
        // Missing arguments or a missing keyword give an empty keyword.
        mViewModel.keyword = arguments?.getString("keywords") ?: ""
        PlayerBinder.bind(requireContext(), playerViewModel)
    }

    override fun initView() {
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> playRingtones(requireContext(), playerViewModel, adapter.data, position) }
        mDataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (mViewModel.state.value == LoadState.FINISH && hasMore && !recyclerView.canScrollVertically(1)) {
                    // Cleared before the request, so the further scroll events of the same fling
                    // cannot start a second load; the next FINISH sets it again.
                    hasMore = false
                    mViewModel.loadNextPage()
                }
            }
        })
    }

    override fun initDataObserver() {
        mViewModel.state.observe(this) {
            if (it != LoadState.FINISH) return@observe
            // Twenty or more new rows means another page may follow. Going from 20 to 40 rows
            // keeps loading on, while going from 40 to 52 turns it off.
            hasMore = mViewModel.ringtones.size - lastSize >= 20
            lastSize = mViewModel.ringtones.size
            adapter.setList(mViewModel.ringtones.toList())
            if (adapter.data.isEmpty()) adapter.setEmptyView(R.layout.common_empty_layout)
        }
    }

    override fun lazyLoadData() {
        mViewModel.refresh()
    }

    companion object {
        fun newInstance(keywords: String) = SearchResultFragmentCopy().apply { arguments = bundleOf("keywords" to keywords) }
    }
}
