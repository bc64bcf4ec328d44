package com.obsadex.play.ui.search.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.cssq.base.base.AdBaseLazyFragment
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.databinding.FragmentSearchRecommendBinding
import com.obsadex.play.ui.rank.viewmodel.HotRankFragmentViewModel
import com.obsadex.play.ui.search.SearchActivity
import com.obsadex.play.ui.search.adapter.SearchDiscoveredAdapter

/** The hot songs as search suggestions; a tap searches the song's name. */
class SearchRecommendFragment : AdBaseLazyFragment<HotRankFragmentViewModel, FragmentSearchRecommendBinding>() {
    private val adapter = SearchDiscoveredAdapter()

    override fun getLayoutId() = R.layout.fragment_search_recommend

    override fun initView() {
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val keyword = adapter.data[position].musicName
            val host = activity
            if (host is SearchActivity) {
                host.showSearchResult(keyword)
                host.mViewModel.saveSearchKeyword(keyword)
            } else {
                (parentFragment as? SearchFragment)?.search(keyword)
            }
        }
    }

    override fun initDataObserver() {
        mViewModel.hotList.observe(this) { adapter.setList(it) }
    }

    override fun lazyLoadData() {
        mViewModel.getList()
    }

    companion object {
        fun newInstance() = SearchRecommendFragment()
    }
}
