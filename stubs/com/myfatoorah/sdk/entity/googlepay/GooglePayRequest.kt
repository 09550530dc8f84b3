// Stand-in for the payment SDK (see README): only the members that the project calls.
package com.myfatoorah.sdk.entity.googlepay

class GooglePayRequest(
  val totalPrice: String?,
  val merchantId: String?,
  val merchantName: String?,
  val countryCode: String?,
  val currencyIso: String?
)
