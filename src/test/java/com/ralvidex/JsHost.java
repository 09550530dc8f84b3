/*
 * The constructor reaches the app's packages through reflection and registers their native modules
 * and view managers by name. It then starts an Activity and resumes the context with it. call
 * parses one JSON array per line and routes it to mount, to a user or device action, or to invoke,
 * which finds the @ReactMethod and converts arguments. Promises and events go through print, so
 * out holds the session in order for last to read back.
 */
package com.ralvidex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.calbemex.googlepay.MFGooglePayButton;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.myfatoorah.sdk.views.embeddedpayment.MFPaymentCardView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for React Native's host, whose JS runtime cannot run here. It takes calls as JavaScript
 * makes them (one JSON array each), runs them through the packages of the app that Robolectric
 * started, and prints every resolve, reject and device event, in order.
 */
public class JsHost {
    /**
     * Every printed line, oldest first.
     */
    public final List<String> out = new ArrayList<>();
    public final Map<String, NativeModule> modules = new HashMap<>();
    public final Map<String, ViewManager> viewManagers = new HashMap<>();
    /**
     * Holds the latest mounted view for each manager name. click and type act on these, so a
     * second mount under the same name takes over.
     */
    public final Map<String, View> views = new HashMap<>();
    public final ReactApplicationContext context;
    public final Activity activity;
    /**
     * View tags start at 1 and rise with each mount, so no two views share a tag.
     */
    private int nextTag = 1;

