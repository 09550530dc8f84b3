/*
 * Drives MFModule's bridge methods through JsHost after an init call in each test and reads
 * results back from the printed lines. Calls are chained as JavaScript would chain them: ids,
 * tokens and sessions resolved by one call are parsed out and passed to the next. Each reject is
 * checked by its code prefix. Invoice events are checked at last(1), the line just before the
 * resolve they precede.
 */
package com.ralvidex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calbemex.cardview.MFCardViewManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.myfatoorah.sdk.enums.MFCountry;
import com.myfatoorah.sdk.enums.MFEnvironment;
import com.myfatoorah.sdk.enums.PlatformType;
import com.myfatoorah.sdk.views.MFSDK;
import com.myfatoorah.sdk.views.embeddedpayment.MFPaymentCardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The MFModule calls as JavaScript makes them, through the host that the app starts; quotes are
 * single in these calls, which the host's lenient JSON reading takes.
 */
@RunWith(RobolectricTestRunner.class)
public class MFModuleTest {
    /**
     * Card keys are upper-first, as JavaScript sends them.
     */
    private static final String CARD = "{'Number':'4111111111111111','ExpiryMonth':'12','ExpiryYear':'30','SecurityCode':'123','CardHolderName':'Sara'}";
    private static final String EXECUTE = "{'InvoiceValue':5,'CustomerName':'Sara'}";
    private JsHost host;

    @Before
    public void startAndInit() throws Exception {
        host = new JsHost();
        host.call("['MFModule','init','api-key','KWT','TEST']");
    }

    /** Runs a call and returns the resolved JSON; fails on anything else. */
    private JsonObject resolved(String call) throws Exception {
        host.call(call);
        String line = host.last(0);
        assertTrue(line, line.contains(" resolve {"));
        // The JSON starts at the first brace, just after the "Module.method resolve " prefix.
        return JsonParser.parseString(line.substring(line.indexOf('{'))).getAsJsonObject();
    }

    @Test
    public void initMapsCountryAndEnvironmentWithFallbacks() throws Exception {
        // Each country's code paired with LIVE must select that country and the live environment.
        for (MFCountry country : MFCountry.values()) {
            host.call("['MFModule','init','api-key','" + country.getCode() + "','LIVE']");
            assertEquals(country, MFSDK.INSTANCE.getCountry());
            assertEquals(MFEnvironment.LIVE, MFSDK.INSTANCE.getEnvironment());
        }
        // 'kwt2' matches no code from the loop above, and lower-case 'live' does not select LIVE.
        // init still resolves, with Kuwait and TEST as the fallbacks.
        host.call("['MFModule','init','api-key','kwt2','live']");
        assertEquals("MFModule.init resolve null", host.last(0));
        assertEquals(MFCountry.KUWAIT, MFSDK.INSTANCE.getCountry());
        assertEquals(MFEnvironment.TEST, MFSDK.INSTANCE.getEnvironment());
        assertEquals(PlatformType.ReactNative, MFSDK.INSTANCE.getPlatform());
    }

    @Test
    public void setUpActionBarConfiguresTheToolbar() throws Exception {
        // The arguments are a title, two color ints and the show-toolbar flag, checked below
        // against the SDK's getters.
        host.call("['MFModule','setUpActionBar','Checkout',-16777216,-1,false]");
        assertEquals("MFModule.setUpActionBar resolve null", host.last(0));
        assertEquals("Checkout", MFSDK.INSTANCE.getToolbarTitle());
        assertEquals(-16777216, MFSDK.INSTANCE.getToolbarTintColor());
        assertEquals(-1, MFSDK.INSTANCE.getToolbarTitleColor());
        assertEquals(false, MFSDK.INSTANCE.isShowToolbar());
    }

