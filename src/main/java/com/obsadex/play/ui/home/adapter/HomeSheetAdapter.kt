/*
 * Binds song-menu entries to cover, title and singer views, and can convert the current data into
 * a list of RingtoneBean.
 */
package com.obsadex.play.ui.home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.obsadex.play.repository.bean.SongMenusChildBean
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.R as BaseR
import com.cszs.freemusicasyoulike.R

/**
 * 首页歌单
 */
class HomeSheetAdapter :
    BaseQuickAdapter<SongMenusChildBean, BaseViewHolder>(R.layout.item_home_sheet) {
    override fun convert(holder: BaseViewHolder, item: SongMenusChildBean) {

        val ivCover = holder.getViewOrNull<ImageView>(R.id.ivCover)
        // The title ID comes from the base module's resources and the others from the app's.
        // getViewOrNull returns null when the layout lacks a view, and that field is then skipped.
        val tvTitle = holder.getViewOrNull<TextView>(BaseR.id.tvTitle)
        val tvSinger = holder.getViewOrNull<TextView>(R.id.tvSinger)

        ivCover?.let {
            Glide.with(it)
                .load(item.img)
                .error(R.drawable.icon_app_logo)
                .placeholder(R.drawable.icon_app_logo)
                .into(it)
        }
        tvTitle?.let {
            it.text = item.title
        }

        tvSinger?.let {
            it.text = item.singer
        }
    }
    /**
     * Builds a new list of each entry's ringtoneBean in data order. An empty adapter gives an
     * empty list.
     */
    fun toRingtoneList(): ArrayList<RingtoneBean> {
        val ringtoneList = arrayListOf<RingtoneBean>()
        for (item in data) {
            ringtoneList.add(item.ringtoneBean)
        }
        return ringtoneList
    }
}
