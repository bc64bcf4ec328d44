package com.obsadex.play.ui.mine.viewmodel

/** Flags that the feedback was submitted. */
class CommitSuccessAction(private val model: FeedbackViewModel) {
  /**
   * Sets commitResult to true; this class never sets it false.
   */
  suspend operator fun invoke(response: Any?) {
    model.commitResult.setValue(true)
  }
}