    @Test
    public void initiatePaymentResolvesMethodsForTheAmount() throws Exception {
        // The resolved methods come back with upper-first keys, so entries are read as
        // PaymentMethods, CurrencyIso and TotalAmount.
        JsonObject method = resolved("['MFModule','InitiatePayment',{'InvoiceAmount':10,'CurrencyIso':'KWD'},'en']")
                .getAsJsonArray("PaymentMethods").get(1).getAsJsonObject();
        assertEquals("KWD", method.get("CurrencyIso").getAsString());
        assertEquals(10.25, method.get("TotalAmount").getAsDouble(), 0);
    }

    @Test
    public void sentInvoiceHasAStatusAndAnUnknownKeyRejects() throws Exception {
        // The invoice id from SendPayment becomes the lookup key, and KeyType says what kind of
        // key it is.
        String invoiceId = resolved("['MFModule','SendPayment'," + EXECUTE + ",'en']").get("InvoiceId").getAsString();
        JsonObject status = resolved("['MFModule','GetPaymentStatus',{'Key':'" + invoiceId + "','KeyType':'InvoiceId'},'en']");
        assertEquals("Pending", status.get("InvoiceStatus").getAsString());
        assertEquals("Sara", status.get("CustomerName").getAsString());
        host.call("['MFModule','GetPaymentStatus',{'Key':'no-such-invoice','KeyType':'InvoiceId'},'en']");
        // An unknown key rejects with code 404.
        assertTrue(host.last(0).startsWith("MFModule.GetPaymentStatus reject 404 "));
    }

    @Test
    public void executePaymentEmitsTheInvoiceThenResolvesItsStatus() throws Exception {
        JsonObject status = resolved("['MFModule','ExecutePayment'," + EXECUTE + ",'en']");
        // The onInvoiceCreated event carries the same invoice id and is printed right before the
        // resolve.
        assertEquals("event onInvoiceCreated " + status.get("InvoiceId").getAsString(), host.last(1));
        assertEquals(5.0, status.get("InvoiceValue").getAsDouble(), 0);
    }

    @Test
    public void directPaymentTakesTheTokenOverTheCardAndRejectsWithNeither() throws Exception {
        host.call("['MFModule','ExecuteDirectPayment',{'Token':'','ExecutePaymentRequest':" + EXECUTE + "},'en']");
        // Comparing the whole output shows that nothing, not even an invoice event, was printed
        // before this reject with code 000.
        assertEquals(List.of("MFModule.init resolve null", "MFModule.ExecuteDirectPayment reject 000 Please provide Token or Card"), host.out);

        JsonObject byCard = resolved("['MFModule','ExecuteDirectPayment',{'Token':'','Card':" + CARD + ",'ExecutePaymentRequest':" + EXECUTE + "},'en']");
        // A card payment resolves with a nested PaymentStatus and a Token for the card.
        assertEquals("event onInvoiceCreated " + byCard.getAsJsonObject("PaymentStatus").get("InvoiceId").getAsString(), host.last(1));
        String token = byCard.get("Token").getAsString();

        // Sending the token along with the card resolves with that same token, so the token is
        // what gets used.
        JsonObject byToken = resolved("['MFModule','ExecuteDirectPayment',{'Token':'" + token + "','Card':" + CARD + ",'ExecutePaymentRequest':" + EXECUTE + "},'en']");
        assertEquals(token, byToken.get("Token").getAsString());
    }

