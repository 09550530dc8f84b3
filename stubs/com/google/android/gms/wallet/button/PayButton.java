// Stand-in for Google Pay's button (play-services-wallet is not served; see README): one solid
// shape in the theme's colour, with the type's word on it and its corners at the radius.
package com.google.android.gms.wallet.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;

public class PayButton extends Button {
    private static final String[] WORDS = {"Google Pay", "Buy with Google Pay", "Book with Google Pay",
            "Checkout with Google Pay", "Donate with Google Pay", "Order with Google Pay", "Pay with Google Pay",
            "Subscribe with Google Pay", "Google Pay"};

    public PayButton(Context context) {
        super(context);
    }

    /**
     * This stub draws a plain filled shape with a line of text, unlike Google Pay's button, which
     * shows Google's branded button artwork.
     */
    public void initialize(ButtonOptions options) {
        boolean light = options.buttonTheme == ButtonConstants.ButtonTheme.LIGHT;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(light ? Color.WHITE : Color.BLACK);
        shape.setStroke(1, Color.GRAY);
        shape.setCornerRadius(options.cornerRadius);
        setBackground(shape);
        setTextColor(light ? Color.BLACK : Color.WHITE);
        setText(WORDS[options.buttonType > 0 && options.buttonType < WORDS.length ? options.buttonType : 0]);
    }
}
