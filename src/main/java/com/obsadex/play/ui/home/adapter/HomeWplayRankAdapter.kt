/*
 * Binds one chart per row. The row's layout position picks the title. Glide loads the first song's
 * icon, using the app logo as placeholder and error image. The first three songs fill three
 * numbered lines.
 */
package com.obsadex.play.ui.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import unnamed.AppVariant

/** The home charts: one row per chart with its name, the first song's cover and its first three songs. */
class HomeWplayRankAdapter : BaseQuickAdapter<ArrayList<RingtoneBean>, BaseViewHolder>(R.layout.item_home_wplay_rank) {
    override fun convert(holder: BaseViewHolder, item: ArrayList<RingtoneBean>) {
        // The second title depends on AppVariant.isBannerStyle(); rows past the third reuse the
        // first title through getOrElse.
        val titles = listOf("热歌榜", if (AppVariant.isBannerStyle()) "精选榜" else "新歌榜", "流行榜")
        holder.setText(R.id.tv_rank, titles.getOrElse(holder.layoutPosition) { titles[0] })
        Glide.with(holder.itemView).load(item.firstOrNull()?.iconUrl)
            .error(R.drawable.icon_app_logo).placeholder(R.drawable.icon_app_logo).centerCrop()
            .into(holder.getView<ImageView>(R.id.imageView))
        // A chart with fewer than three songs gets empty lines, which also clears text left in a
        // recycled row; e.g. two songs give "1. …", "2. …" and "".
        listOf(R.id.tv_rank_song1, R.id.tv_rank_song2, R.id.tv_rank_song3).forEachIndexed { i, id ->
            holder.setText(id, item.getOrNull(i)?.let { "${i + 1}. ${it.musicName.trim()} - ${it.singer.trim()}" }.orEmpty())
        }
    }
}
