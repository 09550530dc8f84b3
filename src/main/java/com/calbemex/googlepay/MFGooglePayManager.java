/*
 * Exposes MFGooglePayButton to JavaScript as "MFGooglePayButton". The three prop setters pass
 * their integers straight to the button. The setters never call addButton; the manager calls it
 * once per update batch, after the setters have run.
 */
package com.calbemex.googlepay;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class MFGooglePayManager extends SimpleViewManager<MFGooglePayButton> implements IMFGooglePayManager {

    /**
     * Holds the most recently created button; each createViewInstance call overwrites it.
     */
    public static MFGooglePayButton googlePayButton;
    public static ReactApplicationContext reactContext;

    public MFGooglePayManager(ReactApplicationContext reactContext) {
        MFGooglePayManager.reactContext = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        return "MFGooglePayButton";
    }

    @Override
    protected void onAfterUpdateTransaction(@NonNull MFGooglePayButton view) {
        // React Native calls this after it has applied every changed prop of an update, including
        // the first, so addButton runs with type, theme and radius already in place.
        super.onAfterUpdateTransaction(view);
        view.addButton();
    }

    @NonNull
    @Override
    public MFGooglePayButton createViewInstance(@NonNull ThemedReactContext reactContext) {
        googlePayButton = new MFGooglePayButton(reactContext);
        return googlePayButton;
    }

    @Override
    @ReactProp(name = "type")
    public void SetType(MFGooglePayButton mfGooglePayView, int type) {
        mfGooglePayView.setType(type);
    }

    @Override
    @ReactProp(name = "theme")
    public void SetTheme(MFGooglePayButton mfGooglePayView, int theme) {
        mfGooglePayView.setTheme(theme);
    }

    @Override
    @ReactProp(name = "radius")
    public void SetCornerRadius(MFGooglePayButton mfGooglePayView, int radius) {
        mfGooglePayView.setCornerRadius(radius);
    }
}
