/*
 * Stand-in for the payment SDK (see README). A payment gateway is a billing service and is not
 * rebuilt: answers come from each call's input and from the records below, in memory. Nothing goes
 * to a network, and every invoice stays unpaid.
 */
package com.myfatoorah.sdk.views

import android.app.Activity
import com.myfatoorah.sdk.entity.MFError
import com.myfatoorah.sdk.entity.executepayment.MFExecutePaymentRequest
import com.myfatoorah.sdk.entity.executepayment.MFPaymentWithSavedTokenRequest
import com.myfatoorah.sdk.entity.executepayment_cardinfo.MFCardInfo
import com.myfatoorah.sdk.entity.executepayment_cardinfo.MFDirectPaymentResponse
import com.myfatoorah.sdk.entity.initiatepayment.MFInitiatePaymentRequest
import com.myfatoorah.sdk.entity.initiatepayment.MFInitiatePaymentResponse
import com.myfatoorah.sdk.entity.initiatepayment.PaymentMethod
import com.myfatoorah.sdk.entity.initiatesession.MFInitiateSessionRequest
import com.myfatoorah.sdk.entity.initiatesession.MFInitiateSessionResponse
import com.myfatoorah.sdk.entity.paymentstatus.MFGetPaymentStatusRequest
import com.myfatoorah.sdk.entity.paymentstatus.MFGetPaymentStatusResponse
import com.myfatoorah.sdk.entity.sendpayment.MFSendPaymentRequest
import com.myfatoorah.sdk.entity.sendpayment.MFSendPaymentResponse
import com.myfatoorah.sdk.enums.MFCountry
import com.myfatoorah.sdk.enums.MFEnvironment
import com.myfatoorah.sdk.enums.PlatformType
import kotlin.math.round

sealed class MFResult<T> {
  class Success<T>(val response: T) : MFResult<T>()
  class Fail<T>(val error: MFError) : MFResult<T>()
}

object MFSDK {
  var apiKey = ""
    private set
  var country = MFCountry.KUWAIT
    private set
  var environment = MFEnvironment.TEST
    private set
  var platform: PlatformType? = null
    private set
  var toolbarTitle: String? = null
    private set
  var toolbarTintColor = 0
    private set
  var toolbarTitleColor = 0
    private set
  var isShowToolbar: Boolean? = null
    private set

  /** The stand-in's payment methods: id, name and service charge in percent. */
  private val paymentMethods = listOf(Triple(1, "KNET", 0.0), Triple(2, "VISA/MASTER", 2.5), Triple(11, "Google Pay", 1.5))
  private val invoices = mutableMapOf<String, MFGetPaymentStatusResponse>()
  private val tokens = mutableSetOf<String>()
  private val recurringIds = mutableSetOf<String>()
  internal val sessions = mutableSetOf<String>()
  private var lastId = 0

  internal fun newId(prefix: String = "") = prefix + ++lastId

  fun init(apiKey: String, country: MFCountry, environment: MFEnvironment) {
    this.apiKey = apiKey
    this.country = country
    this.environment = environment
  }

  fun setPlatForm(platform: PlatformType) {
    this.platform = platform
  }

  fun setUpActionBar(title: String?, toolBarTintColor: Int, toolBarTitleColor: Int, isShowToolBar: Boolean?) {
    toolbarTitle = title
    toolbarTintColor = toolBarTintColor
    toolbarTitleColor = toolBarTitleColor
    isShowToolbar = isShowToolBar
  }

  private fun notInitialized() = MFError("401", "Call init with an API key first")

  /**
   * This stub calls the listener before the call returns, unlike the real SDK, whose answers
   * arrive later over the network; apiLang is ignored here.
   */
  private fun <T> answer(listener: (MFResult<T>) -> Unit, result: () -> MFResult<T>) =
    listener(if (apiKey.isBlank()) MFResult.Fail(notInitialized()) else result())

  fun initiatePayment(request: MFInitiatePaymentRequest, apiLang: String, listener: (MFResult<MFInitiatePaymentResponse>) -> Unit) =
    answer(listener) {
      // Methods and charges come from the fixed list above rather than from the gateway. For
      // example, 10.0 at 2.5 percent gives round(10.0 * 2.5 * 10) / 1000 = 0.25, so the total is
      // 10.25.
      MFResult.Success(MFInitiatePaymentResponse(paymentMethods.map { (id, name, percent) ->
        val charge = round(request.invoiceAmount * percent * 10) / 1000
        PaymentMethod(id, name, request.currencyIso, charge, request.invoiceAmount + charge)
      }))
    }

