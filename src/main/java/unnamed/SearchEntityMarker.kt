package unnamed

/**
 * Adds no members to Marker; it only serves as a type tag.
 */
interface SearchEntityMarker : Marker
