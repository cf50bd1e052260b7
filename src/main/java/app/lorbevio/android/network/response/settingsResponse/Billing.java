package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class Billing implements Serializable {
    /**
     * subscription_add_ons stays null if the reply omits it, so check it before reading.
     */
    public SubscriptionAddOns subscription_add_ons;

    public SubscriptionAddOns getSubscription_add_ons() { return subscription_add_ons; }
}
