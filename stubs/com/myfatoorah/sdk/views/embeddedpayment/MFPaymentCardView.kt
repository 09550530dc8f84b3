/*
 * Stand-in for the payment SDK's embedded card form (see README): a container holding a WebView, as
 * MFCardViewManager looks them up. The form's typing is played through typeCardNumber.
 */
package com.myfatoorah.sdk.views.embeddedpayment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.webkit.WebView
import android.widget.LinearLayout
import com.myfatoorah.sdk.R
import com.myfatoorah.sdk.entity.MFCardViewStyle
import com.myfatoorah.sdk.entity.MFError
import com.myfatoorah.sdk.entity.MFSubmitCardViewResponse
import com.myfatoorah.sdk.entity.executepayment.MFExecutePaymentRequest
import com.myfatoorah.sdk.entity.initiatesession.MFInitiateSessionResponse
import com.myfatoorah.sdk.entity.paymentstatus.MFGetPaymentStatusResponse
import com.myfatoorah.sdk.views.MFResult
import com.myfatoorah.sdk.views.MFSDK

class MFPaymentCardView(context: Context) : LinearLayout(context) {

  var isNfcReading = false
    private set
  private var sessionId: String? = null
  private var cardNumber = ""
  private var onCardBinChanged: (String) -> Unit = {}
  private val registrations = mutableSetOf<String>()

  init {
    // The WebView stays empty in this stub, whereas the SDK loads its card form into it.
    addView(LinearLayout(context).apply { addView(WebView(context).apply { id = R.id.webView_cardView }) })
  }

  fun setCardStyle(style: MFCardViewStyle) = setBackgroundColor(Color.parseColor(style.backgroundColor ?: "#FFFFFF"))

  /**
   * Only the flag changes in this stub, and no card is read by NFC.
   */
  fun enableCardNFC(activity: Activity) {
    isNfcReading = true
  }

  fun disableCardNFC() {
    isNfcReading = false
  }

  /** Loads a session that MFSDK opened; the form reports its height once loaded. */
  fun load(session: MFInitiateSessionResponse, onCardBinChanged: (String) -> Unit, onHeightChanged: (Float) -> Unit, isReload: Boolean) {
    if (session.sessionId !in MFSDK.sessions) return
    sessionId = session.sessionId
    cardNumber = ""
    this.onCardBinChanged = onCardBinChanged
    // The height is a fixed 180 dp scaled by density (180 * 2.0 = 360 at density 2.0), not
    // measured from a rendered form.
    onHeightChanged(FORM_HEIGHT_DP * resources.displayMetrics.density)
  }

  /** What the user does: types a card number into the loaded form. */
  fun typeCardNumber(number: String) {
    if (sessionId == null) return
    val bin = cardNumber.take(6)
    cardNumber = number.filter(Char::isDigit)
    if (cardNumber.length >= 6 && cardNumber.take(6) != bin) onCardBinChanged(cardNumber.take(6))
  }

  private fun <T> entered(listener: (MFResult<T>) -> Unit, response: (String) -> T) = listener(
    when {
      sessionId == null -> MFResult.Fail(MFError("400", "Load the card view with a session first"))
      cardNumber.length < 12 -> MFResult.Fail(MFError("400", "Enter the card number"))
      else -> MFResult.Success(response(sessionId!!))
    })

  fun validate(apiLang: String, listener: (MFResult<String>) -> Unit) =
    entered(listener) { MFSDK.newId("REGISTRATION-").also(registrations::add) }

  fun submit(apiLang: String, listener: (MFResult<MFSubmitCardViewResponse>) -> Unit) =
    entered(listener) { MFSubmitCardViewResponse(it, cardNumber.take(6) + "*".repeat(cardNumber.length - 10) + cardNumber.takeLast(4)) }

  fun pay(
    activity: Activity, request: MFExecutePaymentRequest, registrationId: String, apiLang: String,
    onInvoiceCreated: (String) -> Unit, listener: (String, MFResult<MFGetPaymentStatusResponse>) -> Unit
  ) {
    if (registrationId !in registrations) return listener("", MFResult.Fail(MFError("404", "No card was validated as $registrationId")))
    MFSDK.executePayment(activity, request, apiLang, onInvoiceCreated, listener)
  }

  private companion object {
    const val FORM_HEIGHT_DP = 180
  }
}
