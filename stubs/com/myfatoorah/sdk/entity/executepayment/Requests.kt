// Stand-in for the payment SDK (see README): only the members that the project calls.
package com.myfatoorah.sdk.entity.executepayment

open class MFExecutePaymentRequest {
  var invoiceValue = 0.0
  var customerName: String? = null
  /** Set for a recurring payment, whose status then carries a recurring id. */
  var recurringType: String? = null
}

class MFPaymentWithSavedTokenRequest : MFExecutePaymentRequest() {
  var token: String? = null
}
