/*
 * Binds a ranked list of RingtoneBean names. The first three positions get the icon view and their
 * own name color, and every later row shows a one-based rank number in a neutral color.
 */
package com.obsadex.play.ui.search.adapter

import com.obsadex.play.databinding.ItemSearchDiscoveredBinding
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cszs.freemusicasyoulike.R
import unnamed.invisible
import unnamed.parseColor
import unnamed.visible

class SearchDiscoveredAdapter :
    BaseQuickAdapter<RingtoneBean, BaseDataBindingHolder<ItemSearchDiscoveredBinding>>(R.layout.item_search_discovered) {

    override fun convert(holder: BaseDataBindingHolder<ItemSearchDiscoveredBinding>, item: RingtoneBean) {
        holder.dataBinding?.run {

            val iconView = iv
            // Visibility and the number are reset on each bind before the when below chooses by
            // layout position, so recycled holders start from a known state.
            iconView.invisible()
            // The rank is one-based. Layout position 3 shows "4", and positions 0 to 2 hide this
            // number.
            tvNo.text = (holder.layoutPosition + 1).toString()
            when (holder.layoutPosition) {
                0 -> {
                    iv.visible()
                    tvNo.invisible()
                    tvName.setTextColor(parseColor("#FFAE06"))
                }

                1 -> {
                    iv.visible()
                    tvNo.invisible()
                    tvName.setTextColor(parseColor("#9491B6"))
                }

                2 -> {
                    iv.visible()
                    tvNo.invisible()
                    tvName.setTextColor(parseColor("#D28570"))
                }

                else -> {
                    // Positions 3 and above switch back to the text rank and the neutral color.
                    // This undoes the top-three styling that a recycled holder may still carry.
                    iv.invisible()
                    tvNo.visible()
                    tvName.setTextColor(parseColor("#525254"))
                }
            }
            tvName.text = item.musicName
        }
    }
}
