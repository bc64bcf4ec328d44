package com.obsadex.play.event

/** Asks MainActivity to show the tab at [position]. */
class MainTabSwitchEvent(val position: Int)
