/*
 * Exposes a payment SDK to React Native JavaScript. Each bridge method turns its ReadableMap
 * argument into an SDK request object through HandleReadableMap, calls the MFSDK singleton or a
 * shared native view, and settles the JavaScript promise from the SDK's MFResult callback. Success
 * data goes back as a JSON string through OnSuccess, and failures are rejected with the SDK error
 * code and message through OnError. Flows that create an invoice also emit an "onInvoiceCreated"
 * event, and the card view emits "onCardBinChanged". Card view and Google Pay calls read static
 * views held by MFCardViewManager and MFGooglePayManager, and the two Google Pay helper fields
 * receive activity results through onActivityResult.
 */
package com.calbemex.sdkhelper;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.myfatoorah.sdk.entity.MFError;
import com.myfatoorah.sdk.entity.MFSubmitCardViewResponse;
import com.myfatoorah.sdk.entity.executepayment.MFExecutePaymentRequest;
import com.myfatoorah.sdk.entity.executepayment.MFPaymentWithSavedTokenRequest;
import com.myfatoorah.sdk.entity.executepayment_cardinfo.MFCardInfo;
import com.myfatoorah.sdk.entity.executepayment_cardinfo.MFDirectPaymentResponse;
import com.myfatoorah.sdk.entity.googlepay.GooglePayRequest;
import com.myfatoorah.sdk.entity.initiatepayment.MFInitiatePaymentRequest;
import com.myfatoorah.sdk.entity.initiatepayment.MFInitiatePaymentResponse;
import com.myfatoorah.sdk.entity.initiatesession.MFInitiateSessionRequest;
import com.myfatoorah.sdk.entity.initiatesession.MFInitiateSessionResponse;
import com.myfatoorah.sdk.entity.paymentstatus.MFGetPaymentStatusRequest;
import com.myfatoorah.sdk.entity.paymentstatus.MFGetPaymentStatusResponse;
import com.myfatoorah.sdk.entity.sendpayment.MFSendPaymentRequest;
import com.myfatoorah.sdk.entity.sendpayment.MFSendPaymentResponse;
import com.myfatoorah.sdk.enums.MFCountry;
import com.myfatoorah.sdk.enums.MFEnvironment;
import com.myfatoorah.sdk.enums.PlatformType;
import com.myfatoorah.sdk.views.MFResult;
import com.myfatoorah.sdk.views.MFSDK;
import com.myfatoorah.sdk.views.embeddedpayment.googlepay.MFGooglePayHelper;
import com.myfatoorah.sdk.views.embeddedpayment.googlepay.MFGooglePayTokenHelper;
import com.calbemex.cardview.MFCardViewManager;
import com.calbemex.googlepay.MFGooglePayButton;
import com.calbemex.googlepay.MFGooglePayManager;
import com.calbemex.models.MFDirectPaymentRequest;
import com.calbemex.models.MFGooglePayRequest;
import com.calbemex.utils.MFConstants;
import com.calbemex.utils.MFExtentionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

import kotlin.Unit;

/**
 * Registered under NAME, the key JavaScript uses to find this module among the native modules.
 */
@ReactModule(name = MFModule.NAME)
public class MFModule extends ReactContextBaseJavaModule implements IMFModule, ActivityEventListener {
    public static final String NAME = "MFModule";
    /**
     * Log tag used for the card height and invoice id debug output.
     */
    private String TAG = "MFModule";
    /**
     * Kept so the private helpers can reach the JavaScript event emitter directly.
     */
    private final ReactApplicationContext reactContext;
    /**
     * Helper for the Google Pay payment flow built by SetupGooglePayHelper; while it is non-null
     * it takes precedence in onActivityResult.
     */
    private MFGooglePayHelper mfGooglePayHelper = null;
    /**
     * Helper for the token-only Google Pay flow built by SetupGooglePayTokenHelper; it gets
     * activity results only when mfGooglePayHelper is null. After either setup passes its button
     * check, only one of the two fields is non-null.
     */
    private MFGooglePayTokenHelper mfGooglePayTokenHelper = null;

