/*
 * Holds the purchase details while a user-id request is in flight and acts on its result. A
 * request error, or an empty or literal "null" user id, calls onUserIdFailed on the host activity.
 * A valid id first stores mode WITH_USER_ID, the purchase title and the content id and title on
 * the activity. It then calls startPurchase with the id, the content id, both extras, false and
 * the title.
 */
package com.ixtania.movies.presentation;

import android.text.TextUtils;

import com.ixtania.movies.network.base.Request;
import com.ixtania.movies.network.base.PurchaseFailure;
import com.ixtania.movies.network.base.ResponseListener;
import com.ixtania.movies.model.GetUserIdModel;
import com.ixtania.movies.model.IModel;

final class UserIdResponseListener
        implements ResponseListener<IModel> {

    final String contentId;
    final String contentTitle;
    final String extra1;
    final String extra2;
    final IxtaniaBaseActivity hostActivity;
    final String purchaseTitle;

    UserIdResponseListener(IxtaniaBaseActivity hostActivity, String purchaseTitle, String contentId,
                           String contentTitle, String extra1, String extra2) {
        this.hostActivity = hostActivity;
        this.purchaseTitle = purchaseTitle;
        this.contentId = contentId;
        this.contentTitle = contentTitle;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    @Override
    public final void onError(Request<IModel> request,
                              PurchaseFailure failure) {
        hostActivity.onUserIdFailed();
    }

    @Override
    public final void onSuccess(Request<IModel> request, IModel model) {
        // A model of any other type is ignored, so neither the failure path nor a purchase is
        // started.
        if (model instanceof GetUserIdModel) {
            String userId = ((GetUserIdModel) model).getUserId();
            // equalsIgnoreCase also rejects "NULL" and "Null".
            if (TextUtils.isEmpty(userId) || userId.equalsIgnoreCase("null")) {
                hostActivity.onUserIdFailed();
            } else {
                // These fields are set before startPurchase, so the activity already holds the
                // purchase context when that call runs.
                hostActivity.purchaseMode = IxtaniaBaseActivity.PurchaseMode.WITH_USER_ID;
                hostActivity.purchaseTitle = purchaseTitle;
                hostActivity.contentId = contentId;
                hostActivity.contentTitle = contentTitle;
                hostActivity.startPurchase(userId, contentId,
                        extra1, extra2, false, purchaseTitle);
            }
        }
    }

}
