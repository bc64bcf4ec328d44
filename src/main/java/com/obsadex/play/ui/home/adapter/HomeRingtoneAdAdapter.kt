/*
 * Binds ringtone rows inside the BaseListAdAdapter ad-mixing list, with ad placement that depends
 * on the app variant. The base class reads the layouts, the ad view id and the three placement
 * numbers from these overrides. convert only fills a regular row's cover, name and singer. Only
 * the music variant uses a music fallback image.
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
import unnamed.AppVariant

class HomeRingtoneAdAdapter(val activity: FragmentActivity) :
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
     * The music variant returns interval 1, offset 3 and first position 2; every other variant
     * returns 2, 1 and 0, the same as FeatureRankFeedAdapter.
     */
    override fun getAdInterval(): Int {
        return if (AppVariant.isMusicVariant()) 1 else 2
    }

    override fun getAdOffset(): Int {
        return if (AppVariant.isMusicVariant()) 3 else 1
    }

    override fun getFirstAdPosition(): Int {
        return if (AppVariant.isMusicVariant()) 2 else 0
    }

    override fun convert(holder: BaseViewHolder, data: RingtoneBean) {
        val imageView = holder.getViewOrNull<ImageFilterView>(R.id.imageView)
        val tvMusicName = holder.getViewOrNull<TextView>(R.id.tv_music_name)
        val tvSinger = holder.getViewOrNull<TextView>(R.id.tv_singer)
        imageView?.apply {
            // Both branches center-crop the cover; they differ only in the placeholder and error
            // drawable.
            if (AppVariant.isMusicVariant()){
                Glide.with(this)
                    .load(data.iconUrl)
                    .error(R.drawable.icon_music_default)
                    .placeholder(R.drawable.icon_music_default)
                    .centerCrop()
                    .into(this)
            } else {
                Glide.with(this)
                    .load(data.iconUrl)
                    .error(R.drawable.icon_app_logo)
                    .placeholder(R.drawable.icon_app_logo)
                    .centerCrop()
                    .into(this)
            }
        }
        // Names and singers are trimmed, so surrounding whitespace from the data never shows.
        tvMusicName?.text = data.musicName.trim()
        tvSinger?.text = data.singer.trim()
    }
}
