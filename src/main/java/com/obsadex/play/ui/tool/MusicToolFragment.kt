/*
 * Builds a tool screen: three cards that each open a different page inside StubActivity by class
 * name, a five-column grid of fifteen instruments whose taps open a description dialog, a bottom
 * bar child fragment and a feed ad slot. A PlayerViewModel scoped to this fragment is passed to
 * PlayerBinder.bind in initVar, and its S() value is observed to show or hide f. The adapter and
 * the view model are lazy, so each is created on first use and then shared by the setup, observer
 * and click code.
 */
package com.obsadex.play.ui.tool

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.obsadex.play.base.BaseDialogFragment
import com.obsadex.play.databinding.DialogInstrumentDescBinding
import com.obsadex.play.databinding.FragmentMusicToolBinding
import com.obsadex.play.ui.StubActivity
import com.obsadex.play.ui.dialog.InstrumentDescDialog
import com.obsadex.play.ui.local.fragment.LocalMusicFragment
import com.obsadex.play.ui.play.fragment.BottomBarFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.cszs.freemusicasyoulike.R
import snow.player.lifecycle.PlayerViewModel
import unnamed.InstrumentItem
import unnamed.PlayerBinder
import unnamed.clearDecorations
import unnamed.divider
import unnamed.DividerOrientation
import unnamed.click
import unnamed.gone
import unnamed.visible

class MusicToolFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentMusicToolBinding>() {


    /**
     * Scoped with ViewModelProvider(this), so this instance belongs to this fragment and is not
     * shared with the activity or with sibling fragments.
     */
    private val playerViewModel by lazy { ViewModelProvider(this).get(PlayerViewModel::class.java) }

    private val instrumentAdapter by lazy {
        InstrumentAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val item = data[position]
                val dialog: BaseDialogFragment<DialogInstrumentDescBinding> = InstrumentDescDialog()
                dialog.showWithArgs(childFragmentManager) {
                    it.putInt("icon", item.icon)
                    it.putString("title", item.name)
                    // The description is turned into text here with getString, so the dialog
                    // receives a string, while icon is still passed as a resource id.
                    it.putString("content", getString(item.descRes))
                }
            }
        }
    }

    /**
     * Binds each InstrumentItem to item_tool_instrument by filling the image and text views with
     * the item's icon and name; the view ids come from com.cssq.base.R, so the layout must use
     * those ids.
     */
    private class InstrumentAdapter : BaseQuickAdapter<InstrumentItem, BaseViewHolder>(
        R.layout.item_tool_instrument
    ) {
        override fun convert(holder: BaseViewHolder, item: InstrumentItem) {
            holder.setImageResource(com.cssq.base.R.id.iv_icon, item.icon)
            holder.setText(com.cssq.base.R.id.tv_name, item.name)
        }
    }

    private fun setupRecyclerView() {
        // Existing decorations are cleared first so that running this setup again does not stack a
        // second grid divider on top of the old one.
        with(mDataBinding.h) {
            // 清除已有装饰
            clearDecorations()

            // With five columns, the fifteen items set in initDataObserver fill exactly three
            // rows.
            layoutManager = GridLayoutManager(requireContext(), 5)

            // 网格分隔线
            divider {
                setDivider(13, true)
                setOrientation(DividerOrientation.GRID)
            }

            adapter = instrumentAdapter
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_music_tool
    }


    override fun initDataObserver() {
        // Observed with this fragment as lifecycle owner; a null value hides f and any other value
        // shows it.
        playerViewModel.playingMusicItem.observe(this) {
            if(it == null){
                mDataBinding.f.gone()
            } else {
                mDataBinding.f.visible()
            }
        }
        // The ids run from 0 to 14 in list order, so each item's id equals its position in the
        // grid.
        instrumentAdapter.setList(
            listOf(
                InstrumentItem(0, R.drawable.ic_tool_instrument_gq, "钢琴", R.string.instrument_desc_gq),
                InstrumentItem(1, R.drawable.ic_tool_instrument_xtq, "小提琴", R.string.instrument_desc_xtq),
                InstrumentItem(2, R.drawable.ic_tool_instrument_dtq, "大提琴", R.string.instrument_desc_dtq),
                InstrumentItem(3, R.drawable.ic_tool_instrument_eh, "二胡", R.string.instrument_desc_eh),
                InstrumentItem(4, R.drawable.ic_tool_instrument_pp, "琵琶", R.string.instrument_desc_pp),
                InstrumentItem(5, R.drawable.ic_tool_instrument_dzq, "电子琴", R.string.instrument_desc_dzq),
                InstrumentItem(6, R.drawable.ic_tool_instrument_sks, "萨克斯", R.string.instrument_desc_sks),
                InstrumentItem(7, R.drawable.ic_tool_instrument_bs, "贝斯", R.string.instrument_desc_bs),
                InstrumentItem(8, R.drawable.ic_tool_instrument_xh, "小号", R.string.instrument_desc_xh),
                InstrumentItem(9, R.drawable.ic_tool_instrument_sn, "唢呐", R.string.instrument_desc_sn),
                InstrumentItem(10, R.drawable.ic_tool_instrument_xiao, "箫", R.string.instrument_desc_xiao),
                InstrumentItem(11, R.drawable.ic_tool_instrument_jt, "吉他", R.string.instrument_desc_jt),
                InstrumentItem(12, R.drawable.ic_tool_instrument_gz, "古筝", R.string.instrument_desc_gz),
                InstrumentItem(13, R.drawable.ic_tool_instrument_sfq, "手风琴", R.string.instrument_desc_sfq),
                InstrumentItem(14, R.drawable.ic_tool_instrument_dz, "笛子", R.string.instrument_desc_dz)
            )
        )
    }


    override fun initVar() {
        super.initVar()
        // Runs after super.initVar(), so the base setup finishes before the fragment-scoped
        // playerViewModel is handed to the player service setup.
        PlayerBinder.bind(requireContext(), playerViewModel)
    }

    override fun initView() {
        //点击本地音乐卡片
        mDataBinding.d.click {
            StubActivity.startFragment(requireContext(), LocalMusicFragment::class.java.name)
        }

        mDataBinding.c.click {
            StubActivity.startFragment(requireContext(), LightStickFragment::class.java.name)
        }

        //今天听什么
        mDataBinding.e.click {
            StubActivity.startFragment(requireContext(), WhatHearTodayFragment::class.java.name)
        }

        // The grid is set up first; the bottom bar is then placed with replace, so running
        // initView again swaps the fragment in fragmentContainer instead of adding a second one.
        setupRecyclerView()

        // 添加 BottomBarFragment
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, BottomBarFragment())
            .commit()
    }

    override fun lazyLoadData() {
        // The first callback shows a, the third hides it, and the second is passed as null.
        adStartFeed(
            mDataBinding.a,
            {
                mDataBinding.a.visible()
            },
            null,
            {
                mDataBinding.a.gone()
            }
        )
    }



}
