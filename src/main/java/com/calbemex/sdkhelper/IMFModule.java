/*
 * Lists the methods a React Native module exposes to JavaScript for the payment SDK: setup,
 * payment initiation and execution, status lookup, token and recurring cancellation, sessions,
 * card view loading and Google Pay setup. Every method except the two listener ones ends with a
 * Promise through which the result reaches JavaScript. Many take a language string, a ReadableMap
 * of request data, or both.
 */
package com.calbemex.sdkhelper;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public interface IMFModule {

    /**
     * addListener and removeListeners are the pair React Native's NativeEventEmitter expects on a
     * module that sends events to JavaScript.
     */
    @ReactMethod
    public void addListener(String eventName);

    @ReactMethod
    public void removeListeners(Integer count);

    @ReactMethod
    void init(String apiKey, String country, String environment, Promise promise);

    @ReactMethod
    void setUpActionBar(String toolbarTitle,
                        int toolBarTintColor,
                        int toolbarTitleColor,
                        Boolean isShowToolBar,
                        Promise promise);

    @ReactMethod
    void Validate(String language, Promise promise);

    @ReactMethod
    void InitiatePayment(ReadableMap data, String language, Promise promise);

    @ReactMethod
    void ExecutePayment(ReadableMap data, String language, Promise promise);

    @ReactMethod
    void ExecutePaymentWithSavedToken(ReadableMap data, String language, Promise promise);

    @ReactMethod
    void Submit(String language, Promise promise);

    @ReactMethod
    void GetPaymentStatus(ReadableMap data, String language, Promise promise);

    @ReactMethod
    void cancelToken(String token, String language, Promise promise);

    @ReactMethod
    void cancelRecurringPayment(String recurringId, String language, Promise promise);

    @ReactMethod
    void InitiateSession(ReadableMap data, Promise promise);

    @ReactMethod
    void LoadCardView(ReadableMap data, Promise promise);

    @ReactMethod
    void SendPayment(ReadableMap request, String language, Promise promise);

    /**
     * Pay takes a registrationId alongside the request, unlike the other payment calls.
     */
    @ReactMethod
    void Pay(ReadableMap request, String registrationId, String language, Promise promise);

    @ReactMethod
    void ExecuteDirectPayment(ReadableMap request, String language, Promise promise);

    @ReactMethod
    void SetupGooglePayHelper(String language, ReadableMap data, Promise promise);

    @ReactMethod
    void SetupGooglePayTokenHelper(ReadableMap data, Promise promise);
}
