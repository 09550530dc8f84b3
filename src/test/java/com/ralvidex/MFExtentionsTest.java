/*
 * Checks the key conversion that every bridge call rests on. handleReadableMap must turn an
 * upper-first map into MFDirectPaymentRequest, nested card and SDK request included.
 * convertJsonStringToUppercase must raise key initials inside both arrays and objects.
 */
package com.ralvidex;

import static org.junit.Assert.assertEquals;

import com.calbemex.models.MFDirectPaymentRequest;
import com.calbemex.utils.MFExtentionsKt;
import com.facebook.react.bridge.JavaOnlyMap;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/** The key rules that every call rests on, on a map as JavaScript hands it over. */
public class MFExtentionsTest {
    private static final JsonObject REQUEST = JsonParser.parseString("{'Token':'','Card':{'Number':'4111111111111111','ExpiryMonth':'12'},"
            + "'ExecutePaymentRequest':{'InvoiceValue':5,'CustomerName':'Sara'}}").getAsJsonObject();

    private static void assertFilled(MFDirectPaymentRequest request) {
        assertEquals("", request.Token);
        assertEquals("4111111111111111", request.Card.getNumber());
        assertEquals("12", request.Card.getExpiryMonth());
        assertEquals(5.0, request.ExecutePaymentRequest.getInvoiceValue(), 0);
        assertEquals("Sara", request.ExecutePaymentRequest.getCustomerName());
    }

    @Test
    public void nestedRequestFillsTheModelAndTheSdkRequest() {
        // JsHost.map gives the map the same JSON text that a JavaScript call would carry.
        assertFilled(MFExtentionsKt.handleReadableMap(JsHost.map(REQUEST), MFDirectPaymentRequest.class));
    }

    @Test
    public void olderNativeMapWrapperGivesTheSameRequest() {
        // This map has no entries, only text. Filling the request from it shows that
        // handleReadableMap reads toString and accepts the NativeMap wrapper around the JSON.
        JavaOnlyMap wrapped = new JavaOnlyMap() {
            @Override
            public String toString() {
                return "{ NativeMap: " + REQUEST + "}";
            }
        };
        assertFilled(MFExtentionsKt.handleReadableMap(wrapped, MFDirectPaymentRequest.class));
    }

    @Test
    public void resultGoesBackWithUpperCaseKeysAtEveryDepth() {
        // Values keep their case and only key initials change, so pay-1 stays as it is while
        // paymentId becomes PaymentId.
        assertEquals("{\"InvoiceId\":1,\"Transactions\":[{\"PaymentId\":\"pay-1\",\"Card\":{\"Number\":\"4111\"}}]}",
                MFExtentionsKt.convertJsonStringToUppercase("{\"invoiceId\":1,\"transactions\":[{\"paymentId\":\"pay-1\",\"card\":{\"number\":\"4111\"}}]}"));
    }
}
