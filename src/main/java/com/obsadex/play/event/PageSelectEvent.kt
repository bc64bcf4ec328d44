package com.obsadex.play.event

/** Posted when a main tab page, or a page of a sheet screen, is selected. */
class PageSelectEvent(val position: Int)
