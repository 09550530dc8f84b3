// Stand-in for Google Pay's button options (play-services-wallet is not served; see README).
package com.google.android.gms.wallet.button;

public class ButtonOptions {
    int buttonType = ButtonConstants.ButtonType.BUY;
    int buttonTheme = ButtonConstants.ButtonTheme.DARK;
    int cornerRadius;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final ButtonOptions options = new ButtonOptions();

        public Builder setButtonType(int buttonType) {
            options.buttonType = buttonType;
            return this;
        }

        public Builder setButtonTheme(int buttonTheme) {
            options.buttonTheme = buttonTheme;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            options.cornerRadius = cornerRadius;
            return this;
        }

        public ButtonOptions build() {
            return options;
        }
    }
}
