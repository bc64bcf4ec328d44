/*
 * Searches one of four saved song lists by title and shows the matches in a single recycler view.
 * The "type" extra picks the list: 0 the collection, 1 the ring history, 2 the often-played list,
 * and 3 one sheet chosen by the "id" extra. initView wires the back buttons and the Enter key. In
 * the default flavor it also adds a text watcher that searches on each edit, and the row tap
 * handlers. initData runs the repository query in an IO coroutine and swaps the adapter contents
 * on the main thread, while row taps rebuild MusicItem lists from the shown rows and open
 * PlayMusicActivity.
 */
package com.obsadex.play.ui.search

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.obsadex.play.databinding.ActivityMySearchBinding
import com.obsadex.play.ui.play.activity.PlayMusicActivity
import com.obsadex.play.ui.play.adapter.MyCollectionSearchAdapter
import com.obsadex.play.ui.play.adapter.MyRecentlySearchAdapter
import com.obsadex.play.ui.search.viewmodel.SearchActivityViewModel
import com.cssq.base.base.AdBaseActivity
import com.cszs.freemusicasyoulike.R

import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import unnamed.FlavorUtils
import unnamed.MusicCollectionRepository
import unnamed.OftenRepository
import unnamed.PlayerBinder
import unnamed.RingHistoryRepository
import unnamed.SheetRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.gyf.immersionbar.ImmersionBar
import unnamed.gone
import unnamed.visible