    @SuppressWarnings("unchecked")
    public JsHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        context = new ReactApplicationContext(app) {
            @Override
            public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
                // Every JS module requested gets this emitter, so a device event prints as "event
                // name data". Requesting any other interface fails at the cast.
                DeviceEventManagerModule.RCTDeviceEventEmitter emitter = (name, data) -> print("event " + name + " " + bridged(data));
                return jsInterface.cast(emitter);
            }
        };
        // React Native's own host reads the packages through this protected method.
        Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
        getPackages.setAccessible(true);
        // Reading the started app's host means the packages tested are exactly the ones
        // MainApplication lists.
        for (ReactPackage reactPackage : (List<ReactPackage>) getPackages.invoke(((ReactApplication) app).getReactNativeHost())) {
            reactPackage.createNativeModules(context).forEach(module -> modules.put(module.getName(), module));
            for (ViewManager manager : reactPackage.createViewManagers(context)) {
                viewManagers.put(manager.getName(), manager);
            }
        }
        // The Activity is created and resumed first, so onHostResume makes it the context's
        // current activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(activity);
    }

    /**
     * Runs one line: ["Module","method",args...], ["view","Name",{props}], or what the user and the
     * device do: ["click"] on the Google Pay button, ["type","4111..."] into the card form, and
     * ["activityResult",requestCode,resultCode,{extras}].
     */
    public void call(String line) throws Exception {
        JsonArray call = JsonParser.parseString(line).getAsJsonArray();
        String target = call.get(0).getAsString();
        if (target.equals("view")) {
            mount(call.get(1).getAsString(), call.get(2).getAsJsonObject());
        } else if (target.equals("click")) {
            ((MFGooglePayButton) views.get("MFGooglePayButton")).getButton().performClick();
        } else if (target.equals("type")) {
            ((MFPaymentCardView) views.get("MFCardView")).typeCardNumber(call.get(1).getAsString());
        } else if (target.equals("activityResult")) {
            Intent data = new Intent();
            // Extras are all strings: primitives go in as their text and objects as their JSON, so
            // paymentData becomes a single string extra.
            call.get(3).getAsJsonObject().entrySet().forEach(extra -> data.putExtra(extra.getKey(),
                    extra.getValue().isJsonPrimitive() ? extra.getValue().getAsString() : extra.getValue().toString()));
            // The context hands the result to the activity event listeners registered with it.
            context.onActivityResult(activity, call.get(1).getAsInt(), call.get(2).getAsInt(), data);
        } else {
            // Any other first element must be a module name registered in the constructor.
            invoke(modules.get(target), call);
        }
        // Idling the main looper runs the work the call posted, so its resolve, reject or event is
        // in out before the next line runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates a view with its props as React Native's UI manager does, and adds it to the screen. */
    @SuppressWarnings("unchecked")
    public View mount(String name, JsonObject props) {
        // createView applies the initial props through the manager's setters, as React Native's UI
        // manager would on first render.
        View view = viewManagers.get(name).createView(nextTag++, new ThemedReactContext(context, activity),
                new ReactStylesDiffMap(map(props)), null, null);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        views.put(name, view);
        return view;
    }

    private void invoke(NativeModule module, JsonArray call) throws Exception {
        // Names such as MFModule.init become the prefix of every resolve and reject line.
        String name = module.getName() + "." + call.get(1).getAsString();
        // There is no break, so every @ReactMethod overload with this name is invoked with the
        // same line.
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(call.get(1).getAsString()) && method.isAnnotationPresent(ReactMethod.class)) {
                Class<?>[] types = method.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // JSON slots follow parameter index from element 2, and the Promise uses up
                    // its own slot. Trailing slots that are absent become JSON null, then Java
                    // null.
                    JsonElement arg = i + 2 < call.size() ? call.get(i + 2) : JsonNull.INSTANCE;
                    args[i] = types[i] == Promise.class ? promise(name) : argument(types[i], arg);
                }
                method.invoke(module, args);
            }
        }
    }

    private static Object argument(Class<?> type, JsonElement arg) {
        if (arg.isJsonNull()) {
            return null;
        } else if (type == ReadableMap.class) {
            return map(arg.getAsJsonObject());
        } else if (type == int.class || type == Integer.class) {
            return arg.getAsInt();
        } else if (type == boolean.class || type == Boolean.class) {
            return arg.getAsBoolean();
        }
        // The declared parameter type decides the conversion. Any type not matched above gets the
        // JSON value's string form.
        return arg.getAsString();
    }

    /** A map as React Native 0.73 hands it over: numbers as doubles, and it prints as JSON. */
    public static JavaOnlyMap map(JsonObject json) {
        // toString gives the source JSON because handleReadableMap works from the map's text, as
        // MFExtentionsTest's wrapped map shows.
        JavaOnlyMap map = new JavaOnlyMap() {
            @Override
            public String toString() {
                return json.toString();
            }
        };
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonObject()) {
                map.putMap(entry.getKey(), map(value.getAsJsonObject()));
            } else if (value.isJsonArray()) {
                // Gson reads array numbers as Double too, so [1,2] arrives as 1.0 and 2.0.
                map.putArray(entry.getKey(), JavaOnlyArray.from(new Gson().fromJson(value, List.class)));
            } else if (value.isJsonNull()) {
                map.putNull(entry.getKey());
            } else if (value.getAsJsonPrimitive().isBoolean()) {
                map.putBoolean(entry.getKey(), value.getAsBoolean());
            } else if (value.getAsJsonPrimitive().isNumber()) {
                // Example: an InvoiceValue of 5 reads back from the map as 5.0.
                map.putDouble(entry.getKey(), value.getAsDouble());
            } else {
                map.putString(entry.getKey(), value.getAsString());
            }
        }
        return map;
    }

    /** Settles as React Native's PromiseImpl does, printing instead of calling into JavaScript. */
    private Promise promise(String name) {
        // resolve prints its first argument after bridged checks it, so resolve(null) prints
        // "resolve null", as init's line shows.
        return new PromiseImpl(args -> print(name + " resolve " + bridged(args[0])), null) {
            @Override
            public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
                // The throwable and userInfo are dropped, so each reject line holds just the code
                // and message.
                print(name + " reject " + code + " " + message);
            }
        };
    }

    /** The bridge hands JavaScript only these types, and fails on anything else. */
    private static Object bridged(Object value) {
        if (value == null || value instanceof Boolean || value instanceof Integer || value instanceof Double
                || value instanceof Float || value instanceof String || value instanceof ReadableMap
                || value instanceof ReadableArray) {
            return value;
        }
        // Throwing here fails a test at the point where a resolve or event would hand over a type
        // outside the list, such as a Long.
        throw new RuntimeException("Cannot convert argument of type " + value.getClass());
    }

    /** What was printed, counting back from the last line (0). */
    public String last(int back) {
        // Asking further back than the first line throws IndexOutOfBoundsException.
        return out.get(out.size() - 1 - back);
    }

    private void print(String line) {
        out.add(line);
        // The console copy gives a readable transcript when Example runs a calls file.
        System.out.println(line);
    }
}
