package com.obsadex.play.ui.rank.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsadex.play.databinding.FragmentTabListBinding

/** Shows the tab titles (none hides the bar), tab 0 selected; a tap selects a tab and hands its index on. */
fun FragmentTabListBinding.setTabs(titles: List<String>, onSelect: (Int) -> Unit = {}) {
    val tabs = listOf(tabListTab0, tabListTab1, tabListTab2, tabListTab3)
    tabListTabs.visibility = if (titles.isEmpty()) View.GONE else View.VISIBLE
    tabs.forEachIndexed { i, tab ->
        tab.visibility = if (i < titles.size) View.VISIBLE else View.GONE
        tab.text = titles.getOrNull(i)
        tab.isSelected = i == 0
        tab.setOnClickListener {
            tabs.forEach { t -> t.isSelected = t === tab }
            onSelect(i)
        }
    }
}

/** A vertical list under the tabs with the given title (null hides the title). */
fun FragmentTabListBinding.setList(title: String?, adapter: RecyclerView.Adapter<*>?) {
    tabListTitle.text = title
    tabListTitle.visibility = if (title == null) View.GONE else View.VISIBLE
    tabListRecycler.layoutManager = LinearLayoutManager(root.context)
    if (adapter != null) tabListRecycler.adapter = adapter
}
