/*
 * Shows the news tab as a banner, a one-entry music-news list and a news list, all filled from
 * LiveData in NewsFragmentViewModel. initView attaches the adapters, initDataObserver subscribes
 * to the three streams, and lazyLoadData asks the view model to fetch each one. Results reach the
 * screen only through the observers, which rebuild the banner or replace the list contents.
 */
package com.obsadex.play.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.cssq.base.base.AdBaseLazyFragment
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.databinding.FragmentNewsBinding
import com.obsadex.play.repository.bean.NewsBeanItem
import com.obsadex.play.ui.search.adapter.MusicNewsFirstAdapter
import com.obsadex.play.ui.search.adapter.NewsAdapter
import com.obsadex.play.ui.search.viewmodel.NewsFragmentViewModel
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator

/** The news tab: banner news, the music-news grid and the news list. */
class NewsFragment : AdBaseLazyFragment<NewsFragmentViewModel, FragmentNewsBinding>() {
    private val musicNewsAdapter = MusicNewsFirstAdapter()
    private val newsAdapter = NewsAdapter()

    override fun getLayoutId() = R.layout.fragment_news

    override fun initView() {
        mDataBinding.newsMusicList.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.newsMusicList.adapter = musicNewsAdapter
        mDataBinding.newsList.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.newsList.adapter = newsAdapter
    }

    /**
     * The cast gives the banner binding concrete type parameters so setAdapter accepts the item
     * adapter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun initDataObserver() {
        // Each emission builds a fresh adapter from a copy of the items, so the banner shows only
        // the latest list.
        mViewModel.bannerNews.observe(this) { items ->
            (mDataBinding.newsBanner as Banner<NewsBeanItem, BannerImageAdapter<NewsBeanItem>>)
                .setAdapter(object : BannerImageAdapter<NewsBeanItem>(items.toList()) {
                    override fun onBindView(holder: BannerImageHolder, data: NewsBeanItem, position: Int, size: Int) {
                        // Glide loads each slide's image into the holder's view, cropped to fill
                        // it.
                        Glide.with(holder.imageView).load(data.img_url).centerCrop().into(holder.imageView)
                    }
                })
                .addBannerLifecycleObserver(this)
                .setIndicator(RectangleIndicator(requireContext()))
        }
        // musicNews carries one item, wrapped in a one-element list to fit the adapter.
        mViewModel.musicNews.observe(this) { musicNewsAdapter.setList(listOf(it)) }
        mViewModel.news.observe(this) { newsAdapter.setList(it) }
    }

    /**
     * Starts the three loads, whose results appear through the observers set in initDataObserver.
     */
    override fun lazyLoadData() {
        mViewModel.loadBanner()
        mViewModel.loadMusicNews()
        mViewModel.loadNews()
    }

    companion object {
        fun newInstance() = NewsFragment()
    }
}