  fun sendPayment(request: MFSendPaymentRequest, apiLang: String, listener: (MFResult<MFSendPaymentResponse>) -> Unit) =
    answer(listener) {
      val invoice = newInvoice(request.invoiceValue, request.customerName, false)
      MFResult.Success(MFSendPaymentResponse(invoice.invoiceId, "https://${environment.name.lowercase()}.invoices.invalid/${invoice.invoiceId}"))
    }

  fun getPaymentStatus(request: MFGetPaymentStatusRequest, apiLang: String, listener: (MFResult<MFGetPaymentStatusResponse>) -> Unit) =
    answer(listener) {
      val invoice = if (request.keyType == "InvoiceId") invoices[request.key] else null
      if (invoice != null) MFResult.Success(invoice) else MFResult.Fail(MFError("404", "No invoice has ${request.keyType} ${request.key}"))
    }

  /**
   * This stub ignores the activity and shows no payment page; the SDK opens its payment page over
   * that activity before it answers.
   */
  fun executePayment(
    activity: Activity, request: MFExecutePaymentRequest, apiLang: String,
    onInvoiceCreated: (String) -> Unit, listener: (String, MFResult<MFGetPaymentStatusResponse>) -> Unit
  ) = openInvoice(request.invoiceValue, request.customerName, request.recurringType != null, null, onInvoiceCreated, listener) { it }

  fun executePaymentWithSavedToken(
    activity: Activity, request: MFPaymentWithSavedTokenRequest, apiLang: String,
    onInvoiceCreated: (String) -> Unit, listener: (String, MFResult<MFGetPaymentStatusResponse>) -> Unit
  ) = openInvoice(request.invoiceValue, request.customerName, request.recurringType != null, request.token ?: "", onInvoiceCreated, listener) { it }

  fun executeDirectPayment(
    activity: Activity, request: MFExecutePaymentRequest, cardInfo: MFCardInfo, apiLang: String,
    onInvoiceCreated: (String) -> Unit, listener: (String, MFResult<MFDirectPaymentResponse>) -> Unit
  ) = openInvoice(request.invoiceValue, request.customerName, request.recurringType != null, cardInfo.token, onInvoiceCreated, listener) {
    MFDirectPaymentResponse(it, if (cardInfo.saveToken) newId("TOKEN-").also(tokens::add) else cardInfo.token)
  }

  fun cancelToken(token: String, apiLang: String, listener: (MFResult<Boolean>) -> Unit) =
    answer(listener) { if (tokens.remove(token)) MFResult.Success(true) else MFResult.Fail(MFError("404", "No saved card has token $token")) }

  fun cancelRecurringPayment(recurringId: String, apiLang: String, listener: (MFResult<Boolean>) -> Unit) =
    answer(listener) {
      if (recurringIds.remove(recurringId)) MFResult.Success(true) else MFResult.Fail(MFError("404", "No recurring payment has id $recurringId"))
    }

  fun initiateSession(request: MFInitiateSessionRequest, listener: (MFResult<MFInitiateSessionResponse>) -> Unit) =
    answer(listener) { MFResult.Success(MFInitiateSessionResponse(newId("SESSION-").also(sessions::add), country.code)) }

  private fun newInvoice(value: Double, customerName: String?, recurring: Boolean): MFGetPaymentStatusResponse {
    val recurringId = if (recurring) newId("RECURRING-").also(recurringIds::add) else null
    val invoice = MFGetPaymentStatusResponse(newId().toInt(), "Pending", value, customerName, recurringId)
    invoices[invoice.invoiceId.toString()] = invoice
    return invoice
  }

  /** Opens an invoice, hands its id on, then answers its status; a token must be one it issued. */
  internal fun <T> openInvoice(
    value: Double, customerName: String?, recurring: Boolean, token: String?,
    onInvoiceCreated: (String) -> Unit, listener: (String, MFResult<T>) -> Unit, response: (MFGetPaymentStatusResponse) -> T
  ) {
    if (apiKey.isBlank()) return listener("", MFResult.Fail(notInitialized()))
    if (token != null && token !in tokens) return listener("", MFResult.Fail(MFError("404", "No saved card has token $token")))
    val invoice = newInvoice(value, customerName, recurring)
    onInvoiceCreated(invoice.invoiceId.toString())
    listener(invoice.invoiceId.toString(), MFResult.Success(response(invoice)))
  }
}
