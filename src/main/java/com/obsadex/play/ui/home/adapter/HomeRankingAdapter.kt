/*
 * Binds song ranking rows with cover, title and singer, and can turn the whole list into ringtone
 * beans. Glide loads each cover with the app logo as both placeholder and error image. Views are
 * fetched with null-safe lookups, so a missing view just skips its assignment.
 */
package com.obsadex.play.ui.home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.obsadex.play.repository.bean.SongRankBean
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cszs.freemusicasyoulike.R

class HomeRankingAdapter : BaseQuickAdapter<SongRankBean, BaseViewHolder>(R.layout.item_home_ranking) {

    override fun convert(holder: BaseViewHolder, item: SongRankBean) {
        val ivCover = holder.getViewOrNull<ImageView>(R.id.ivCover)
        // The title view id comes from the com.cssq.base resources, not from this app's R.
        val tvTitle = holder.getViewOrNull<TextView>(com.cssq.base.R.id.tvTitle)
        val tvSinger = holder.getViewOrNull<TextView>(R.id.tvSinger)

        ivCover?.apply {
            Glide.with(this)
                .load(item.img)
                .error(R.drawable.icon_app_logo)
                .placeholder(R.drawable.icon_app_logo)
                .into(this)
        }

        tvTitle?.text = item.title
        tvSinger?.text = item.singer
    }

    /**
     * Returns a new list of each row's ringtoneBean in adapter order, for example three ranking
     * rows give three beans. An empty adapter gives an empty list.
     */
    fun ringtoneBeans(): ArrayList<RingtoneBean> {
        val list = arrayListOf<RingtoneBean>()
        data.forEach {
            list.add(
                it.ringtoneBean
            )
        }
        return list
    }
}
