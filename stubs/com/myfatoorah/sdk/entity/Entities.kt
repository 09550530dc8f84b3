// Stand-in for the payment SDK (see README): only the members that the project calls.
package com.myfatoorah.sdk.entity

class MFError(val code: String, val message: String)

class MFSubmitCardViewResponse(val sessionId: String, val cardNumber: String)

class MFCardViewStyle(val backgroundColor: String? = null)
