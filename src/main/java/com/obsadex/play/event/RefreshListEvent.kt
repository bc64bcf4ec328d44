package com.obsadex.play.event

/** Posted when the collection changes, so the lists that show it reload. */
class RefreshListEvent
