/*
 * Gives the stored-song lists one row layout. Each subclass passes a mapper to RingtoneBean, and
 * both drawing a row and getRingtoneList go through it, so the rows and the playable list are
 * built the same way.
 */
package com.obsadex.play.ui.mymusic.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.ui.home.viewmodel.RingtoneBean

/** A song row (cover, title, singer, delete button) over a stored song; getRingtoneList gives the rows as playable beans. */
open class SongRowAdapter<T>(private val toBean: (T) -> RingtoneBean) :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_my_song) {

    override fun convert(holder: BaseViewHolder, item: T) {
        val bean = toBean(item)
        holder.setText(R.id.tv_title, bean.musicName).setText(R.id.tv_singer, bean.singer)
            .setGone(R.id.ll_item_delete, R.id.ll_item_delete !in getChildClickViewIds())
        val icon = holder.getView<ImageView>(R.id.iv_icon)
        Glide.with(icon).load(bean.iconUrl).placeholder(R.drawable.icon_app_logo).error(R.drawable.icon_app_logo).into(icon)
    }

    fun getRingtoneList(): List<RingtoneBean> = data.map(toBean)
}
