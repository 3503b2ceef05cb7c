// Stand-in for the push-notification SDK: records the settings, sends nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    /**
     * Ignores the context; unlike OneSignal, init() below only sets a flag and registers nothing.
     */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        OSInFocusDisplayOption display;
        boolean unsubscribeWhenDisabled;
        boolean started;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            display = option;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            unsubscribeWhenDisabled = unsubscribe;
            return this;
        }

        public void init() {
            started = true;
        }
    }
}
