package com.obsadex.play.ui.mine.viewmodel

/** Flags the verification as passed once the server accepts the code. */
class VerifySuccessAction(private val model: CheckMobileViewModel) {
  /**
   * Sets verifyResult to true; nothing in this class ever sets it false.
   */
  suspend operator fun invoke(response: Any?) {
    model.verifyResult.setValue(true)
  }
}