    public MFModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        // Registering as an activity event listener is what routes the Google Pay activity result
        // into onActivityResult; without it the helpers would never see the result and their
        // promises would stay pending.
        reactContext.addActivityEventListener(this);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @Override
    @ReactMethod
    public void init(@NotNull String apiKey, @NotNull String country, @NotNull String environment, @NotNull Promise promise) {
        // Country and environment strings are mapped to SDK enums with silent fallbacks (Kuwait,
        // test), so a misspelt value does not fail here but configures the SDK differently. The
        // promise resolves with null as soon as both calls return.
        MFSDK.INSTANCE.init(apiKey, getEnumCountry(country), getEnumEnvironment(environment));
        MFSDK.INSTANCE.setPlatForm(PlatformType.ReactNative);
        promise.resolve(null);
    }

    @Override
    @ReactMethod
    public void setUpActionBar(@Nullable String toolbarTitle, int toolBarTintColor, int toolbarTitleColor, @Nullable Boolean isShowToolBar, @NotNull Promise promise) {
        // Colors arrive as ints from JavaScript and are passed on unchanged, and a null
        // isShowToolBar is forwarded as is; the promise resolves with null without waiting on
        // anything.
        MFSDK.INSTANCE.setUpActionBar(toolbarTitle, toolBarTintColor, toolbarTitleColor, isShowToolBar);
        promise.resolve(null);
    }

