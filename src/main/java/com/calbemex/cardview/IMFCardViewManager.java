/*
 * Declares the two props JavaScript can set on the card view: a style map and a flag for the NFC
 * card-reading icon.
 */
package com.calbemex.cardview;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.myfatoorah.sdk.views.embeddedpayment.MFPaymentCardView;

public interface IMFCardViewManager {

    @ReactProp(name = "paymentStyle")
    void setPaymentStyle(MFPaymentCardView view, ReadableMap paymentStyle);

    @ReactProp(name = "showNFCReadCardIcon")
    void setShowNFCReadCardIcon(MFPaymentCardView view, boolean showNFCReadCardIcon);

}
