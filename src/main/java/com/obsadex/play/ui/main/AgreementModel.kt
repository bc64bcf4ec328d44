package com.obsadex.play.ui.main

/** One row of the agreement dialog: an icon (anything Glide loads) and its text. */
data class AgreementModel(val icon: Any, val content: CharSequence)
