/*
 * Holds a search box over one child slot. Suggestions show first, and each search swaps in a new
 * SearchResultFragment for the trimmed keyword and saves that keyword. search is public so the
 * suggestions child can run it with a tapped keyword.
 */
package com.obsadex.play.ui.search.fragment

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.cssq.base.base.AdBaseLazyFragment
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.databinding.FragmentSearchBinding
import com.obsadex.play.ui.search.viewmodel.SearchActivityViewModel

/** The search tab: a search box over the suggestions, then the results; each keyword is saved. */
class SearchFragment : AdBaseLazyFragment<SearchActivityViewModel, FragmentSearchBinding>() {

    override fun getLayoutId() = R.layout.fragment_search

    override fun initView() {
        childFragmentManager.beginTransaction().replace(R.id.fl_search, SearchRecommendFragment.newInstance()).commit()
        mDataBinding.btnSearch.setOnClickListener { search(mDataBinding.etSearch.text.toString()) }
        // Returns true only for the search action, so other editor actions keep their default
        // handling.
        mDataBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search(mDataBinding.etSearch.text.toString()) }
        }
    }

    fun search(keyword: String) {
        val text = keyword.trim()
        // Blank input does nothing.
        if (text.isEmpty()) return
        // Writes the trimmed keyword back, so a search started from a suggestion also fills the
        // box.
        mDataBinding.etSearch.setText(text)
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(mDataBinding.etSearch.windowToken, 0)
        childFragmentManager.beginTransaction().replace(R.id.fl_search, SearchResultFragment.newInstance(text)).commit()
        mViewModel.saveSearchKeyword(text)
    }

    companion object {
        fun newInstance() = SearchFragment()
    }
}
