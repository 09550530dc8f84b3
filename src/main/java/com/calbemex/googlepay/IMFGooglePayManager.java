/*
 * Declares the three integer props JavaScript sets on the Google Pay button: type, theme and
 * corner radius.
 */
package com.calbemex.googlepay;

import com.facebook.react.uimanager.annotations.ReactProp;

public interface IMFGooglePayManager {

    @ReactProp(name = "type")
    void SetType(MFGooglePayButton mfGooglePayView, int type);

    @ReactProp(name = "theme")
    void SetTheme(MFGooglePayButton mfGooglePayView, int theme);

    @ReactProp(name = "radius")
    void SetCornerRadius(MFGooglePayButton mfGooglePayView, int radius);
}
