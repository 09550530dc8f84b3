// Stand-in for Google Pay's button constants (play-services-wallet is not served; see README).
package com.google.android.gms.wallet.button;

public final class ButtonConstants {

    public @interface ButtonType {
        int BUY = 1;
        int BOOK = 2;
        int CHECKOUT = 3;
        int DONATE = 4;
        int ORDER = 5;
        int PAY = 6;
        int SUBSCRIBE = 7;
        int PLAIN = 8;
    }

    public @interface ButtonTheme {
        int DARK = 1;
        int LIGHT = 2;
    }
}
