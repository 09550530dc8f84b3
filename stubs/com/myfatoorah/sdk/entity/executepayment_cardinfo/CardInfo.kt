// Stand-in for the payment SDK (see README): only the members that the project calls.
package com.myfatoorah.sdk.entity.executepayment_cardinfo

import com.myfatoorah.sdk.entity.paymentstatus.MFGetPaymentStatusResponse

class MFCardInfo private constructor(val token: String?, var bypass3DS: Boolean, val saveToken: Boolean) {

  constructor(token: String) : this(token, false, false)

  /** The card details go to the gateway, which this stand-in is not: it keeps none of them. */
  @Suppress("UNUSED_PARAMETER")
  constructor(
    number: String?, expiryMonth: String?, expiryYear: String?, securityCode: String?, cardHolderName: String?,
    bypass3DS: Boolean, saveToken: Boolean
  ) : this(null, bypass3DS, saveToken)
}

class MFDirectPaymentResponse(val paymentStatus: MFGetPaymentStatusResponse, val token: String?)
