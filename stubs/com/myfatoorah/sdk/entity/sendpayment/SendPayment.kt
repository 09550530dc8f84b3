// Stand-in for the payment SDK (see README): only the members that the project calls.
package com.myfatoorah.sdk.entity.sendpayment

class MFSendPaymentRequest(val invoiceValue: Double, val customerName: String?)

class MFSendPaymentResponse(val invoiceId: Int, val invoiceURL: String)
