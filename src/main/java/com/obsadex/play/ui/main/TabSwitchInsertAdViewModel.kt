/*
 * Tracks, per tab, whether an interstitial ad has already been shown since the app last came to
 * the foreground. Each time the process lifecycle reaches RESUMED the array is reset, so only the
 * currently selected tab becomes eligible again.
 */
package com.obsadex.play.ui.main

import android.util.SparseBooleanArray
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TabSwitchInsertAdViewModel : ViewModel() {

    // 记录每个Tab是否已经展示过插屏广告
    private val shownAds = SparseBooleanArray(4)

    // 记录当前选中的Tab
    private var selectedTab = 0

    init {
        // 监听应用程序前后台生命周期
        viewModelScope.launch {
            ProcessLifecycleOwner.get().let{ lifecycleOwner ->
                lifecycleOwner.lifecycle.currentStateFlow.collectLatest {
                    if (it.isAtLeast(Lifecycle.State.RESUMED)) {
                        // 应用被切回前台时，清除数据
                        clearAdState()
                    }
                }


            }
        }
    }

    private fun clearAdState() {
        shownAds.clear()
        if (selectedTab >= 0) {
            shownAds.put(selectedTab, false) // 设置当前Tab为未展示状态
        }
    }

    fun isAdShown(tab: Int): Boolean {
        // Tabs missing from the array count as shown, so after a reset with selectedTab 2,
        // isAdShown(2) is false but isAdShown(0) is true.
        return shownAds.get(tab, true) // 默认为已展示
    }

    fun setSelectedTab(tab: Int) {
        selectedTab = tab
    }

    fun setAdShown(tab: Int, shown: Boolean) {
        shownAds.put(tab, shown)
    }
}
