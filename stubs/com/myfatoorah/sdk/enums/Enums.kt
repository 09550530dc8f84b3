// Stand-in for the payment SDK (see README): only the members that the project calls.
package com.myfatoorah.sdk.enums

enum class MFCountry(val code: String) {
  KUWAIT("KWT"),
  SAUDI_ARABIA("SAU"),
  BAHRAIN("BHR"),
  UNITED_ARAB_EMIRATES_UAE("ARE"),
  QATAR("QAT"),
  OMAN("OMN"),
  JORDAN("JOR"),
  EGYPT("EGY")
}

enum class MFEnvironment { TEST, LIVE }

enum class PlatformType { ReactNative }
