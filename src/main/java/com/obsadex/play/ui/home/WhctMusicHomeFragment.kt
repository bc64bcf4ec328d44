/*
 * Shows a home screen with counts for three stored music lists and a view that is hidden or shown
 * depending on the player's current item. It also hosts a bottom bar fragment and opens other
 * activities when views are tapped. initVar binds the lazily created player view model to the
 * player service, and initDataObserver observes that same instance. On every resume, the three
 * repositories are queried on the IO dispatcher and their sizes are written to the binding on the
 * main dispatcher. The ad feed starts only from lazyLoadData.
 */
package com.obsadex.play.ui.home

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.obsadex.play.databinding.FragmentWhctMusicHomeBinding
import com.obsadex.play.ui.home.activity.HomeTypeActivity
import com.obsadex.play.ui.home.viewmodel.HomeFragmentViewModel
import com.obsadex.play.ui.mymusic.activity.LoveActivity
import com.obsadex.play.ui.mymusic.activity.OftenActivity
import com.obsadex.play.ui.mymusic.activity.RecentlyActivity
import com.obsadex.play.ui.play.fragment.BottomBarFragment
import com.obsadex.play.ui.search.SearchActivity
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cszs.freemusicasyoulike.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import snow.player.lifecycle.PlayerViewModel
import unnamed.MusicCollectionRepository
import unnamed.OftenRepository
import unnamed.RingHistoryRepository
import unnamed.PlayerBinder
import com.gyf.immersionbar.ImmersionBar
import unnamed.click
import unnamed.gone
import unnamed.visible

class WhctMusicHomeFragment:
    AdBaseLazyFragment<HomeFragmentViewModel, FragmentWhctMusicHomeBinding>() {

    companion object{
        /**
         * Takes no arguments, so the fragment carries no bundle state.
         */
        fun newInstance() = WhctMusicHomeFragment()
    }

    /**
     * Scoped to this fragment and created on first access, so initVar and initDataObserver share
     * one instance.
     */
    private val playerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    private fun loadLoveData(){
        // Runs in lifecycleScope, so the query is cancelled if the fragment's lifecycle is
        // destroyed before it completes.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val list = MusicCollectionRepository.queryAll()
                withContext(Dispatchers.Main) {
                    // A null result and an empty result both show "0". Five stored collections,
                    // for example, show "5".
                    if (!list.isNullOrEmpty()) {
                        mDataBinding.s.text = list.size.toString()
                    } else {
                        mDataBinding.s.text = "0"
                    }

                }
            }
        }
    }

    private fun loadOftenData(){
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val list = OftenRepository.queryList()
                withContext(Dispatchers.Main) {
                    // An empty list shows "0"; otherwise the list size is shown as text.
                    if (list.isEmpty()) {
                        mDataBinding.t.text ="0"
                    } else {
                        mDataBinding.t.text = list.size.toString()
                    }

                }
            }
        }
    }

    private fun loadRecentlyData(){
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val list = RingHistoryRepository.queryAll()
                withContext(Dispatchers.Main) {
                    // As with the favourites count, a null or empty history shows "0".
                    if (!list.isNullOrEmpty()) {
                        mDataBinding.u.text = list.size.toString()
                    } else {
                        mDataBinding.u.text ="0"
                    }

                }
            }
        }
    }

    override fun initVar() {
        super.initVar()
        // Passing playerViewModel here triggers its lazy creation before it is observed.
        PlayerBinder.bind(requireContext(), playerViewModel)
    }

    override fun getLayoutId(): Int = R.layout.fragment_whct_music_home

    override fun initDataObserver() {
        // The fragment is the lifecycle owner of this observer. A null item hides b, and any
        // non-null item shows it.
        playerViewModel.playingMusicItem.observe(this) { playerItem ->
            if (playerItem == null) {
                mDataBinding.b.gone()
            } else {
                mDataBinding.b.visible()
            }
        }
    }

    override fun initView() {
        mDataBinding.v.let {
            ImmersionBar.with(this)
                .titleBar(it)
                .init()
        }
        // Uses replace rather than add, so the container never holds more than one
        // BottomBarFragment, even if this runs again.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, BottomBarFragment())
            .commit()
        initClickListeners()
    }

    private fun initClickListeners() {
        mDataBinding.apply {
            // The first three listeners open the activities whose list sizes are counted on this
            // screen.
            k.click {
                startActivity(Intent(requireActivity(), RecentlyActivity::class.java))
            }
            j.click {
                startActivity(Intent(requireActivity(), OftenActivity::class.java))
            }
            i.click {
                startActivity(Intent(requireActivity(), LoveActivity::class.java))
            }

          l.click {
              SearchActivity.startActivity(requireContext())
          }

            // Each category view passes its own fixed type string to HomeTypeActivity, and all six
            // strings are distinct.
            c.click {
                HomeTypeActivity.startActivity(requireActivity(),"heart")
            }
            d.click {
                HomeTypeActivity.startActivity(requireActivity(),"light")
            }
            e.click {
                HomeTypeActivity.startActivity(requireActivity(),"original")
            }
            f.click {
                HomeTypeActivity.startActivity(requireActivity(),"new")
            }
            g.click {
                HomeTypeActivity.startActivity(requireActivity(),"hot")
            }
            h.click {
                HomeTypeActivity.startActivity(requireActivity(),"electric")
            }
        }
    }

    /**
     * The hosting context is cast to AdBaseActivity, so attaching this fragment to any other
     * activity throws a ClassCastException.
     */
    override fun lazyLoadData() {
        (context as AdBaseActivity<*, *>).adStartFeed(mDataBinding.a)
    }

    /**
     * Reloading on every resume keeps the three counts current after the user returns from the
     * activities opened by the click listeners.
     */
    override fun onResume() {
        super.onResume()
        loadRecentlyData()
        loadOftenData()
        loadLoveData()
    }
}
