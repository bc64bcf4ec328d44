/*
 * Shows ringtone rows in a list that mixes in ads, through the shared BaseListAdAdapter base
 * class. The base class takes the row layout, the ad layout, the ad view id and the placement
 * numbers from the overrides here. convert only fills a regular row with its cover image, song
 * name and singer.
 */
package com.obsadex.play.ui.home.adapter

import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.FragmentActivity
import com.obsadex.play.base.BaseListAdAdapter
import com.obsadex.play.base.BaseViewHolder
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.bumptech.glide.Glide
import com.cszs.freemusicasyoulike.R

class FeatureRankFeedAdapter(val activity: FragmentActivity) :
    BaseListAdAdapter<RingtoneBean>(activity) {

    override fun getItemLayoutId(): Int {
        return R.layout.item_home_layout
    }

    override fun getAdViewId(): Int {
        return R.id.viewAd
    }

    override fun getAdLayoutId(): Int {
        return R.layout.item_channel_ad
    }

    /**
     * The interval, offset and first ad position are fixed numbers for every instance; the base
     * class decides where they put ad rows.
     */
    override fun getAdInterval(): Int {
        return 2
    }

    override fun getAdOffset(): Int {
        return 1
    }

    override fun getFirstAdPosition(): Int {
        return 0
    }

    /**
     * Views are looked up by id and may be null, so each assignment is skipped when the layout
     * lacks that view.
     */
    override fun convert(holder: BaseViewHolder, data: RingtoneBean) {
        val imageView = holder.getViewOrNull<ImageFilterView>(R.id.imageView)
        val tvMusicName = holder.getViewOrNull<TextView>(R.id.tv_music_name)
        val tvSinger = holder.getViewOrNull<TextView>(R.id.tv_singer)

        // A separate placeholder is shown while loading and the app logo on error; unlike the
        // other adapters, no centerCrop is applied.
        imageView?.apply {
            Glide.with(this)
                .load(data.iconUrl)
                .error(R.drawable.icon_app_logo)
                .placeholder(R.drawable.ic_placeholder)
                .into(this)
        }

        tvMusicName?.text = data.musicName.trim()
        tvSinger?.text = data.singer.trim()
    }

}
