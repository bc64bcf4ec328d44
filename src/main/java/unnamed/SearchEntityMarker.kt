package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Adds no members to MultiItemEntity; it only serves as a type tag.
 */
interface SearchEntityMarker : MultiItemEntity
