/*
 * Reports SUBSCRIBED_BY_COINS with a start date, an expiry date and a period, all as strings.
 * getAttributes uses the same upper-case keys as SubscribeEvent for these three but has no
 * revenue, currency or method entries.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

public class SubscribedByCoinsEvent implements AnalyticsEvent {

    public String startDate;
    public String expirationDate;
    public String subscriptionPeriod;


    /**
     * Values are stored as given, with no date parsing and no null check.
     */
    public SubscribedByCoinsEvent(String startDate, String expirationDate, String subscriptionPeriod) {
        this.startDate = startDate;
        this.expirationDate = expirationDate;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    @Override
    public Map<String, Object> getAttributes() {
        Map<String, Object> params = new HashMap<>();
        params.put("START_DATE", startDate);
        params.put("EXPIRATION_DATE", expirationDate);
        params.put("SUBSCRIPTION_PERIOD", subscriptionPeriod);
        return params;
    }

    @Override
    public EventType getType() {
        return EventType.SUBSCRIBED_BY_COINS;
    }

}
