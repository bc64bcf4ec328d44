package com.obsadex.play.ui.mine.viewmodel

import com.obsadex.play.repository.bean.CenterInfoBean

/** Flags that the verification code was sent. */
class SendCodeSuccessAction(private val model: CheckMobileViewModel) {
  /**
   * Takes a CenterInfoBean; sendCodeResult is set true here, never false.
   */
  suspend operator fun invoke(response: CenterInfoBean) {
    model.sendCodeResult.setValue(true)
  }
}
