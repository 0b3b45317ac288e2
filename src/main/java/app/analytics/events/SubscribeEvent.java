/*
 * Reports AF_SUBSCRIBE with a subscription's revenue, currency, start and expiry dates, period and
 * method, all held as strings exactly as the caller gave them. getAttributes copies them into a
 * new map under upper-case keys, and the revenue and currency keys carry an AF_ prefix. No value
 * is parsed, checked or formatted here.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

public class SubscribeEvent implements AnalyticsEvent{

    /**
     * Held as a string, so any number formatting is up to the caller.
     */
    public String revenue;
    public String currency;
    public String startDate;
    public String expirationDate;
    public String subscriptionPeriod;
    public String subscriptionMethod;

    public SubscribeEvent(String revenue, String currency, String startDate, String expirationDate, String subscriptionPeriod, String subscriptionMethod) {
        this.revenue = revenue;
        this.currency = currency;
        this.startDate = startDate;
        this.expirationDate = expirationDate;
        this.subscriptionPeriod = subscriptionPeriod;
        this.subscriptionMethod = subscriptionMethod;
    }

    @Override
    public Map<String, Object> getAttributes() {
        Map<String, Object> params = new HashMap<>();
        params.put("AF_REVENUE", revenue);
        params.put("AF_CURRENCY", currency);
        params.put("START_DATE", startDate);
        params.put("EXPIRATION_DATE", expirationDate);
        params.put("SUBSCRIPTION_PERIOD", subscriptionPeriod);
        params.put("SUBSCRIPTION_METHOD", subscriptionMethod);

        return params;
    }

    @Override
    public EventType getType() {
        return EventType.AF_SUBSCRIBE;
    }

}
