// Stand-in for the payment SDK (see README): only the members that the project calls.
package com.myfatoorah.sdk.entity.initiatesession

class MFInitiateSessionRequest

class MFInitiateSessionResponse(val sessionId: String?, val countryCode: String?)
