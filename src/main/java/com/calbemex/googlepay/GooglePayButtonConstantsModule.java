/*
 * Builds the two maps that JavaScript reads as this module's constants, ButtonType and
 * ButtonTheme. constantsOf fills each map by reflection over one of Google Pay's constant holders,
 * keyed by field name, so the key DONATE holds ButtonConstants.ButtonType.DONATE's int. A constant
 * that Google Pay adds shows up without any change here.
 */
package com.calbemex.googlepay;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.google.android.gms.wallet.button.ButtonConstants;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Exports Google Pay's button types and themes, the values that MFGooglePayButton's type and theme
 * props take, read from Google Pay's own constants.
 */
public class GooglePayButtonConstantsModule extends ReactContextBaseJavaModule {

    public GooglePayButtonConstantsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        // JavaScript looks the module up by this name, and JsHost files it under the same key.
        return "GooglePayButtonConstantsModule";
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put("ButtonType", constantsOf(ButtonConstants.ButtonType.class));
        constants.put("ButtonTheme", constantsOf(ButtonConstants.ButtonTheme.class));
        return constants;
    }

    private static Map<String, Object> constantsOf(Class<?> constantsClass) {
        Map<String, Object> values = new HashMap<>();
        for (Field field : constantsClass.getFields()) {
            try {
                // getInt(null) reads a static field. Every public field of the class, inherited
                // ones included, must be a static int, or this line throws.
                values.put(field.getName(), field.getInt(null));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return values;
    }
}
