/*
 * Builds the payment page URL for a subscription or a rental and starts PaymentViewActivity for a
 * result from the main landing screen. Each launcher hashes the payment secret plus the user's id
 * and picks a URL template from the session config according to the payment flags. It fills the
 * template's @...@ placeholders with the hash, identity and hardware id, and for rentals also the
 * content ids, plan type and title, then appends an app_version parameter. The return URL is the
 * config's payment domain followed by wvclose.php. Both go into intent extras under the same keys
 * that WebViewFragment reads from its arguments.
 */
package app.payment.web;

import android.content.Context;
import android.content.Intent;

import app.login.ApiConfig;
import app.common.config.AppConstants;
import app.dialog.DeviceUtils;
import app.auth.SessionManager2;
import app.util.StringUtils;

import com.ixtania.movies.IxtaniaPlayApplication;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;

public class PaymentLauncher {
    /**
     * The context must be a MainLandingActivity, because the result request is made through a
     * cast. The intent itself is built on the application instance.
     */
    public void launchSubscription(Context context) {
        // The hash input is the payment secret followed directly by the user id.
        String auth = DeviceUtils.getAuthHash(AppConstants.paymentSecretKey + SessionManager2.getInstance().store.user.ixtaniaId);
        Intent intent = new Intent(IxtaniaPlayApplication.instance, PaymentViewActivity.class);
        String str3;
        String str;
        if (app.login.SessionManager2.getInstance().config != null) {
            // USE_APP_PAYMENT is checked first, so when both flags are set the app template is
            // used. With neither flag set, the URL stays empty.
            if (AppConstants.USE_APP_PAYMENT) {
                String androidSvodPayment = app.login.SessionManager2.getInstance().config.androidSvodPayment;
                String str4 = SessionManager2.getInstance().store.user.ixtaniaId;
                String hardwareId = DeviceUtils.getHardwareId();
                // Example: a template ending in id=@IDENTITY@ with user id 42 becomes id=42. A
                // null id becomes an empty value.
                str3 = androidSvodPayment.replace("@AUTH@", auth).replace("@IDENTITY@", str4 == null ? "" : str4).replace("@HARDWARE_ID@", hardwareId);
            } else if (AppConstants.USE_PRODUCT_PAYMENT) {
                String productAndroidSvodPayment = app.login.SessionManager2.getInstance().config.productAndroidSvodPayment;
                String str5 = SessionManager2.getInstance().store.user.ixtaniaId;
                String hardwareId = DeviceUtils.getHardwareId();
                String str6 = AppConstants.paymentProduct;
                String str7 = AppConstants.paymentAffCode;
                str3 = productAndroidSvodPayment.replace("@AUTH@", auth).replace("@IDENTITY@", str5 == null ? "" : str5).replace("@HARDWARE_ID@", hardwareId).replace("@PRODUCT@", str6).replace("@AFF_CODE@", str7);
            } else {
                str3 = "";
            }
            // The return URL is only built when a config exists.
            str = StringUtils.concat(new StringBuilder(), app.login.SessionManager2.getInstance().config.paymentDomain, "wvclose.php");
        } else {
            str3 = "";
            str = "";
        }

        // The suffix is appended even to an empty URL, so with no config LOADURL is just
        // &app_version=63.
        intent.putExtra("LOADURL", str3 + "&app_version=63");
        intent.putExtra("ReturnURL", str);
        intent.putExtra("title", "Cinema Box");
        intent.putExtra("mode", "Subscription");
        // Subscriptions carry no content id. The fragment hands mode and contentID back to the
        // caller as plan_type and content_id.
        intent.putExtra("contentID", "");
        ((MainLandingActivity) context).startActivityForResult(intent, 1000);
    }

    /**
     * Judging by the placeholders they fill, str holds the content ids, str2 the plan type and
     * str3 the title. str is also passed on as contentID.
     */
    public void launchRent(Context context, String str, String str2, String str3) {
        String auth = DeviceUtils.getAuthHash(AppConstants.paymentSecretKey + SessionManager2.getInstance().store.user.ixtaniaId);
        // Unlike the subscription path, this intent is built on the passed context.
        Intent intent = new Intent(context, PaymentViewActivity.class);
        ApiConfig config = app.login.SessionManager2.getInstance().config;
        // There is no else branch below, so str5 starts empty and stays empty when neither payment
        // flag is set.
        String str5 = "";
        String str4;
        if (config != null) {
            if (AppConstants.USE_APP_PAYMENT) {
                String androidTvodPayment = app.login.SessionManager2.getInstance().config.androidTvodPayment;
                String str7 = SessionManager2.getInstance().store.user.ixtaniaId;
                String hardwareId = DeviceUtils.getHardwareId();
                str5 = androidTvodPayment.replace("@AUTH@", auth).replace("@IDENTITY@", str7 == null ? "" : str7).replace("@HARDWARE_ID@", hardwareId).replace("@CONTENT_IDS@", str).replace("@PLAN_TYPE@", str2).replace("@TITLE@", str3);
            } else if (AppConstants.USE_PRODUCT_PAYMENT) {
                String productAndroidTvodPayment = app.login.SessionManager2.getInstance().config.productAndroidTvodPayment;
                String str6 = SessionManager2.getInstance().store.user.ixtaniaId;
                String hardwareId = DeviceUtils.getHardwareId();
                String str8 = AppConstants.paymentProduct;
                String str9 = AppConstants.paymentAffCode;
                str5 = productAndroidTvodPayment.replace("@AUTH@", auth).replace("@IDENTITY@", str6 == null ? "" : str6).replace("@HARDWARE_ID@", hardwareId).replace("@CONTENT_IDS@", str).replace("@PLAN_TYPE@", str2).replace("@TITLE@", str3).replace("@PRODUCT@", str8).replace("@AFF_CODE@", str9);
            }
            str4 = StringUtils.concat(new StringBuilder(), app.login.SessionManager2.getInstance().config.paymentDomain, "wvclose.php");
        } else {
            str4 = "";
        }

        intent.putExtra("LOADURL", str5 + "&app_version=63");
        intent.putExtra("ReturnURL", str4);
        intent.putExtra("title", "Cinema Box");
        intent.putExtra("mode", "Rent");
        intent.putExtra("contentID", str);
        ((MainLandingActivity) context).startActivityForResult(intent, 1000);
    }
}
