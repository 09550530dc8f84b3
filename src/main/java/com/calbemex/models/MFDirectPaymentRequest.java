/*
 * Gson fills this model from the text of a JavaScript map. The capitalized public fields carry
 * lower-case serialized names, so keys such as Token, Card and ExecutePaymentRequest match once
 * their first letter is lowered. The nested request is the payment SDK's own type, filled in the
 * same pass.
 */
package com.calbemex.models;

import com.google.gson.annotations.SerializedName;
import com.myfatoorah.sdk.entity.executepayment.MFExecutePaymentRequest;

/**
 * ExecuteDirectPayment's request: a saved card's token or the card's details, and the execute
 * request. handleReadableMap lower-cases the first letter of each key before filling it.
 */
public class MFDirectPaymentRequest {

    @SerializedName("token")
    public String Token;

    @SerializedName("card")
    public Card Card;

    @SerializedName("executePaymentRequest")
    public MFExecutePaymentRequest ExecutePaymentRequest;

    /**
     * Nothing but Gson's reflection writes these private fields, and a key absent from the map
     * leaves its field null.
     */
    public static class Card {
        private String number;
        private String expiryMonth;
        private String expiryYear;
        private String securityCode;
        private String cardHolderName;

        public String getNumber() {
            return number;
        }

        public String getExpiryMonth() {
            return expiryMonth;
        }

        public String getExpiryYear() {
            return expiryYear;
        }

        public String getSecurityCode() {
            return securityCode;
        }

        public String getCardHolderName() {
            return cardHolderName;
        }
    }
}