    @Override
    @ReactMethod
    public void InitiatePayment(@NotNull ReadableMap initiatePaymentRequest, @NotNull String language, @NotNull Promise promise) {
        // Shared pattern of the request methods: the map is deserialized into the SDK request
        // class, the SDK calls back with an MFResult, Success is resolved as a JSON string and
        // Fail is rejected with the error's code. A result that is neither Success nor Fail leaves
        // the promise unsettled.
        MFInitiatePaymentRequest Request = HandleReadableMap(initiatePaymentRequest, MFInitiatePaymentRequest.class);

        MFSDK.INSTANCE.initiatePayment(Request, language, (MFResult<MFInitiatePaymentResponse> result) -> {
            if (result instanceof MFResult.Success) {
                MFInitiatePaymentResponse data = ((MFResult.Success<MFInitiatePaymentResponse>) result).getResponse();
                OnSuccess(promise, data);
            } else if (result instanceof MFResult.Fail) {
                MFError error = ((MFResult.Fail<MFInitiatePaymentResponse>) result).getError();
                OnError(promise, error);
            }
            // The SDK takes Kotlin function types, which Java sees as returning Unit, so every
            // callback here ends by returning Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    @Override
    @ReactMethod
    public void GetPaymentStatus(@NotNull ReadableMap getPaymentStatusRequest, @NotNull String language, @NotNull Promise promise) {
        // Same flow as InitiatePayment; the resolved JSON is the payment status response.
        MFGetPaymentStatusRequest Request = HandleReadableMap(getPaymentStatusRequest, MFGetPaymentStatusRequest.class);

        MFSDK.INSTANCE.getPaymentStatus(Request, language, (MFResult<MFGetPaymentStatusResponse> result) -> {
            if (result instanceof MFResult.Success) {
                MFGetPaymentStatusResponse data = ((MFResult.Success<MFGetPaymentStatusResponse>) result).getResponse();
                OnSuccess(promise, data);
            } else if (result instanceof MFResult.Fail) {
                MFError error = ((MFResult.Fail<MFGetPaymentStatusResponse>) result).getError();
                OnError(promise, error);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    @ReactMethod
    public void SendPayment(@NotNull ReadableMap sendPaymentRequest, @NotNull String language, @NotNull Promise promise) {
        // Same flow again, with the send-payment response as the resolved JSON.
        MFSendPaymentRequest Request = HandleReadableMap(sendPaymentRequest, MFSendPaymentRequest.class);

        MFSDK.INSTANCE.sendPayment(Request, language, (MFResult<MFSendPaymentResponse> result) -> {
            if (result instanceof MFResult.Success) {
                MFSendPaymentResponse data = ((MFResult.Success<MFSendPaymentResponse>) result).getResponse();
                OnSuccess(promise, data);
            } else if (result instanceof MFResult.Fail) {
                MFError error = ((MFResult.Fail<MFSendPaymentResponse>) result).getError();
                OnError(promise, error);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    @ReactMethod
    public void ExecutePayment(@NotNull ReadableMap executePaymentRequest, @NotNull String language, @NotNull Promise promise) {
        MFExecutePaymentRequest Request = HandleReadableMap(executePaymentRequest, MFExecutePaymentRequest.class);

        // The SDK is handed the current Activity; Objects.requireNonNull throws
        // NullPointerException when there is none, so the SDK is never called and this method does
        // not settle the promise.
        MFSDK.INSTANCE.executePayment(Objects.requireNonNull(getCurrentActivity()), Request, language, (String invoiceId) -> {
            // The first callback only receives the invoice id and forwards it to JavaScript as an
            // event; the promise is settled by the second callback with the payment status.
            OnInvoiceCreated(invoiceId);
            return Unit.INSTANCE;
        }, (String invoiceId, MFResult<MFGetPaymentStatusResponse> result) -> {
            if (result instanceof MFResult.Success) {
                MFGetPaymentStatusResponse data = ((MFResult.Success<MFGetPaymentStatusResponse>) result).getResponse();
                OnSuccess(promise, data);
            } else if (result instanceof MFResult.Fail) {
                MFError error = ((MFResult.Fail<MFGetPaymentStatusResponse>) result).getError();
                OnError(promise, error);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    @ReactMethod
    public void ExecutePaymentWithSavedToken(@NotNull ReadableMap executePaymentWithSavedTokenRequest, @NotNull String language, @NotNull Promise promise) {
        // Same two-callback shape as ExecutePayment, using the saved-token request type and its
        // SDK call.
        MFPaymentWithSavedTokenRequest paymentWithSavedTokenRequest = HandleReadableMap(executePaymentWithSavedTokenRequest, MFPaymentWithSavedTokenRequest.class);
        MFSDK.INSTANCE.executePaymentWithSavedToken(Objects.requireNonNull(getCurrentActivity()), paymentWithSavedTokenRequest, language, (String invoiceId) -> {
            OnInvoiceCreated(invoiceId);
            return Unit.INSTANCE;
        }, (String invoiceId, MFResult<MFGetPaymentStatusResponse> result) -> {
            if (result instanceof MFResult.Success) {
                MFGetPaymentStatusResponse data = ((MFResult.Success<MFGetPaymentStatusResponse>) result).getResponse();
                OnSuccess(promise, data);
            } else if (result instanceof MFResult.Fail) {
                MFError error = ((MFResult.Fail<MFGetPaymentStatusResponse>) result).getError();
                OnError(promise, error);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    @ReactMethod
    public void ExecuteDirectPayment(@NotNull ReadableMap directPaymentRequest, @NotNull String language, @NotNull Promise promise) {
        // The wrapper map holds the execute request plus a Token or a Card; only
        // ExecutePaymentRequest goes to the SDK as the request, and the rest builds the
        // MFCardInfo.
        MFDirectPaymentRequest Request = HandleReadableMap(directPaymentRequest, MFDirectPaymentRequest.class);
        MFExecutePaymentRequest ExecutePaymentRequest = Request.ExecutePaymentRequest;

        MFCardInfo cardInfo;
        // Token wins over Card: a non-empty Token is used even when a Card is also present, so
        // Token "t1" plus a Card gives new MFCardInfo("t1"). A null or empty Token falls through
        // to the Card branch.
        if (Request.Token != null && !Request.Token.equals("")) {
            cardInfo = new MFCardInfo(Request.Token);
        } else if (Request.Card != null) {
            // Card fields are copied one by one, while the two boolean constructor flags are fixed
            // and setBypass3DS(false) is applied afterwards, so JavaScript cannot change any of
            // them.
            cardInfo = new MFCardInfo(Request.Card.getNumber(), Request.Card.getExpiryMonth(), Request.Card.getExpiryYear(), Request.Card.getSecurityCode(), Request.Card.getCardHolderName(), false, true);
            cardInfo.setBypass3DS(false);
        } else {
            // With neither a usable Token nor a Card the promise is rejected with code "000" and
            // the SDK is never called.
            MFError error = new MFError("000", "Please provide Token or Card");
            OnError(promise, error);
            return;
        }

        // Unlike the other payment flows, the second callback yields an MFDirectPaymentResponse,
        // which is what the resolved JSON describes.
        MFSDK.INSTANCE.executeDirectPayment(Objects.requireNonNull(getCurrentActivity()), ExecutePaymentRequest, cardInfo, language, (String invoiceId) -> {
            OnInvoiceCreated(invoiceId);
            return Unit.INSTANCE;
        }, (String invoiceId, MFResult<MFDirectPaymentResponse> result) -> {
            if (result instanceof MFResult.Success) {
                MFDirectPaymentResponse data = ((MFResult.Success<MFDirectPaymentResponse>) result).getResponse();
                OnSuccess(promise, data);
            } else if (result instanceof MFResult.Fail) {
                MFError error = ((MFResult.Fail<MFDirectPaymentResponse>) result).getError();
                OnError(promise, error);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    @ReactMethod
    public void cancelToken(@NotNull String token, @NotNull String language, @NotNull Promise promise) {
        // Resolves with the Boolean itself rather than a JSON string, so JavaScript receives a
        // plain true or false.
        MFSDK.INSTANCE.cancelToken(token, language, (MFResult<Boolean> result) -> {
            if (result instanceof MFResult.Success) {
                Boolean data = ((MFResult.Success<Boolean>) result).getResponse();
                promise.resolve(data);
            } else if (result instanceof MFResult.Fail) {
                MFError error = ((MFResult.Fail<Boolean>) result).getError();
                OnError(promise, error);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    @ReactMethod
    public void cancelRecurringPayment(@NotNull String recurringId, @NotNull String language, @NotNull Promise promise) {
        // As in cancelToken, the Boolean from the SDK is resolved directly.
        MFSDK.INSTANCE.cancelRecurringPayment(recurringId, language, (MFResult<Boolean> result) -> {
            if (result instanceof MFResult.Success) {
                Boolean data = ((MFResult.Success<Boolean>) result).getResponse();
                promise.resolve(data);
            } else if (result instanceof MFResult.Fail) {
                MFError error = ((MFResult.Fail<Boolean>) result).getError();
                OnError(promise, error);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    @ReactMethod
    public void InitiateSession(@NotNull ReadableMap sessionRequest, @NotNull Promise promise) {
        // Takes no language argument, unlike the other SDK calls; LoadCardView deserializes its
        // map into this same MFInitiateSessionResponse type.
        MFInitiateSessionRequest Request = HandleReadableMap(sessionRequest, MFInitiateSessionRequest.class);
        MFSDK.INSTANCE.initiateSession(Request, (MFResult<MFInitiateSessionResponse> result) -> {
            if (result instanceof MFResult.Success) {
                MFInitiateSessionResponse data = ((MFResult.Success<MFInitiateSessionResponse>) result).getResponse();
                OnSuccess(promise, data);
            } else if (result instanceof MFResult.Fail) {
                MFError error = ((MFResult.Fail<MFInitiateSessionResponse>) result).getError();
                OnError(promise, error);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    @ReactMethod
    public void LoadCardView(@Nullable ReadableMap sessionRequest, @NotNull Promise promise) {
        // RejectWithoutCardView has already rejected the promise when it returns true; returning
        // here stops the method from touching the null view.
        if (RejectWithoutCardView(promise)) {
            return;
        }

        // View.post runs the block on the UI thread, which view work requires, so the conversion
        // and load happen after LoadCardView has returned.
        MFCardViewManager.paymentCardView.post(() -> {
            MFInitiateSessionResponse data = HandleReadableMap(sessionRequest, MFInitiateSessionResponse.class);

            // The BIN callback emits each change as an "onCardBinChanged" event, the height
            // callback only logs the value, and the trailing false is passed to load unchanged.
            MFCardViewManager.paymentCardView.load(data, (String cardBin) -> {
                this.OnCardBinChanged(cardBin);
                return Unit.INSTANCE;
            }, (Float height) -> {
                Log.d(TAG, "height: " + height);
                return Unit.INSTANCE;
            }, false);

            // Resolved as soon as load returns on the UI thread, not from any SDK callback.
            promise.resolve("CardView Loaded");
        });
    }

    @Override
    @ReactMethod
    public void Validate(@NotNull String language, @NotNull Promise promise) {
        if (RejectWithoutCardView(promise)) {
            return;
        }
        // Resolves with the plain string from the SDK rather than JSON, unlike Submit, which sends
        // its response through OnSuccess.
        MFCardViewManager.paymentCardView.validate(language, (MFResult<String> result) -> {
            if (result instanceof MFResult.Success) {
                String RegistrationId = ((MFResult.Success<String>) result).getResponse();
                promise.resolve(RegistrationId);
            } else if (result instanceof MFResult.Fail) {
                MFError error = ((MFResult.Fail<String>) result).getError();
                OnError(promise, error);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    @ReactMethod
    public void Submit(@NotNull String language, @NotNull Promise promise) {
        if (RejectWithoutCardView(promise)) {
            return;
        }
        // Settles with the SDK's submit response serialized by OnSuccess.
        MFCardViewManager.paymentCardView.submit(language, (MFResult<MFSubmitCardViewResponse> result) -> {
            if (result instanceof MFResult.Success) {
                MFSubmitCardViewResponse data = ((MFResult.Success<MFSubmitCardViewResponse>) result).getResponse();
                OnSuccess(promise, data);
            } else if (result instanceof MFResult.Fail) {
                MFError error = ((MFResult.Fail<MFSubmitCardViewResponse>) result).getError();
                OnError(promise, error);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    @ReactMethod
    public void Pay(
            @NotNull ReadableMap executePaymentRequest,
            @NotNull String registrationId,
            @NotNull String language,
            @NotNull Promise promise
    ) {
        MFExecutePaymentRequest Request = HandleReadableMap(executePaymentRequest, MFExecutePaymentRequest.class);

        if (RejectWithoutCardView(promise)) {
            return;
        }
        // Takes its Activity from the context stored by MFCardViewManager rather than this
        // module's getCurrentActivity(), and requireNonNull throws if that context has none.
        // Invoice creation and final status follow the same two-callback shape as ExecutePayment.
        MFCardViewManager.paymentCardView.pay(Objects.requireNonNull(MFCardViewManager.reactContext.getCurrentActivity()), Request, registrationId, language, (String invoiceId) -> {
            OnInvoiceCreated(invoiceId);
            return Unit.INSTANCE;
        }, (String invoiceId, MFResult<MFGetPaymentStatusResponse> result) -> {
            if (result instanceof MFResult.Success) {
                MFGetPaymentStatusResponse data = ((MFResult.Success<MFGetPaymentStatusResponse>) result).getResponse();
                OnSuccess(promise, data);
            } else if (result instanceof MFResult.Fail) {
                MFError error = ((MFResult.Fail<MFGetPaymentStatusResponse>) result).getError();
                OnError(promise, error);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    @ReactMethod
    public void SetupGooglePayHelper(
            @NotNull String language,
            @NotNull ReadableMap googlePayRequest,
            @NotNull Promise promise
    ) {
        // The button is a static set by MFGooglePayManager; if it is absent the call rejects with
        // "010" and leaves both helper fields as they were.
        MFGooglePayButton mfGooglePayButton = MFGooglePayManager.googlePayButton;

        if (mfGooglePayButton == null) {
            MFError error = new MFError("010", "googlePayButton must be initialized");
            OnError(promise, error);
            return;
        }

        // Only the five fields read below reach the SDK request.
        MFGooglePayRequest GoogleRequest = HandleReadableMap(googlePayRequest, MFGooglePayRequest.class);

        GooglePayRequest sdkGooglePayRequest = new GooglePayRequest(
                GoogleRequest.TotalPrice,
                GoogleRequest.MerchantId,
                GoogleRequest.MerchantName,
                GoogleRequest.CountryCode,
                GoogleRequest.CurrencyIso
        );

        mfGooglePayTokenHelper = null;
        // The promise is not settled during setup: the helper keeps it in its result callback and
        // settles it only when it reports a payment status, which can be long after this method
        // returns.
        mfGooglePayHelper = new MFGooglePayHelper(
                Objects.requireNonNull(getCurrentActivity()),
                MFConstants.GooglePayRequestCODE,
                language,
                sdkGooglePayRequest,
                (String invoiceId) -> {
                    OnInvoiceCreated(invoiceId);
                    // The invoice id is also logged under TAG, besides being emitted.
                    Log.d(TAG, invoiceId);
                    return Unit.INSTANCE;
                },
                (String invoiceId, MFResult<MFGetPaymentStatusResponse> result) -> {
                    if (result instanceof MFResult.Success) {
                        MFGetPaymentStatusResponse data = ((MFResult.Success<MFGetPaymentStatusResponse>) result).getResponse();
                        OnSuccess(promise, data);
                    } else if (result instanceof MFResult.Fail) {
                        MFError error = ((MFResult.Fail<MFGetPaymentStatusResponse>) result).getError();
                        OnError(promise, error);
                    }
                    return Unit.INSTANCE;
                }
        );

        // Without a native button the helper is still created and stored, but no button is
        // attached to it.
        if (mfGooglePayButton.getButton() != null) {
            mfGooglePayHelper.setGooglePayButton(mfGooglePayButton.getButton());
        }
    }

    @Override
    @ReactMethod
    public void SetupGooglePayTokenHelper(
            @NotNull ReadableMap googlePayRequest,
            @NotNull Promise promise
    ) {
        MFGooglePayButton mfGooglePayButton = MFGooglePayManager.googlePayButton;
        if (mfGooglePayButton == null) {
            MFError error = new MFError("010", "googlePayButton must be initialized");
            OnError(promise, error);
            return;
        }

        MFGooglePayRequest GoogleRequest = HandleReadableMap(googlePayRequest, MFGooglePayRequest.class);

        GooglePayRequest sdkGooglePayRequest = new GooglePayRequest(
                GoogleRequest.TotalPrice,
                GoogleRequest.MerchantId,
                GoogleRequest.MerchantName,
                GoogleRequest.CountryCode,
                GoogleRequest.CurrencyIso
        );

        mfGooglePayHelper = null;
        // The token helper takes no language and resolves with the plain token string from its
        // Success result rather than a JSON payment status.
        mfGooglePayTokenHelper = new MFGooglePayTokenHelper(
                Objects.requireNonNull(getCurrentActivity()),
                MFConstants.GooglePayRequestCODE,
                sdkGooglePayRequest,
                (MFResult<String> result) -> {
                    if (result instanceof MFResult.Success) {
                        String data = ((MFResult.Success<String>) result).getResponse();
                        promise.resolve(data);
                    } else if (result instanceof MFResult.Fail) {
                        MFError error = ((MFResult.Fail<String>) result).getError();
                        OnError(promise, error);
                    }
                    return Unit.INSTANCE;
                }
        );

        if (mfGooglePayButton.getButton() != null) {
            mfGooglePayTokenHelper.setGooglePayButton(mfGooglePayButton.getButton());
        }
    }

    @Override
    @ReactMethod
    public void addListener(String eventName) {

    }

    @Override
    @ReactMethod
    public void removeListeners(Integer count) {
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        // Both helpers use request code 991. Each setup clears the other helper, so the result
        // goes to the helper that was set up last.
        if (requestCode == MFConstants.GooglePayRequestCODE) {
            // If neither helper is set the result is dropped, and results with other request codes
            // are ignored as well.
            if (mfGooglePayHelper != null) {
                mfGooglePayHelper.onActivityResult(requestCode, resultCode, data);
                return;
            } else if (mfGooglePayTokenHelper != null) {
                mfGooglePayTokenHelper.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }
    }

    private void OnInvoiceCreated(String InvoiceId) {
        // Sends the invoice id to JavaScript as an "onInvoiceCreated" device event; each
        // invoice-creating flow calls this from its first callback.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onInvoiceCreated", InvoiceId);
    }

    private void OnCardBinChanged(String BinCode) {
        // Called for each BIN update reported by the card view's load callback.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onCardBinChanged", BinCode);
    }

    private MFCountry getEnumCountry(String country) {
        // Compares against each country's getCode() in turn; an unmatched code reaches the final
        // return and yields KUWAIT, the same as an exact Kuwait match.
        if (country.equals(MFCountry.KUWAIT.getCode())) {
            return MFCountry.KUWAIT;
        } else if (country.equals(MFCountry.SAUDI_ARABIA.getCode())) {
            return MFCountry.SAUDI_ARABIA;
        } else if (country.equals(MFCountry.BAHRAIN.getCode())) {
            return MFCountry.BAHRAIN;
        } else if (country.equals(MFCountry.UNITED_ARAB_EMIRATES_UAE.getCode())) {
            return MFCountry.UNITED_ARAB_EMIRATES_UAE;
        } else if (country.equals(MFCountry.QATAR.getCode())) {
            return MFCountry.QATAR;
        } else if (country.equals(MFCountry.OMAN.getCode())) {
            return MFCountry.OMAN;
        } else if (country.equals(MFCountry.JORDAN.getCode())) {
            return MFCountry.JORDAN;
        } else if (country.equals(MFCountry.EGYPT.getCode())) {
            return MFCountry.EGYPT;
        }
        return MFCountry.KUWAIT;
    }

    private MFEnvironment getEnumEnvironment(String environment) {
        // Matches against the enums' toString() text; anything else falls back to TEST, so a typo
        // in a live setup silently selects the test environment.
        if (environment.equals(MFEnvironment.TEST.toString())) {
            return MFEnvironment.TEST;
        } else if (environment.equals(MFEnvironment.LIVE.toString())) {
            return MFEnvironment.LIVE;
        }
        return MFEnvironment.TEST;
    }

    private <T> T HandleReadableMap(ReadableMap readableMap, Class<T> clazz) {
        // Delegates to the Kotlin extension file; the Class argument lets one helper produce each
        // request type used above.
        return MFExtentionsKt.handleReadableMap(readableMap, clazz);
    }

    private void OnSuccess(Promise promise, Object data) {
        // A new Gson serializes the SDK response to JSON and the string goes through
        // convertJsonStringToUppercase, so JavaScript receives a string rather than a map and must
        // parse it.
        promise.resolve(MFExtentionsKt.convertJsonStringToUppercase(new Gson().toJson(data)));
    }

    private boolean RejectWithoutCardView(Promise promise) {
        // The card view is created by MFCardViewManager when the native view mounts. Using it
        // earlier rejects with "009".
        if (MFCardViewManager.paymentCardView == null) {
            MFError error = new MFError("009", "cardView must be initialized");
            OnError(promise, error);
            // Returning true tells the caller that the promise is settled and it must stop.
            return true;
        }
        return false;
    }

    private void OnError(Promise promise, MFError error) {
        // Rejects with the SDK error code as the promise code and its message as the message;
        // local rejections use the same path with codes "000", "009" and "010".
        promise.reject(error.getCode(), error.getMessage());
    }
}
