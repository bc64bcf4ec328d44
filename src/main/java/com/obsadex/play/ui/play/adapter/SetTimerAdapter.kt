/*
 * Shows a list of timer label strings with exactly one row marked by the select icon. The host
 * reads the selection through the getter and moves it through the setter, starting at row 0.
 */
package com.obsadex.play.ui.play.adapter

import android.annotation.SuppressLint
import com.obsadex.play.databinding.ItemSetTimerBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cszs.freemusicasyoulike.R

@SuppressLint("NotifyDataSetChanged")
class SetTimerAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<ItemSetTimerBinding>>(R.layout.item_set_timer) {
    private var selectedPosition = 0 // 默认第一个为选中状态

    override fun convert(helper: BaseDataBindingHolder<ItemSetTimerBinding>, item: String) {
        val binding = helper.dataBinding
        binding?.apply {
            tvTiming.text=item
            // 根据选中状态更新UI
            if (selectedPosition == helper.layoutPosition) {
               iv.setImageResource(R.drawable.icon_item_select)
            } else {
                iv.setImageResource(R.drawable.icon_item_unselect)
            }
        }

    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinds every row, so the previously selected row resets its icon as well as the new one
        // getting the select icon.
        notifyDataSetChanged()
    }
 }
