/*
 * Backs a home screen with LiveData streams of ringtones, song menus, rankings and news. Each load
 * method launches a coroutine on viewModelScope, awaits a repository call and, on success, maps
 * the items into RingtoneBean values (null text fields become empty strings) before setting one
 * LiveData. The paged ringtone list shares the page counter between reload, loadNextPage and
 * loadList. The first successful page also seeds the recommend, banner and featured lists, which
 * are filled only while still null. Failures go either to defaultFailedAndError or to a toast.
 */
package com.obsadex.play.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsadex.play.repository.ApiRepository
import com.obsadex.play.repository.defaultFailedAndError
import com.obsadex.play.repository.error
import com.obsadex.play.repository.failedAndError
import com.obsadex.play.repository.failure
import com.obsadex.play.repository.success
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.AppVariant

class HomeFragmentViewModel : BaseViewModel<ApiRepository>(){

    /**
     * Page 1 results land here and every later page lands in moreRingtones, so an observer of
     * moreRingtones receives one page at a time and must append it itself.
     */
    private val firstPageRingtones = MutableLiveData<List<RingtoneBean>>()
    private val moreRingtones = MutableLiveData<List<RingtoneBean>>()
    private val recommendRingtones = MutableLiveData<List<RingtoneBean>>()
    private val bannerRingtones = MutableLiveData<List<RingtoneBean>>()
    private val featuredRingtones = MutableLiveData<List<RingtoneBean>>()
    private val songMenus = MutableLiveData<com.obsadex.play.repository.bean.GetSongMenusResp>()
    private val selectedSongs = MutableLiveData<List<RingtoneBean>>()
    private val songsRankList = MutableLiveData<com.obsadex.play.repository.bean.GetSongsRankListResp>()
    /**
     * Index 0 holds the hot ranking, 1 the up ranking and 2 the original ranking, as built in
     * loadRankList.
     */
    private val rankLists = MutableLiveData<List<ArrayList<RingtoneBean>>>()
    private var musicNews = MutableLiveData<com.obsadex.play.repository.bean.NewsBean>()
    private val loadFailed = MutableLiveData<Int>()
    /**
     * Next page number to request; it advances only after a page loads successfully.
     */
    private var page = 1
    // Page size depends on the app variant
    private val pageSize = when {
        // The when takes the first true branch, so a medium variant gets 50 even if the large
        // check would also hold, the large variant gets 100, and all others get 20.
        AppVariant.isMediumPageVariant() || AppVariant.isMediumPageWideVariant() -> 50
        AppVariant.isLargePageVariant() -> 100
        else -> 20
    }

    /**
     * These getters hand out the mutable LiveData itself, so a caller that sets bannerRingtones
     * before the first page arrives stops loadList from seeding it.
     */
    fun getBannerRingtones(): MutableLiveData<List<RingtoneBean>> {
        return bannerRingtones
    }

    fun getFeaturedRingtones(): MutableLiveData<List<RingtoneBean>> {
        return featuredRingtones
    }

    fun getSelectedSongs(): MutableLiveData<List<RingtoneBean>> {
        return selectedSongs
    }

    fun getSongMenus(): MutableLiveData<com.obsadex.play.repository.bean.GetSongMenusResp> {
        return songMenus
    }

    fun getSongsRankList(): MutableLiveData<com.obsadex.play.repository.bean.GetSongsRankListResp> {
        return songsRankList
    }

    fun getMoreRingtones(): MutableLiveData<List<RingtoneBean>> {
        return moreRingtones
    }

    /** The page whose load failed, so the list can stop its refresh or load-more spinner. */
    fun getLoadFailed(): MutableLiveData<Int> = loadFailed

    fun loadMusicNews() {
        viewModelScope.launch {
            // Both parameters are sent as strings; limit asks for eight items.
            val response = repository.getNews(hashMapOf("infoType" to "2","limit" to "8"))

            response.success { getNewsResponse ->
                musicNews.value = getNewsResponse
            }
        }
    }

