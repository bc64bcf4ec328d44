/*
 * Submits feedback through the view model's repository from a coroutine; on success
 * CommitSuccessAction sets the model's commitResult to true.
 */
package com.obsadex.play.ui.mine.viewmodel

import com.obsadex.play.repository.defaultFailedAndError
import com.obsadex.play.repository.success

class CommitFeedbackRequest(
  private val content: String,
  private val contact: String,
  private val model: FeedbackViewModel
) {
  suspend fun run() {
    // The keys content and contact make up the request body passed to doFeedBack.
    val map = HashMap<String, Any>().apply {
      put("content", content)
      put("contact", contact)
    }
    val result = model.repository.doFeedBack(map)
    result.success { CommitSuccessAction(model)(it) }.defaultFailedAndError()
  }
}
