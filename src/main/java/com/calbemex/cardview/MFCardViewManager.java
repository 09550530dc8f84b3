/*
 * Exposes the SDK's payment card view to JavaScript as "MFCardView". Each new view is kept in a
 * static field, and its inner WebView and that WebView's parent are set to fill their parents. The
 * props then style the view and switch NFC reading on or off. The NFC prop gets the current
 * activity from the static context the constructor stores.
 */
package com.calbemex.cardview;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.myfatoorah.sdk.R;
import com.myfatoorah.sdk.entity.MFCardViewStyle;
import com.myfatoorah.sdk.views.embeddedpayment.MFPaymentCardView;
import com.calbemex.utils.MFExtentionsKt;

public class MFCardViewManager extends SimpleViewManager<MFPaymentCardView> implements IMFCardViewManager {

    public static ReactApplicationContext reactContext;
    /**
     * Holds the most recently created card view; each createViewInstance call overwrites it.
     */
    public static MFPaymentCardView paymentCardView;

    public MFCardViewManager(ReactApplicationContext reactContext) {
        MFCardViewManager.reactContext = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        return "MFCardView";
    }

    @NonNull
    @Override
    public MFPaymentCardView createViewInstance(@NonNull ThemedReactContext reactContext) {
        paymentCardView = new MFPaymentCardView(reactContext);
        // Looks up the SDK's WebView by its SDK resource id; it and its parent are then given
        // MATCH_PARENT width and height.
        WebView webView = paymentCardView.findViewById(R.id.webView_cardView);

        ((View) webView.getParent()).setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT));
        webView.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT));

        return paymentCardView;
    }

    @Override
    @ReactProp(name = "paymentStyle")
    public void setPaymentStyle(MFPaymentCardView view, @Nullable ReadableMap data) {

        // A null map, as when the prop is removed, falls back to a default MFCardViewStyle instead
        // of being converted.
        MFCardViewStyle handledData = data == null ? new MFCardViewStyle() : MFExtentionsKt.handleReadableMap(data, MFCardViewStyle.class);

        view.setCardStyle(handledData);

    }

    /**
     * Uses the static context from the constructor, not the view's own themed context, to find the
     * activity.
     */
    @Override
    @ReactProp(name = "showNFCReadCardIcon")
    public void setShowNFCReadCardIcon(MFPaymentCardView view, boolean showNFCReadCardIcon) {

        // NFC reading is on when the prop asks for it and an activity is attached; else it is off.
        if (showNFCReadCardIcon && reactContext.hasCurrentActivity() && reactContext.getCurrentActivity() != null) {
            view.enableCardNFC(reactContext.getCurrentActivity());
        } else {
            view.disableCardNFC();
        }

    }

}
