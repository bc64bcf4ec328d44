/*
 * Fetches three categories of news through the repository's getNews, each in its own coroutine in
 * viewModelScope, and publishes the results through LiveData for the view to observe. Each load
 * picks its category with the infoType value, and two of them also cap the count with limit. A
 * result reaches observers only when the call succeeds. The three loads do not depend on each
 * other and can be called in any order.
 */
package com.obsadex.play.ui.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsadex.play.repository.ApiRepository
import com.obsadex.play.repository.bean.NewsBean
import com.obsadex.play.repository.success
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch

class NewsFragmentViewModel :BaseViewModel<ApiRepository>(){
    private var ringtones = MutableLiveData<List<RingtoneBean>>()
    private var moreRingtones = MutableLiveData<List<RingtoneBean>>()
    private var refreshFlag = MutableLiveData<Boolean>()
    private var loadMoreFlag = MutableLiveData<Boolean>()
    val bannerNews = MutableLiveData<NewsBean>()
    val musicNews = MutableLiveData<NewsBean>()
    val news = MutableLiveData<NewsBean>()
    private var page = 1
    private var keyword = ""
    fun loadBanner() {
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            // No limit is sent here, so the banner gets however many items getNews returns for
            // this type.
            map["infoType"] = "1"
            val result = repository.getNews(map)
            result.success {
                bannerNews.value = it
            }
        }
    }

    fun loadMusicNews() {
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            map["infoType"] = "2"
            map["limit"] = "8"
            val result = repository.getNews(map)
            result.success {
                // Up to eight items come back, and a shorter result is published too.
                musicNews.value = it
            }
        }
    }

    fun loadNews() {
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            map["infoType"] = "3"
            map["limit"] = "5"
            val result = repository.getNews(map)
            result.success {
                news.value = it
            }
        }
    }
}
