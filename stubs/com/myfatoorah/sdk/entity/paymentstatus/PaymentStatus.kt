// Stand-in for the payment SDK (see README): only the members that the project calls.
package com.myfatoorah.sdk.entity.paymentstatus

class MFGetPaymentStatusRequest(val key: String?, val keyType: String?)

class MFGetPaymentStatusResponse(
  val invoiceId: Int,
  val invoiceStatus: String,
  val invoiceValue: Double,
  val customerName: String?,
  val recurringId: String?
)
