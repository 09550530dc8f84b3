// Stand-in for the payment SDK (see README): only the members that the project calls.
package com.myfatoorah.sdk.entity.initiatepayment

class MFInitiatePaymentRequest(val invoiceAmount: Double, val currencyIso: String?)

class MFInitiatePaymentResponse(val paymentMethods: List<PaymentMethod>)

class PaymentMethod(
  val paymentMethodId: Int,
  val paymentMethodEn: String,
  val currencyIso: String?,
  val serviceCharge: Double,
  val totalAmount: Double
)