    fun getMusicNews(): MutableLiveData<com.obsadex.play.repository.bean.NewsBean> {
        return musicNews
    }

    fun loadRankList() {
        viewModelScope.launch {
            val resultAll =
                repository.doGetRankList(HashMap<String, Any>())
            resultAll.success { it ->
                val hot_rank_list: ArrayList<RingtoneBean> = ArrayList<RingtoneBean>()
                val up_rank_list: ArrayList<RingtoneBean> = ArrayList<RingtoneBean>()
                val orginal_rank_list: ArrayList<RingtoneBean> = ArrayList<RingtoneBean>()
                // Each of the three rankings is mapped the same way, with null fields replaced by
                // empty strings and the trailing flag set to false.
                it.hot_rank.forEach {
                    hot_rank_list.add(RingtoneBean(
                        it.id ?: "",
                        it.song_url?: "",
                        it.img ?: "",
                        it.title ?: "",
                        it.singer ?: "",
                        it.duration ?: "",
                        it.listencount ?: "",
                        it.lyric_url ?: "",
                        false
                    ))
                }
                it.up_rank.forEach {
                    up_rank_list.add(RingtoneBean(
                        it.id ?: "",
                        it.song_url?: "",
                        it.img ?: "",
                        it.title ?: "",
                        it.singer ?: "",
                        it.duration ?: "",
                        it.listencount ?: "",
                        it.lyric_url ?: "",
                        false
                    ))
                }
                it.original_rank.forEach {
                    orginal_rank_list.add(RingtoneBean(
                        it.id ?: "",
                        it.song_url?: "",
                        it.img ?: "",
                        it.title ?: "",
                        it.singer ?: "",
                        it.duration ?: "",
                        it.listencount ?: "",
                        it.lyric_url ?: "",
                        false
                    ))
                }
                // The order here fixes the positions observers read from rankLists.
                val allList = listOf(hot_rank_list, up_rank_list, orginal_rank_list)
                rankLists.value = allList

            }.defaultFailedAndError()

        }
    }

    fun getRankLists(): MutableLiveData<List<ArrayList<RingtoneBean>>> {
        return rankLists
    }

    fun getFirstPageRingtones(): MutableLiveData<List<RingtoneBean>> {
        return firstPageRingtones
    }

    fun getRecommendRingtones(): MutableLiveData<List<RingtoneBean>> {
        return recommendRingtones
    }

    /**
     * 获取精选铃声列表
     */
    fun loadSelectedSongList() {
        viewModelScope.launch {
            val response = repository.getSelectedSongList(HashMap<String, String>())

            response.success { getSelectedSongListResponse ->
                val selectRingtoneList = mutableListOf<RingtoneBean>()
                // A null list skips the loop, so an empty list is still published and observers
                // are notified.
                getSelectedSongListResponse.list?.forEach {
                    selectRingtoneList.add(
                        RingtoneBean(
                            id = (it.id?:-1).toString(),
                            url = it.song_url?:"",
                            iconUrl = it.img?:"",
                            musicName = it.title?:"",
                            singer = it.singer?:"",
                            duration = "",
                            playCount = "",
                            desc = it.lyric_url?:"",
                            false,
                            originSong = it
                        )
                    )
                }
                selectedSongs.value = selectRingtoneList
            }.failure {
                // A failure shows the message handed to the callback, while a transport error
                // shows a fixed network-failure text.
                com.didichuxing.doraemonkit.util.ToastUtils.showShort(it)
            }.error {
                com.didichuxing.doraemonkit.util.ToastUtils.showShort( "网络请求失败")
            }
        }
    }

    /**
     * 获取歌单列表
     */
    fun loadSongMenus() {
        viewModelScope.launch {
            val response = repository.getSongMenus(HashMap<String, String>())
            // The response object is published unchanged, with no mapping.
            response.success { getSongMenusResponse ->
                songMenus.value = getSongMenusResponse
            }.failure {
                com.didichuxing.doraemonkit.util.ToastUtils.showShort(it)
            }.error {
                com.didichuxing.doraemonkit.util.ToastUtils.showShort( "网络请求失败")
            }
        }
    }

