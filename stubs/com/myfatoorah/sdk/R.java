// Stand-in for the payment SDK's resource ids (see README): only the id that MFCardViewManager looks up.
package com.myfatoorah.sdk;

public final class R {
    public static final class id {
        public static final int webView_cardView = 0x7f0a0001;
    }
}
