/*
 * Loads a paged song list from ApiRepository on an IO coroutine and turns each record into a
 * RingtoneBean, with empty strings for null fields. It wraps the results as SongListEntity and
 * publishes page one to firstPageList and later pages to morePageList on the main thread. The page
 * field holds the last page that loaded successfully, so loadList chooses the next request from
 * it. Failures are reported by posting true to loadFailed.
 */
package com.obsadex.play.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsadex.play.repository.ApiRepository
import com.obsadex.play.repository.defaultFailedAndError
import com.obsadex.play.repository.failedAndError
import com.obsadex.play.repository.success
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SongListEntity

class SongListViewModel: BaseViewModel<ApiRepository>() {

    val firstPageList = MutableLiveData<List<SongListEntity>>()
    val morePageList = MutableLiveData<List<SongListEntity>>()
    val loadFailed = MutableLiveData<Boolean>()

    private var page = 1
    /**
     * Page-size threshold: it is sent with every request and is also what isLastPage compares
     * against.
     */
    private val pageSize = 20
    /** The category key sent as "type" (e.g. "hot"); null lists every song. */
    var category: String? = null

    /**
     * 将RingtoneBean列表转换为SongItem列表
     */
    private fun wrapItems(list: List<RingtoneBean>): List<SongListEntity> {
        return list.map { SongListEntity(0, it) }
    }

    /**
     * 内部方法：处理分页请求
     */
    private fun launchPageRequest(page: Int, pageSize: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val params = HashMap<String, Any>().apply {
                put("page", page)
                put("pageSize", pageSize)
                // category is read when the coroutine runs, not when loadList is called; when it
                // is null the "type" key is left out entirely.
                category?.let { put("type", it) }
            }
            val result = repository.doRingGetRingList(params)
            result.success { pageBean ->
                val ringtoneList = mutableListOf<RingtoneBean>()
                // A null list gives an empty ringtoneList, which is still published and so clears
                // or ends the list.
                pageBean.list?.forEach { info ->
                    ringtoneList.add(
                        RingtoneBean(
                            info.id ?: "",
                            info.song_url ?: "",
                            info.img ?: "",
                            info.title ?: "",
                            info.singer ?: "",
                            info.duration ?: "",
                            info.listencount ?: "",
                            info.lyric_url ?: "",
                            false
                        )
                    )
                }
                // LiveData.value must be set on the main thread, hence the switch; the parameter
                // page shadows the field, so the field is reached through this@SongListViewModel.
                withContext(Dispatchers.Main) {
                    if (page == 1) {
                        firstPageList.value = wrapItems(ringtoneList)
                    } else {
                        morePageList.value = wrapItems(ringtoneList)
                    }
                    // 记录最后一次成功加载的页码
                    this@SongListViewModel.page = page
                }
            }.defaultFailedAndError()
            // This runs on the IO dispatcher, so postValue is used instead of assigning value.
            result.failedAndError { loadFailed.postValue(true) }
        }
    }

    /**
     * 加载列表数据
     * @param isRefresh true表示刷新，false表示加载更多
     */
    fun loadList(isRefresh: Boolean) {
        if (isRefresh) {
            // The field is reset before the request, so after page 3 a failed refresh still leaves
            // page at 1 and the next load-more asks for page 2.
            page = 1
            launchPageRequest(page, pageSize)
        } else {
            // page is not advanced here: with page 2 this requests 3, and if that fails the next
            // call requests 3 again.
            launchPageRequest(page + 1, pageSize)
        }
    }

    /**
     * 判断当前返回的数据是否少于每页数量
     * @param size 当前返回的数据数量
     * @return true表示已经加载完毕，false表示可能还有更多数据
     */
    fun isLastPage(size: Int): Boolean {
        // With pageSize 20, 19 items gives true and 20 gives false, so a total that is an exact
        // multiple of 20 needs one more, empty, page to detect the end.
        return size < pageSize
    }
}
