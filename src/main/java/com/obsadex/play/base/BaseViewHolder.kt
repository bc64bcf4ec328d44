package com.obsadex.play.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row holder of BaseListAdAdapter; views are looked up by id and may be missing. */
class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun <T : View> getViewOrNull(id: Int): T? = itemView.findViewById(id)
}
