/*
 * Pairs a possibly null VideoBean with an itemType so multi-type adapter lists can choose a
 * layout.
 */
package com.obsadex.play.repository.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class VideoMultiItem(val videoBean: VideoBean?,
                          override val itemType: Int): MultiItemEntity
