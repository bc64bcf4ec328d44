/*
 * Runs a search screen that swaps the R.id.fl container between a recommendation fragment and a
 * keyword result fragment. Text from the search field reaches showSearchResult through the search
 * button, the ENTER key or, for flavors T and M, a tv_search view. Each of these paths saves the
 * keyword through the view model and then closes the shared searchEnabled flag for 500 ms. Back
 * press turns a shown result back into recommendations. AppFlavor checks pick the status bar
 * style, the bottom player bar, the clear-icon behaviour and which result fragment class is used.
 */
package com.obsadex.play.ui.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.obsadex.play.databinding.ActivitySearchBinding
import com.obsadex.play.ui.play.fragment.BottomBarFragment
import com.obsadex.play.ui.search.fragment.SearchRecommendFragment
import com.obsadex.play.ui.search.fragment.SearchResultFragment
import com.obsadex.play.ui.search.viewmodel.SearchActivityViewModel
import com.obsadex.play.ui.wyl.fg.SearchResultFragmentCopy
import com.cssq.base.base.AdBaseActivity
import com.cszs.freemusicasyoulike.R
import com.gyf.immersionbar.ImmersionBar
import snow.player.lifecycle.PlayerViewModel
import unnamed.AppFlavor
import unnamed.PlayerBinder
import unnamed.click
import unnamed.gone
import unnamed.visible

class SearchActivity : AdBaseActivity<SearchActivityViewModel, ActivitySearchBinding>() {

    /**
     * Lazy, so the same activity-scoped instance is used by both the observer and
     * PlayerBinder.bind, whichever of them runs first.
     */
    private val playerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_search

    override fun initDataObserver() {
        // The player observer and the bottom bar in initView exist only for flavor J.
        if (!AppFlavor.isFlavorJ()) return
        // 观察播放状态，显示/隐藏底部播放器
        playerViewModel.playingMusicItem.observe(this, Observer { musicItem ->
            if (musicItem == null) {
                // A null playing item hides the bottom player container; the safe call makes a
                // missing container a no-op.
                mDataBinding.root.findViewById<View>(R.id.must_container_any)?.gone()
            } else {
                mDataBinding.root.findViewById<View>(R.id.must_container_any)?.visible()
            }
        })
    }

    /**
     * This one flag gates every search path and can also be set from outside through
     * setSearchEnabled.
     */
    private var searchEnabled = true // 标记是否可以进行搜索