    /**
     * 获取歌曲榜单列表
     */
    fun loadSongsRankList() {
        viewModelScope.launch {
            val response = repository.getSongsRankList(HashMap<String, String>())
            // As with song menus, the whole response is stored as is; failures toast the same way.
            response.success { getSongsRankListResponse ->
                songsRankList.value = getSongsRankListResponse
            }.failure {
                com.didichuxing.doraemonkit.util.ToastUtils.showShort(it)
            }.error {
                com.didichuxing.doraemonkit.util.ToastUtils.showShort( "网络请求失败")
            }
        }
    }

    /**
     * Uses the current counter without changing it, so two calls made before the first result
     * arrives request the same page twice.
     */
    fun loadNextPage(){
        loadList(page)
    }

    fun reload(){
        // Resetting to 1 routes the result to firstPageRingtones; recommend, banner and featured
        // are not refreshed because they are already non-null.
        page=1
        loadList(page)
    }

    /**
     * The parameter shadows the page property: the parameter picks which LiveData receives the
     * result, while the property is what gets advanced.
     */
    private fun loadList(page: Int) {
        viewModelScope.launch {
            val result = repository.doRingGetRingList(HashMap<String, Any>().apply {
                put("page", page)
                put("pageSize", pageSize)
            })
            result.success {
                val ringtoneBeans = mutableListOf<RingtoneBean>()
                it.list?.forEach {

                    ringtoneBeans.add(
                        RingtoneBean(
                            it.id ?: "",
                            it.song_url ?: "",
                            it.img ?: "",
                            it.title ?: "",
                            it.singer ?: "",
                            it.duration ?: "",
                            it.listencount ?: "",
                            it.lyric_url ?: "",
                            false,
                        )
                    )
                }

                // Seeded once from the first successful page. For example, a twenty-item page in
                // the dozen variant yields twelve random items; take returns fewer when the page
                // is shorter, and an empty page stores an empty list that is never refilled.
                if (recommendRingtones.value == null) {
                    recommendRingtones.value = if (AppVariant.isTrioRecommendVariant() || AppVariant.isCompactRecommendVariant()) {
                        ringtoneBeans.shuffled().take(3).toMutableList()
                    } else if (AppVariant.isDozenRecommendVariant()) {
                        ringtoneBeans.shuffled().take(12).toMutableList()
                    } else if (AppVariant.isLargePageVariant() || AppVariant.isMediumPageWideVariant()) {
                        ringtoneBeans.shuffled().take(30).toMutableList()
                    } else if (AppVariant.isFiveRecommendVariant()) {
                        ringtoneBeans.shuffled().take(5).toMutableList()
                    } else {
                        ringtoneBeans.shuffled().take(6).toMutableList()
                    }
                }

                // Banner and featured each take their own shuffle of up to thirty items, so the
                // two lists can share entries.
                if (getBannerRingtones().value == null) {
                    getBannerRingtones().value = ringtoneBeans.shuffled().take(30).toMutableList()
                }

                if (getFeaturedRingtones().value == null) {
                    getFeaturedRingtones().value =
                        ringtoneBeans.shuffled().take(30).toMutableList()
                }

                // Checks the parameter, not the property, so the target list matches the page
                // actually requested.
                if (page == 1) {
                    firstPageRingtones.value = ringtoneBeans
                } else {
                    moreRingtones.value = ringtoneBeans
                }

                // The qualified reference bypasses the shadowing parameter; after reload, a
                // successful page 1 moves the counter to 2.
                this@HomeFragmentViewModel.page = this@HomeFragmentViewModel.page + 1
            }.defaultFailedAndError()
            result.failedAndError { loadFailed.value = page }
        }
    }
}
