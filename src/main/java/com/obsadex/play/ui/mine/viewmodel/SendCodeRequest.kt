/*
 * Asks the repository to send a code to the given mobile number; on success SendCodeSuccessAction
 * sets sendCodeResult to true.
 */
package com.obsadex.play.ui.mine.viewmodel

import com.obsadex.play.repository.defaultFailedAndError
import com.obsadex.play.repository.success

class SendCodeRequest(private val mobile: String, private val model: CheckMobileViewModel) {
  suspend fun run() {
    val map = HashMap<String, Any>().apply { put("mobile", mobile) }
    val result = model.repository.sendMobileCode(map)
    result.success { SendCodeSuccessAction(model)(it) }.defaultFailedAndError()
  }
}
