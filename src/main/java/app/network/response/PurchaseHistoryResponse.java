/*
 * Parses a purchase history response into subscription and rental lists plus the last purchase
 * date. onResponse reads node, then passes the data object's subscription and rent arrays to
 * parseSubscriptions and parseRentals, which map each element into a ContentSummary or
 * PlaybackInfo carrying a ContentRef built from its payment object. Both parsers return whatever
 * they built before an error, so a list can be partial.
 */
package app.network.response;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.content.model.ContentRef;
import app.content.model.ContentSummary;
import app.content.model.PlaybackInfo;
import app.net.FetchException;

public class PurchaseHistoryResponse extends BaseResponseHandler {

    /**
     * Null until a 200 response has a data object; after that a list, possibly empty.
     */
    public ArrayList<ContentSummary> subscriptions;
    public ArrayList<PlaybackInfo> rentals;
    /**
     * Empty string when the field is missing; set even when data is absent.
     */
    public String lastPurchasedDate;

    @Override
    public boolean onResponse(int statusCode, String response, Map<String, List<String>> headers) throws FetchException {
        super.onResponse(statusCode, response, headers);

        String statusText = " ====Response ==== "  + response + " ===Status=== " +statusCode;
        boolean result = statusCode == HttpURLConnection.HTTP_OK;

              if(result){

                  try {
                      JSONObject node = new JSONObject(response).getJSONObject("node");
                      this.lastPurchasedDate = node.optString("last_purchased_date");
                      try {
                          JSONObject data = node.optJSONObject("data");
                          // No data object counts as success, with both lists left as they were.
                          if(data == null){
                              return true;
                          }

                          JSONArray subscription = data.optJSONArray("subscription");
                          JSONArray rent = data.optJSONArray("rent");

                          // A null array makes the parser fail inside its own try block and return
                          // an empty list, so a missing subscription or rent key gives an empty
                          // list, not null.
                          this.subscriptions = parseSubscriptions(subscription);
                          this.rentals = parseRentals(rent);

                      } catch (Exception e){
                          // This catch takes any exception, so failures here still return the
                          // status-based result.
                          e.printStackTrace();
                      }

                  } catch (JSONException e) {
                      e.printStackTrace();
                  }

              }

        return result;
    }

    /**
     * Builds one ContentSummary per element in array order. Any exception, including a missing
     * payment object or a null array, stops the loop and returns the entries built so far.
     * Example: three elements where the second lacks payment give a list with one entry.
     */
    public final ArrayList<ContentSummary> parseSubscriptions(JSONArray subs){

        ArrayList<ContentSummary> purchases = new ArrayList<>();

        try{

            int n = subs.length();

            for(int i = 0; i< n; i++) {
                JSONObject jsonObject = subs.optJSONObject(i);
                String id = jsonObject.optString("id");
                String title = jsonObject.optString("title");
                String price = jsonObject.optString("price");
                String unit = jsonObject.optString("unit");
                String type = jsonObject.optString("type");
                String renew = jsonObject.optString("renew");
                String purchasedOn = jsonObject.optString("purchasedOn");
                String expiryOn = jsonObject.optString("expiryOn");
                String coins = jsonObject.optString("coins");
                String order_id = jsonObject.optString("order_id");

                JSONObject payment = jsonObject.getJSONObject("payment");
               String pid = payment.optString("id");
                String ptype = payment.optString("type");
                String ptitle = payment.optString("title");
                // ContentRef takes id, title, type in that order, so the payment title comes
                // before its type.
                ContentRef paymentId = new ContentRef(pid,ptitle,ptype);

                ContentSummary history = new ContentSummary(id, title,price, unit, type, renew, purchasedOn, expiryOn, coins, order_id, paymentId);

                purchases.add(history);

            }

        } catch (Exception e){
           e.printStackTrace();
        }

        return purchases;
    }
    /**
     * Works like parseSubscriptions, adding content_id, content_title and the first image URL to
     * each PlaybackInfo. A missing image array throws from getJSONArray and ends the loop, just
     * like a missing payment.
     */
    public final ArrayList<PlaybackInfo> parseRentals(JSONArray rents){

        ArrayList<PlaybackInfo> purchases = new ArrayList<>();

        try{

            int n = rents.length();

            for(int i = 0; i< n; i++) {
                JSONObject jsonObject = rents.optJSONObject(i);
                String id = jsonObject.optString("id");
                String title = jsonObject.optString("title");
                String price = jsonObject.optString("price");
                String unit = jsonObject.optString("unit");
                String type = jsonObject.optString("type");
                String renew = jsonObject.optString("renew");
                String purchasedOn = jsonObject.optString("purchasedOn");
                String expiryOn = jsonObject.optString("expiryOn");
                String coins = jsonObject.optString("coins");
                String order_id = jsonObject.optString("order_id");

                JSONObject payment = jsonObject.getJSONObject("payment");
                String pid = payment.optString("id");
                String ptype = payment.optString("type");
                String ptitle = payment.optString("title");
                ContentRef paymentId = new ContentRef(pid, ptitle,ptype);

                String content_id = jsonObject.optString("content_id");
                String content_title = jsonObject.optString("content_title");
                JSONArray image = jsonObject.getJSONArray("image");
                // An empty image array gives an empty img; only the first element's image field is
                // used.
                String img = (image != null && image.length() > 0) ? image.getJSONObject(0).optString("image") : "";

                PlaybackInfo history = new PlaybackInfo(id, title, price, unit, type, renew, purchasedOn, expiryOn, coins, order_id, paymentId, content_id, content_title, img);

                purchases.add(history);

            }

        } catch (Exception e){
            e.printStackTrace();
        }

        return purchases;
    }
}