    @Test
    public void savedTokenPaysUntilItIsCancelled() throws Exception {
        String token = resolved("['MFModule','ExecuteDirectPayment',{'Card':" + CARD + ",'ExecutePaymentRequest':" + EXECUTE + "},'en']")
                .get("Token").getAsString();
        // A saved token pays with only the token and an InvoiceValue, and it still emits the
        // invoice event first.
        JsonObject status = resolved("['MFModule','ExecutePaymentWithSavedToken',{'Token':'" + token + "','InvoiceValue':7},'en']");
        assertEquals("event onInvoiceCreated " + status.get("InvoiceId").getAsString(), host.last(1));

        host.call("['MFModule','cancelToken','" + token + "','en']");
        assertEquals("MFModule.cancelToken resolve true", host.last(0));
        // A second cancel of the same token rejects with 404, and so does paying with it
        // afterwards.
        host.call("['MFModule','cancelToken','" + token + "','en']");
        assertTrue(host.last(0).startsWith("MFModule.cancelToken reject 404 "));
        host.call("['MFModule','ExecutePaymentWithSavedToken',{'Token':'" + token + "','InvoiceValue':7},'en']");
        assertTrue(host.last(0).startsWith("MFModule.ExecutePaymentWithSavedToken reject 404 "));
    }

    @Test
    public void recurringPaymentIsCancelledOnce() throws Exception {
        // A RecurringType in the execute request makes the resolved status carry a RecurringId.
        String recurringId = resolved("['MFModule','ExecutePayment',{'InvoiceValue':5,'RecurringType':'Monthly'},'en']")
                .get("RecurringId").getAsString();
        host.call("['MFModule','cancelRecurringPayment','" + recurringId + "','en']");
        assertEquals("MFModule.cancelRecurringPayment resolve true", host.last(0));
        host.call("['MFModule','cancelRecurringPayment','" + recurringId + "','en']");
        assertTrue(host.last(0).startsWith("MFModule.cancelRecurringPayment reject 404 "));
    }

    @Test
    public void cardViewLoadsTheSessionThenValidatesSubmitsAndPays() throws Exception {
        // The static card view can survive from earlier tests, so it is cleared to make
        // LoadCardView reject with 009 before any view is mounted.
        MFCardViewManager.paymentCardView = null;
        host.call("['MFModule','LoadCardView',{}]");
        assertEquals("MFModule.LoadCardView reject 009 cardView must be initialized", host.last(0));

        JsonObject session = resolved("['MFModule','InitiateSession',{}]");
        // The session's country follows the KWT from init.
        assertEquals("KWT", session.get("CountryCode").getAsString());
        host.call("['view','MFCardView',{'paymentStyle':{'BackgroundColor':'#F5F5F5'}}]");
        // The resolved session JSON is passed back whole as LoadCardView's argument.
        host.call("['MFModule','LoadCardView'," + session + "]");
        assertEquals("MFModule.LoadCardView resolve CardView Loaded", host.last(0));
        host.call("['type','4111111111111111']");
        // Typing a full number emits onCardBinChanged with its first six digits.
        assertEquals("event onCardBinChanged 411111", host.last(0));

        host.call("['MFModule','Validate','en']");
        // Validate resolves a plain string, the registration id that Pay takes after the execute
        // request.
        String registrationId = host.last(0).substring("MFModule.Validate resolve ".length());
        // Submit resolves the same SessionId as the session the view was loaded with.
        assertEquals(session.get("SessionId"), resolved("['MFModule','Submit','en']").get("SessionId"));
        JsonObject status = resolved("['MFModule','Pay'," + EXECUTE + ",'" + registrationId + "','en']");
        assertEquals("event onInvoiceCreated " + status.get("InvoiceId").getAsString(), host.last(1));
    }

    @Test
    public void cardViewReadsNfcOnlyWhenAskedAndStylesByProp() throws Exception {
        MFPaymentCardView asked = (MFPaymentCardView) host.mount("MFCardView",
                JsonParser.parseString("{'showNFCReadCardIcon':true,'paymentStyle':null}").getAsJsonObject());
        assertTrue(asked.isNfcReading());
        assertEquals(0xFFFFFFFF, ((android.graphics.drawable.ColorDrawable) asked.getBackground()).getColor());
        MFPaymentCardView notAsked = (MFPaymentCardView) host.mount("MFCardView",
                JsonParser.parseString("{'showNFCReadCardIcon':false}").getAsJsonObject());
        assertFalse(notAsked.isNfcReading());
    }
}
