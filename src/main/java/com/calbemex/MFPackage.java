/*
 * Registers the native side with React Native: two native modules, MFModule and
 * GooglePayButtonConstantsModule, and two view managers, one for the embedded card form and one
 * for the Google Pay button.
 */
package com.calbemex;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.calbemex.cardview.MFCardViewManager;
import com.calbemex.googlepay.GooglePayButtonConstantsModule;
import com.calbemex.googlepay.MFGooglePayManager;
import com.calbemex.sdkhelper.MFModule;

import java.util.ArrayList;
import java.util.List;

public class MFPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new MFModule(reactContext));
        modules.add(new GooglePayButtonConstantsModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Each manager's constructor stores reactContext in a static field of its class, so every
        // call here replaces the context those managers use.
        List<ViewManager> viewManagers = new ArrayList<>();
        viewManagers.add(new MFCardViewManager(reactContext));
        viewManagers.add(new MFGooglePayManager(reactContext));
        return viewManagers;
    }
}
