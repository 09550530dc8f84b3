/*
 * Gathers compile-time constants in one place: a request code, two URLs, two event names and three
 * module names, each static final, so callers read them without creating an instance.
 */
package com.calbemex.utils;

public class MFConstants {
    public static final int GooglePayRequestCODE = 991;
    public static final String ERROR_URL = "https://myfatooraherror.com/";
    public static final String CALL_BACK_URL = "https://myfatoorah.com/";
    public static final String CardBinChangedEventName = "onCardBinChanged";
    public static final String InvoiceCreatedEventName = "onInvoiceCreated";
    public static final String MFModuleNAME = "MFModule";
    public static final String MFCardViewModuleNAME = "MFCardView";
    public static final String MFGooglePayButtonModuleNAME = "MFGooglePayButton";
}