class MySearchActivity :
    AdBaseActivity<SearchActivityViewModel, ActivityMySearchBinding>() {


    /**
     * Read from the launching intent on first use; 0 when the extra is missing, which selects the
     * collection search.
     */
    private val type by lazy { intent.getIntExtra("type", 0) }

    /**
     * Sheet id used only by the type 3 query; defaults to 0.
     */
    private val id by lazy { intent.getIntExtra("id", 0) }

    /**
     * Shown as the title only for type 3 in the default flavor; null if the extra was never put.
     */
    private val title by lazy { intent.getStringExtra("title") }

    /**
     * Scoped to this activity through ViewModelProvider(this), so every access returns the same
     * instance, created at its first use in initView.
     */
    private val playerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    /**
     * Backs type 0, whose rows come from MusicCollectionRepository.
     */
    private val collectionAdapter = MyCollectionSearchAdapter()

    /**
     * Shared by types 1, 2 and 3, so whichever query runs fills this same adapter.
     */
    private val recentlyAdapter = MyRecentlySearchAdapter()
    /**
     * Left empty: results reach the adapters directly from initData instead of through observers.
     */
    override fun initDataObserver() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_search
    }

    /**
     * Sets up all listeners once. In the default flavor, which adapter goes into the recycler view
     * and which tap handler it gets are decided here by type, before any search has run.
     */
    override fun initView() {
        // First access of the lazy playerViewModel, so it is created here, before any row tap can
        // reach it.
        PlayerBinder.bind(requireContext(), playerViewModel)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(mDataBinding.topBar)
            .init()
        mDataBinding.backView.setOnClickListener {
            onBackPressed()
        }
        // Enter searches at most once per 500 ms
        mDataBinding.etSearch.setOnEditorActionListener { _, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (mDataBinding.etSearch.text.isNotEmpty() && canSearch) {
                    initData(mDataBinding.etSearch.text.toString())
                }
                // The lock is set even when the text is empty, so a blank Enter still blocks
                // another press for 500 ms; the text is passed untrimmed here, unlike in the
                // watcher below.
                canSearch = false
                mDataBinding.etSearch.postDelayed({ canSearch = true }, 500L)

                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Only the default flavor sets the title, the clear button, live search and the tap
        // handlers here; other flavors attach the adapter and its handler in initData after each
        // result.
        if (FlavorUtils.isDefault()) {
            mDataBinding.root.findViewById<TextView>(com.cssq.base.R.id.tvTitle)?.text =
                when (type) {
                    0 -> "我喜欢"
                    2 -> "常听歌曲"
                    3 -> title
                    else -> "最近播放"
                }
            mDataBinding.root.findViewById<View>(R.id.ivBack)?.setOnClickListener {
                finish()
            }

            val editTv = mDataBinding.etSearch
            editTv.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Trimming makes whitespace-only input count as empty, which hides the clear
                    // button and runs no query. Each non-blank edit starts its own query, so
                    // typing "abc" runs three searches.
                    val search = s.toString().trim()
                    if (search.isNotEmpty()) {
                        mDataBinding.root.findViewById<View>(R.id.iv_clear)
                            ?.visible()
                        initData(search)
                    } else {
                        mDataBinding.root.findViewById<View>(R.id.iv_clear)
                            ?.gone()
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            // Setting the text to "" also fires onTextChanged with an empty string, which hides
            // the button through the watcher as well.
            mDataBinding.root.findViewById<View>(R.id.iv_clear)?.setOnClickListener {
                editTv.setText("")
                it.gone()
            }
        }
        // Types 2 and 3 get their adapter here in every flavour; initData attaches 0 and 1 in the others.
        if (FlavorUtils.isDefault() || type >= 2) {
            // Types outside 0 to 3 get no adapter here.
            when (type) {
                0 -> {
                    collectionAdapter.setOnItemClickListener { adapter, view, position ->
                        val playlist = Playlist.Builder()
                        // Every row goes into the playlist in adapter order, not just the tapped
                        // one, so position counts rows in the same order as the list handed over
                        // with it.
                        for (item in (collectionAdapter.data ?: emptyList())) {
                            playlist.append(
                                MusicItem.Builder()
                                    .i(item.musicId)
                                    .k(item.title)
                                    .d(item.artist)
                                    .c(item.album)
                                    .f(item.duration)
                                    .autoDuration()
                                    .j(item.playCount)
                                    .l(item.uri)
                                    .h(item.iconUri)
                                    .build()
                            )
                        }
                        val list = playlist.build()
                        playerViewModel.setPlaylist(list, position, true)
                        startActivity(Intent(requireContext(), PlayMusicActivity::class.java))
                    }
                    mDataBinding.recyclerView.adapter = collectionAdapter
                }

                // These three types share one row shape. Their musicId is turned into a String by
                // the template before it is passed on, while type 0 passes its value as it is.
                1, 2, 3 -> {
                    recentlyAdapter.setOnItemClickListener { adapter, view, position ->
                        val playlist = Playlist.Builder()
                        for (item in (recentlyAdapter.data ?: emptyList())) {
                            playlist.append(
                                MusicItem.Builder()
                                    .i("${item.musicId}")
                                    .k(item.title)
                                    .d(item.artist)
                                    .c(item.album)
                                    .f(item.duration)
                                    .autoDuration()
                                    .j(item.playCount)
                                    .l(item.uri)
                                    .h(item.iconUri)
                                    .build()
                            )
                        }
                        val list = playlist.build()
                        playerViewModel.setPlaylist(list, position, true)
                        startActivity(Intent(requireContext(), PlayMusicActivity::class.java))
                    }
                    mDataBinding.recyclerView.adapter = recentlyAdapter
                }
            }
        }
    }

    private var canSearch = true
    private var searchJob: Job? = null
    /**
     * Runs the query for the current type off the main thread and applies the result on the main
     * thread. A null result leaves the adapter untouched in the default flavor, and an empty one
     * shows my_empty_layout.
     */
    private fun initData(search: String) {
        // Each search cancels the one before it, so an older query's rows never replace newer ones.
        searchJob?.cancel()
        searchJob = CoroutineScope(Dispatchers.IO).launch {
            when (type) {
                0 -> {
                    val data = MusicCollectionRepository.queryByTitle(search)
                    // In other flavors, an empty or null result clears the old rows at once. Stale
                    // matches are therefore removed even when data is null and the let below is
                    // skipped.
                    if (!FlavorUtils.isDefault()) {
                        //先清空之前的数据集合
                        withContext(Dispatchers.Main) {
                            if (data.isNullOrEmpty()) {
                                collectionAdapter.data.clear()
                                collectionAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                    data?.let {
                        withContext(Dispatchers.Main) {
                            // Example: a query matching two titles replaces the rows with those
                            // two. A query matching none empties the list, through setList in the
                            // default flavor or the clear above in others, and then sets the empty
                            // view.
                            if (data.isNotEmpty()) {
                                collectionAdapter.setList(data)
                            } else {
                                if (FlavorUtils.isDefault()) {
                                    collectionAdapter.setList(arrayListOf())
                                }
                                collectionAdapter.setEmptyView(R.layout.my_empty_layout)
                            }

                            // The handler is replaced after every result and captures this data
                            // list, so a tap builds the playlist from the latest query's rows.
                            if (!FlavorUtils.isDefault()) {
                                collectionAdapter.setOnItemClickListener { adapter, view, position ->
                                    val playlist = Playlist.Builder()
                                    for (item in data) {
                                        playlist.append(
                                            MusicItem.Builder()
                                                .i(item.musicId)
                                                .k(item.title)
                                                .d(item.artist)
                                                .c(item.album)
                                                .f(item.duration)
                                                .autoDuration()
                                                .j(item.playCount)
                                                .l(item.uri)
                                                .h(item.iconUri)
                                                .build()
                                        )
                                    }
                                    val list = playlist.build()
                                    playerViewModel.setPlaylist(list, position, true)
                                    startActivity(
                                        Intent(
                                            requireContext(),
                                            PlayMusicActivity::class.java
                                        )
                                    )
                                }
                                mDataBinding.recyclerView.adapter = collectionAdapter
                            }
                        }
                    }
                }

                // Same flow as type 0, but against RingHistoryRepository and filling
                // recentlyAdapter.
                1 -> {
                    val data = RingHistoryRepository.queryByTitle(search)
                    if (!FlavorUtils.isDefault()) {
                        withContext(Dispatchers.Main) {
                            if (data.isNullOrEmpty()) {
                                recentlyAdapter.data.clear()
                                recentlyAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                    data?.let {
                        withContext(Dispatchers.Main) {
                            if (data.isNotEmpty()) {
                                recentlyAdapter.setList(data)
                            } else {
                                if (FlavorUtils.isDefault()) {
                                    recentlyAdapter.setList(arrayListOf())
                                }
                                recentlyAdapter.setEmptyView(R.layout.my_empty_layout)
                            }

                            if (!FlavorUtils.isDefault()) {
                                recentlyAdapter.setOnItemClickListener { _, _, position: Int ->
                                    val playlist = Playlist.Builder()
                                    for (item in data) {
                                        playlist.append(
                                            MusicItem.Builder()
                                                .i("${item.musicId}")
                                                .k(item.title)
                                                .d(item.artist)
                                                .c(item.album)
                                                .f(item.duration)
                                                .autoDuration()
                                                .j(item.playCount)
                                                .l(item.uri)
                                                .h(item.iconUri)
                                                .build()
                                        )
                                    }
                                    val list = playlist.build()
                                    playerViewModel.setPlaylist(list, position, true)
                                    startActivity(
                                        Intent(
                                            requireContext(),
                                            PlayMusicActivity::class.java
                                        )
                                    )
                                }
                                mDataBinding.recyclerView.adapter = recentlyAdapter
                            }
                        }
                    }
                }

                // No flavor split here: an empty result is cleared through setList with an empty
                // list, and null changes nothing.
                2 -> {
                    val data = OftenRepository.queryByTitleBackList(search)
                    data?.let {
                        withContext(Dispatchers.Main) {
                            if (data.isNotEmpty()) {
                                recentlyAdapter.setList(data)
                            } else {
                                recentlyAdapter.setList(arrayListOf())
                                recentlyAdapter.setEmptyView(R.layout.my_empty_layout)
                            }
                        }
                    }
                }

                // Filters within the sheet given by id; with the default id of 0 the query still
                // runs.
                3 -> {
                    SheetRepository.queryByTitleBackList(id,search)?.let { datas ->
                        withContext(Dispatchers.Main) {
                            if (datas.isNotEmpty()) {
                                recentlyAdapter.setList(datas)
                            } else {
                                recentlyAdapter.setList(arrayListOf())
                                recentlyAdapter.setEmptyView(R.layout.my_empty_layout)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * id and title have defaults, so all three extras are always put; types 0 to 2 ignore
         * them.
         */
        fun startActivity(context: Context, type: Int, id: Int = 0, title: String = "") {
            val intent = Intent(context, MySearchActivity::class.java).apply {
                putExtra("type",type)
                putExtra("id",id)
                putExtra("title", title)
            }
            context.startActivity(intent)
        }
    }
}