    override fun initView() {
        // 初始化沉浸式状态栏
        if (AppFlavor.isFlavorQ()) {
            // Flavor Q gets a black status bar with light icons; every other flavor gets dark
            // icons and titleBar padding.
            ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .statusBarColorInt(Color.BLACK)
                .init()
        } else {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .titleBar(mDataBinding.titleBar)
                .init()
        }

        if (AppFlavor.isFlavorJ()) {
            // The player is bound before BottomBarFragment is attached; commitAllowingStateLoss
            // lets the transaction go through even after state was saved.
            PlayerBinder.bind(requireContext(), playerViewModel)
            supportFragmentManager.beginTransaction()
                .replace(R.id.must_container_any, BottomBarFragment())
                .commitAllowingStateLoss()
        }

        mDataBinding.run {
            // 搜索按钮
            btnSearch.run {
                setOnClickListener {
                    // For the flavors listed here the button runs a search; for any other flavor
                    // it acts as a back press.
                    if (AppFlavor.isFlavorD() || AppFlavor.isFlavorP() || AppFlavor.isFlavorH() || AppFlavor.isFlavorJ() || AppFlavor.isFlavorI() || AppFlavor.isFlavorC() || AppFlavor.isFlavorQ() || AppFlavor.isFlavorY() || AppFlavor.isFlavorV() || AppFlavor.isFlavorU() || AppFlavor.isFlavorL() || AppFlavor.isFlavorF() || AppFlavor.isFlavorX() || AppFlavor.isFlavorE() || AppFlavor.isFlavorW()) {
                        // For example, a tap at 0 ms searches, a tap at 300 ms is ignored, and a
                        // tap at 600 ms searches again. The cooldown below starts even when the
                        // field was empty.
                        if (etSearch.text.isNotEmpty() && searchEnabled) {
                            showSearchResult(etSearch.text.toString())
                            mViewModel.saveSearchKeyword(etSearch.text.toString())
                        }
                        // 短暂禁用搜索，防止重复触发
                        searchEnabled = false
                        etSearch.postDelayed({ searchEnabled = true }, 500) // 延迟 500 毫秒才能再次搜索
                        // showSearchResult calls setText, which leaves the cursor at the start, so
                        // the cursor is moved back to the end.
                        etSearch.setSelection(etSearch.text.toString().length)
                    } else {
                        onBackPressed()
                    }
                }
            }

            // 添加返回键监听器
            root.findViewById<View>(R.id.iv_back)?.setOnClickListener {
                onBackPressed()
            }

            // 设置搜索框的回车键监听器
            etSearch.setOnEditorActionListener { v, actionId, event ->
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (etSearch.text.isNotEmpty() && searchEnabled) {
                        showSearchResult(etSearch.text.toString())
                        mViewModel.saveSearchKeyword(etSearch.text.toString())
                    }
                    etSearch.setSelection(etSearch.text.toString().length)
                    // 短暂禁用搜索，防止重复触发
                    searchEnabled = false
                    etSearch.postDelayed({ searchEnabled = true }, 500) // 延迟 500 毫秒才能再次搜索
                    true
                } else {
                    false
                }
            }

            // 添加 TextWatcher 监听输入框的内容变化
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // 输入框内容变化后，显示或隐藏关闭按钮
                    if (s!!.isNotEmpty()) {
                        // Flavor K keeps the clear icon visible even when the field is empty.
                        findViewById<ImageView>(R.id.iv_clear)?.visible()
                    } else {
                        if (!AppFlavor.isFlavorK()) {
                            findViewById<ImageView>(R.id.iv_clear)?.gone()
                        }
                    }
                }
            })

            // 添加清空按钮的点击事件
            findViewById<ImageView>(R.id.iv_clear)?.run {
                this.click {
                    // Setting empty text fires the watcher above, which hides the icon except for
                    // flavor K.
                    etSearch.setText("") // 清空输入框
                }
            }

            // In this path the cooldown starts only after a search actually ran, unlike the button
            // and ENTER paths.
            if (AppFlavor.isFlavorT() || AppFlavor.isFlavorM()) {
                findViewById<View>(com.cssq.base.R.id.tv_search).click {
                    if (etSearch.text.isNotEmpty() && searchEnabled) {
                        showSearchResult(etSearch.text.toString())
                        mViewModel.saveSearchKeyword(etSearch.text.toString())
                        // 短暂禁用搜索，防止重复触发
                        searchEnabled = false
                        etSearch.postDelayed({ searchEnabled = true }, 500) // 延迟 500 毫秒才能再次搜索
                    }
                }
                // The non-null assertion requires the T and M layouts to contain iv_clear_et.
                val clearEtView = findViewById<View>(R.id.iv_clear_et)!!
                clearEtView.click {
                    etSearch.setText("")
                }

                // This second watcher runs next to the first one on every change, toggling only
                // iv_clear_et.
                etSearch.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        if (s?.isNotEmpty() == true) {
                            clearEtView.visible()
                        } else {
                            clearEtView.gone()
                        }
                    }
                })
            } else {
                if (AppFlavor.isFlavorD() || AppFlavor.isFlavorH()) {
                    // For D and H this replaces the earlier iv_back listener, so the icon closes
                    // the screen directly and skips the result-to-recommendation step.
                    findViewById<View>(R.id.iv_back)?.setOnClickListener {
                        finish()
                    }
                }
            }
        }
        // The screen always opens on recommendations.
        showRecommendFragment()
    }

    /**
     * Both fragments share container R.id.fl and are tagged by class name, so onBackPressed can
     * find the result fragment.
     */
    private fun showRecommendFragment() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fl,
                SearchRecommendFragment.newInstance(),
                SearchRecommendFragment::class.java.simpleName
            )
            .commit()
    }

    fun setSearchEnabled(enabled: Boolean) {
        searchEnabled = enabled
    }

    fun isSearchEnabled(): Boolean = searchEnabled

    /**
     * Flavor P uses the copy fragment class. Its tag matches the class that onBackPressed looks
     * up.
     */
    fun showSearchResult(keywords: String) {
        val fragment = if (AppFlavor.isFlavorP()) {
            SearchResultFragmentCopy.newInstance(keywords)
        } else {
            SearchResultFragment.newInstance(keywords)
        }
        supportFragmentManager.beginTransaction().replace(
            R.id.fl,
            fragment,
            if (AppFlavor.isFlavorP()) SearchResultFragmentCopy::class.java.simpleName else SearchResultFragment::class.java.simpleName
        ).commit()

        // 隐藏键盘
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The decor view's token hides the keyboard whichever view holds focus.
        inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)

        // 保留搜索框文本
        mDataBinding.etSearch.setText(keywords)
    }

    override fun onBackPressed() {
        val currentFragment = if (AppFlavor.isFlavorP()) {
            supportFragmentManager.findFragmentByTag(SearchResultFragmentCopy::class.java.simpleName)
        } else {
            supportFragmentManager.findFragmentByTag(SearchResultFragment::class.java.simpleName)
        }
        // Replacing with recommendations removes the result fragment, so the next back press finds
        // no tag and closes the screen.
        if (currentFragment != null && !currentFragment.isHidden) {
            // 关闭 SearchResultFragment
            // 清空搜索框中的内容
            mDataBinding.etSearch.setText("")
            // 显示 SearchRecommendFragment
            showRecommendFragment()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        fun startActivity(context: Context) {
            // Explicit intent with no extras; no keyword is passed in.
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }
}
