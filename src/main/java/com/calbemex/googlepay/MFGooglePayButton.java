/*
 * Android frame that holds exactly one Google Pay PayButton. The three setters only store values.
 * addButton then builds a new PayButton from whatever is stored at that moment, so the setters
 * must run before it for a change to show. getButton gives the current PayButton, which the host's
 * click and the tests reach through.
 */
package com.calbemex.googlepay;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.gms.wallet.button.ButtonOptions;
import com.google.android.gms.wallet.button.PayButton;

/**
 * Holds Google Pay's button. The type, theme and radius props are kept until addButton builds the
 * button with them.
 */
public class MFGooglePayButton extends FrameLayout {

    /**
     * Type, theme and radius stay 0 until their setters run, and a later setter alone does not
     * rebuild the button.
     */
    private int type;
    private int theme;
    private int cornerRadius;
    private PayButton button;

    public MFGooglePayButton(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Replaces any earlier button, so each props update shows the latest type, theme and radius.
     */
    public void addButton() {
        removeAllViews();
        button = new PayButton(getContext());
        button.initialize(ButtonOptions.newBuilder()
                .setButtonType(type)
                .setButtonTheme(theme)
                .setCornerRadius(cornerRadius)
                .build());
        // After removeAllViews, the new PayButton is the frame's only child.
        addView(button);
    }

    /**
     * Null until the first addButton.
     */
    @Nullable
    public PayButton getButton() {
        return button;
    }
}
