/*
 * Stand-in for the payment SDK's Google Pay helpers (see README): a click starts Google Pay for a
 * result, and the answer that comes back is read here.
 */
package com.myfatoorah.sdk.views.embeddedpayment.googlepay

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.gms.wallet.button.PayButton
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.myfatoorah.sdk.entity.MFError
import com.myfatoorah.sdk.entity.googlepay.GooglePayRequest
import com.myfatoorah.sdk.entity.paymentstatus.MFGetPaymentStatusResponse
import com.myfatoorah.sdk.views.MFResult
import com.myfatoorah.sdk.views.MFSDK

private fun startGooglePay(activity: Activity, requestCode: Int, request: GooglePayRequest, button: View) =
  button.setOnClickListener {
    activity.startActivityForResult(Intent(GOOGLE_PAY_ACTION).putExtra("paymentDataRequest", Gson().toJson(request)), requestCode)
  }

/** Google Pay's answer: the token in its paymentData extra, or why there is none. */
private fun googlePayToken(resultCode: Int, data: Intent?): MFResult<String> {
  val token = runCatching {
    JsonParser.parseString(data!!.getStringExtra("paymentData")).asJsonObject
      .getAsJsonObject("paymentMethodData").getAsJsonObject("tokenizationData").get("token").asString
  }.getOrNull()
  return when {
    resultCode == Activity.RESULT_CANCELED -> MFResult.Fail(MFError("499", "Google Pay was cancelled"))
    resultCode != Activity.RESULT_OK || token == null -> MFResult.Fail(MFError("402", "Google Pay gave no payment token"))
    else -> MFResult.Success(token)
  }
}

const val GOOGLE_PAY_ACTION = "com.google.android.gms.wallet.LOAD_PAYMENT_DATA"

class MFGooglePayHelper(
  private val activity: Activity,
  private val requestCode: Int,
  apiLang: String,
  private val request: GooglePayRequest,
  private val onInvoiceCreated: (String) -> Unit,
  private val listener: (String, MFResult<MFGetPaymentStatusResponse>) -> Unit
) {
  fun setGooglePayButton(button: PayButton) = startGooglePay(activity, requestCode, request, button)

  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode != this.requestCode) return
    // This stub never uses the token that comes back. A success only opens an invoice for the
    // request's total, or 0.0 when that total is not a number, whereas the SDK charges the card
    // behind the token.
    when (val answer = googlePayToken(resultCode, data)) {
      is MFResult.Fail -> listener("", MFResult.Fail(answer.error))
      is MFResult.Success -> MFSDK.openInvoice(request.totalPrice?.toDoubleOrNull() ?: 0.0, null, false, null, onInvoiceCreated, listener) { it }
    }
  }
}

class MFGooglePayTokenHelper(
  private val activity: Activity,
  private val requestCode: Int,
  private val request: GooglePayRequest,
  private val listener: (MFResult<String>) -> Unit
) {
  fun setGooglePayButton(button: PayButton) = startGooglePay(activity, requestCode, request, button)

  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == this.requestCode) listener(googlePayToken(resultCode, data))
  }
}
