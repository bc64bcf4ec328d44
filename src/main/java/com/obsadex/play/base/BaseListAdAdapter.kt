package com.obsadex.play.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig

/**
 * A list that mixes feed-ad rows into its data rows: the first ad row sits at list position
 * getFirstAdPosition(), the next ones every getAdInterval() + getAdOffset() rows after it, and an ad
 * row is only placed before a data row. Clicks report the index in [data], not the list position.
 */
abstract class BaseListAdAdapter<T>(private val host: FragmentActivity) : RecyclerView.Adapter<BaseViewHolder>() {
    val data = mutableListOf<T>()
    private var onItemClick: ((View, Int) -> Unit)? = null

    abstract fun getItemLayoutId(): Int
    abstract fun getAdViewId(): Int
    abstract fun getAdLayoutId(): Int
    abstract fun getAdInterval(): Int
    abstract fun getAdOffset(): Int
    abstract fun getFirstAdPosition(): Int
    abstract fun convert(holder: BaseViewHolder, data: T)

    private val period get() = (getAdInterval() + getAdOffset()).coerceAtLeast(1)

    private fun adCount(): Int {
        var ads = 0
        while (ads < data.size && getFirstAdPosition() + ads * period - ads < data.size) ads++
        return ads
    }

    private fun isAd(position: Int): Boolean {
        val p = position - getFirstAdPosition()
        return p >= 0 && p % period == 0 && p / period < adCount()
    }

    /** The index in [data] of the data row at a list position. */
    fun dataIndex(position: Int): Int {
        val p = position - getFirstAdPosition()
        return if (p <= 0) position else position - minOf(adCount(), (p - 1) / period + 1)
    }

    fun updateData(list: List<T>, append: Boolean = false) {
        if (!append) data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClick(listener: (View, Int) -> Unit) {
        onItemClick = listener
    }

    /** Attaches this adapter; in a grid an ad row takes the whole width. */
    fun bindRecyclerView(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as? GridLayoutManager)?.let { grid ->
            grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = if (isAd(position)) grid.spanCount else 1
            }
        }
        recyclerView.adapter = this
    }

    override fun getItemCount() = data.size + adCount()

    override fun getItemViewType(position: Int) = if (isAd(position)) TYPE_AD else TYPE_DATA

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layout = if (viewType == TYPE_AD) getAdLayoutId() else getItemLayoutId()
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (isAd(position)) {
            val adView = holder.getViewOrNull<ViewGroup>(getAdViewId()) ?: return
            if (adView.childCount == 0 && !ProjectConfig.removeAdFeed) (host as? AdBaseActivity<*, *>)?.adStartFeed(adView)
            return
        }
        val index = dataIndex(position)
        convert(holder, data[index])
        holder.itemView.setOnClickListener { onItemClick?.invoke(it, index) }
    }

    companion object {
        private const val TYPE_DATA = 0
        private const val TYPE_AD = 1
    }
}
