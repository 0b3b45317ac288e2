/*
 * Reads a user profile from node.data of a 200 response into public fields and builds a new
 * SubscriptionInfo holding coins, rank and, when a subscription object is present, its plan
 * details. The subscribed state is saved through SubscriptionInfo in both cases, and a coin-paid
 * plan also sets the coin-subscribed preference. A JSON error becomes a FetchException in place of
 * a false return.
 */
package app.network.response;

import java.util.List;
import java.util.Map;

import app.auth.prefs.SubscriptionInfo;
import app.net.ApiResponse;
import app.net.FetchException;
import app.prefs.AppPreferences;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApiResponse directly in place of extending BaseResponseHandler, so
 * BaseResponseHandler's header and 421 processing are not part of this class.
 */
public class UserProfileHandler implements ApiResponse {

    public SubscriptionInfo account;
    public String userId, firstName, lastName, email, profilePicUrl;


    @Override
    public boolean onResponse(int status, String response, Map<String, List<String>> headers) throws FetchException {

        String responseLog = "============Response Text=======" + response + "======Status code====" + status;

        String responseLogCopy = "============Response Text=======" + response + "======Status code====" + status;

        if (status == 200) {
            try {
                JSONObject payload = new JSONObject(response).getJSONObject("node");
               
                JSONObject data = payload.getJSONObject("data");

                userId = data.optString("userId");
                firstName = data.optString("firstName");
                lastName = data.optString("lastName");
                profilePicUrl = data.optString("profilePicUrl");
                email = data.optString("email");
                data.optString("mobile");
                account = new SubscriptionInfo();

                // optInt yields 0 when the key is missing or not numeric.
                int userCoins = data.optInt("userCoins");
                int userRank = data.optInt("userRank");

                account.coins = userCoins;
                account.setRank(userRank);

                JSONObject subscription = data.optJSONObject("subscription");
                if (subscription != null) {
                    String planId = subscription.optString("type");
                    String endDate = subscription.optString("finishdate");
                    String renewDate = subscription.optString("renewdate");
                    String startDate = subscription.optString("startdate");
                    String planStatus = subscription.optString("status");

                    String price = subscription.optString("plan_price");
                    String currency = subscription.optString("unit");
                    String paymentType = subscription.optString("payment_type");


                    account.planId = planId;
                    account.renewDate = renewDate;
                    account.startDate = startDate;
                    account.endDate = endDate;
                    // Any subscription object marks the account subscribed, whatever its status
                    // value says; the status is stored separately afterwards.
                    account.saveSubscribedState(true);
                    account.setStatus(planStatus);
                    account.price = price;
                    account.currency = currency;
                    account.paymentType = paymentType;


                    // The match ignores case; this handler only ever sets the coin flag to true
                    // and never clears it.
                    if (paymentType != null && paymentType.equalsIgnoreCase("Redeem with coins")) {
                        AppPreferences.instance.setCoinSubscribed(true);
                    }

                } else {
                    account.saveSubscribedState(false);

                }

                return true;
            } catch (JSONException e) {

                // Carries ERROR_CODE_11, the status and the raw body, so a missing node or data
                // reaches the caller as an exception, not as false.
                throw new FetchException(e.getMessage(), FetchException.ERROR_CODE_11, status, response);
            }
        }

        return false;
    }

}
