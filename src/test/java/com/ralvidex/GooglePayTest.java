/*
 * Covers the Google Pay button and payment flow through JsHost after init. It checks the exported
 * type and theme constants, how mounted and updated props rebuild the button, and the two helpers
 * a click drives. SetupGooglePayHelper pays the invoice, while SetupGooglePayTokenHelper resolves
 * only Google Pay's token.
 */
package com.ralvidex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.calbemex.googlepay.MFGooglePayButton;
import com.calbemex.googlepay.MFGooglePayManager;
import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.google.android.gms.wallet.button.ButtonConstants;
import com.google.android.gms.wallet.button.PayButton;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {
    private static final String REQUEST = "{'TotalPrice':'5.000','MerchantId':'merchant-1','MerchantName':'Shop','CountryCode':'KW','CurrencyIso':'KWD'}";
    /**
     * Google Pay's result, fed in as activity result extras. JsHost stores the nested paymentData
     * object as its JSON text, and the token inside is what the token helper resolves.
     */
    private static final String ANSWER = "{'paymentData':{'paymentMethodData':{'tokenizationData':{'token':'google-pay-token'}}}}";
    private JsHost host;

    @Before
    public void startAndInit() throws Exception {
        host = new JsHost();
        // Each test starts from an initialized module, so payment calls do not fail for lack of
        // setup.
        host.call("['MFModule','init','api-key','KWT','TEST']");
    }

    private MFGooglePayButton mount(String props) {
        return (MFGooglePayButton) host.mount("MFGooglePayButton", JsonParser.parseString(props).getAsJsonObject());
    }

    @Test
    public void buttonIsBuiltWithTheExportedTypeThemeAndRadius() {
        Map<String, Object> constants = ((BaseJavaModule) host.modules.get("GooglePayButtonConstantsModule")).getConstants();
        assertEquals(ButtonConstants.ButtonType.DONATE, ((Map<?, ?>) constants.get("ButtonType")).get("DONATE"));
        assertEquals(ButtonConstants.ButtonTheme.LIGHT, ((Map<?, ?>) constants.get("ButtonTheme")).get("LIGHT"));

        MFGooglePayButton first = mount("{'type':4,'theme':2,'radius':8}");
        MFGooglePayButton second = mount("{'type':1,'theme':1,'radius':0}");
        // The update carries no theme, so the first button keeps theme 2 from mounting while its
        // type and radius change to 6 and 12.
        host.viewManagers.get("MFGooglePayButton").updateProperties(first,
                new ReactStylesDiffMap(JsHost.map(JsonParser.parseString("{'type':6,'radius':12}").getAsJsonObject())));

        PayButton button = first.getButton();
        assertEquals("Pay with Google Pay", button.getText().toString());
        assertEquals(Color.WHITE, ((GradientDrawable) button.getBackground()).getColor().getDefaultColor());
        assertEquals(12, ((GradientDrawable) button.getBackground()).getCornerRadius(), 0);
        assertEquals("Buy with Google Pay", second.getButton().getText().toString());
    }

    @Test
    public void clickPaysThroughGooglePayThenTheTokenHelperTakesOver() throws Exception {
        // The static button reference survives from earlier tests, so it is cleared to reach the
        // rejections with code 010.
        MFGooglePayManager.googlePayButton = null;
        host.call("['MFModule','SetupGooglePayHelper','en'," + REQUEST + "]");
        assertEquals("MFModule.SetupGooglePayHelper reject 010 googlePayButton must be initialized", host.last(0));
        host.call("['MFModule','SetupGooglePayTokenHelper'," + REQUEST + "]");
        assertEquals("MFModule.SetupGooglePayTokenHelper reject 010 googlePayButton must be initialized", host.last(0));

        MFGooglePayButton button = mount("{'type':1,'theme':1,'radius':4}");
        host.call("['MFModule','SetupGooglePayHelper','en'," + REQUEST + "]");
        host.call("['click']");
        // The click starts Google Pay for a result with request code 991, the code that the
        // activityResult lines below send back.
        assertEquals(991, shadowOf(host.activity).getNextStartedActivityForResult().requestCode);
        // Result code -1 is Activity.RESULT_OK. The invoice event is printed just before the
        // resolve, as last(1) and last(0) show.
        host.call("['activityResult',991,-1," + ANSWER + "]");
        assertTrue(host.last(1).startsWith("event onInvoiceCreated "));
        assertTrue(host.last(0), host.last(0).startsWith("MFModule.SetupGooglePayHelper resolve {\"InvoiceId\":"));

        host.call("['MFModule','SetupGooglePayTokenHelper'," + REQUEST + "]");
        // Clicking the PayButton directly has the same effect as the host's click line.
        button.getButton().performClick();
        host.call("['activityResult',991,-1," + ANSWER + "]");
        assertEquals("MFModule.SetupGooglePayTokenHelper resolve google-pay-token", host.last(0));

        host.call("['MFModule','SetupGooglePayTokenHelper'," + REQUEST + "]");
        host.call("['click']");
        // Result code 0 is Activity.RESULT_CANCELED with no extras, and the token helper then
        // rejects with code 499.
        host.call("['activityResult',991,0,{}]");
        assertTrue(host.last(0).startsWith("MFModule.SetupGooglePayTokenHelper reject 499 "));
    }
}
