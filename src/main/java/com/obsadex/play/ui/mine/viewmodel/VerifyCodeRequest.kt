/*
 * Checks a mobile number and verification code with the repository; on success VerifySuccessAction
 * sets the model's verifyResult to true, and other results go to defaultFailedAndError.
 */
package com.obsadex.play.ui.mine.viewmodel

import com.obsadex.play.repository.defaultFailedAndError
import com.obsadex.play.repository.success

class VerifyCodeRequest(
  private val model: CheckMobileViewModel,
  private val mobile: String,
  private val verifyCode: String
) {
  suspend fun run() {
    val map = HashMap<String, Any>().apply {
      put("mobile", mobile)
      put("verifyCode", verifyCode)
    }
    val result = model.repository.doCenterCheckMobileVerifyCode(map)
    result.success { VerifySuccessAction(model)(it) }.defaultFailedAndError()
  }
}
