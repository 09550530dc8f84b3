/*
 * Every field is a string, the total included; GooglePayTest sends TotalPrice as '5.000' alongside
 * merchant, country and currency codes.
 */
package com.calbemex.models;

import com.google.gson.annotations.SerializedName;

/**
 * The Google Pay request from JavaScript, handed on to the SDK's GooglePayRequest.
 * handleReadableMap lower-cases the first letter of each key before filling it.
 */
public class MFGooglePayRequest {

    @SerializedName("totalPrice")
    public String TotalPrice;

    @SerializedName("merchantId")
    public String MerchantId;

    @SerializedName("merchantName")
    public String MerchantName;

    @SerializedName("countryCode")
    public String CountryCode;

    @SerializedName("currencyIso")
    public String CurrencyIso;
}
