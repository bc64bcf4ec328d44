/*
 * Pages search results into one adapter. lazyLoadData refreshes the first page, the scroll
 * listener asks for the next page when the list can scroll no further down, and the observers
 * replace or append rows. loading keeps one request out at a time, hasMore stops paging after a
 * short page, and regular and vip results go through the same two handlers.
 */
package com.obsadex.play.ui.search.fragment

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cssq.base.base.AdBaseLazyFragment
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.databinding.FragmentSearchResultBinding
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.obsadex.play.ui.mymusic.playRingtones
import com.obsadex.play.ui.search.adapter.SearchResultAdapter
import com.obsadex.play.ui.search.viewmodel.SearchResultViewModel
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerBinder

/** The server's matches for a keyword, 20 a page, more on reaching the end; a tap plays from that song. */
class SearchResultFragment : AdBaseLazyFragment<SearchResultViewModel, FragmentSearchResultBinding>() {
    private val adapter = SearchResultAdapter()
    private val playerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }
    private var loading = false
    private var hasMore = true

    override fun getLayoutId() = R.layout.fragment_search_result

    override fun initVar() {
        // A missing argument gives an empty keyword.
        mViewModel.keyword = arguments?.getString("keywords") ?: ""
        PlayerBinder.bind(requireContext(), playerViewModel)
    }

    override fun initView() {
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> playRingtones(requireContext(), playerViewModel, adapter.data, position) }
        mDataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false at the bottom edge; the flags block a second
                // request while one is out, and any request after the last page.
                if (!loading && hasMore && !recyclerView.canScrollVertically(1)) {
                    loading = true
                    mViewModel.loadPage()
                }
            }
        })
    }

    override fun initDataObserver() {
        val first = { list: List<RingtoneBean> ->
            adapter.setList(list)
            if (list.isEmpty()) adapter.setEmptyView(R.layout.common_empty_layout)
            pageLoaded(list)
        }
        val more = { list: List<RingtoneBean> -> adapter.addData(list); pageLoaded(list) }
        // The regular first page is taken only while a load is pending, which lazyLoadData sets;
        // the vip first page is always taken.
        mViewModel.firstPageList.observe(this) { if (loading) first(it) }
        mViewModel.vipFirstPageList.observe(this) { first(it) }
        mViewModel.moreList.observe(this) { more(it) }
        mViewModel.vipMoreList.observe(this) { more(it) }
    }

    private fun pageLoaded(list: List<RingtoneBean>) {
        loading = false
        // A full page of 20 allows another request, while a page of 13 ends paging; a last page of
        // exactly 20 costs one more request.
        hasMore = list.size >= 20
    }

    override fun lazyLoadData() {
        loading = true
        mViewModel.refresh()
    }

    companion object {
        fun newInstance(keywords: String) = SearchResultFragment().apply { arguments = bundleOf("keywords" to keywords) }
    }
}
