/*
 * Runs a see-through screen that drives one Play billing purchase, either a rental of one content
 * item or a subscription, and shows its progress and outcome in dialogs. onCreate reads the
 * purchase details from intent extras, registers itself as the listener of the shared
 * InAppBillingManager, binds the billing service if its helper is not set up, and shows a
 * processing dialog. The manager then calls back through the InAppBillingListener methods.
 * onInAppPurchaseResult launches the purchase flow, whose activity result onActivityResult hands
 * back to the helper. The rent, subscribe and Ixtania purchase callbacks replace the processing
 * dialog with a success or error dialog and send an analytics event. onDestroy unbinds and
 * disposes the helper, so the next instance builds a fresh one.
 */
package com.ixtania.movies.presentation;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtania.movies.MoviesApplication;
import com.ixtania.movies.R;
import com.ixtania.movies.AppConstants;
import com.ixtania.movies.controller.AppPreferences;
import com.ixtania.movies.controller.AppStringManager;
import com.ixtania.movies.analytics.Analytics;
import com.ixtania.movies.analytics.AnalyticsEvent;
import com.ixtania.movies.analytics.AnalyticsEventType;
import com.ixtania.movies.request.result.PurchaseFailure;
import com.ixtania.movies.request.ContentTracker;
import com.ixtania.movies.billing.BillingResult;
import com.ixtania.movies.billing.InAppBillingHelper;
import com.ixtania.movies.billing.InAppBillingHelper$1;
import com.ixtania.movies.billing.InAppBillingListener;
import com.ixtania.movies.billing.InAppBillingManager;
import com.ixtania.movies.StringKey;
import com.ixtania.movies.model.ContentTypes;
import com.ixtania.movies.model.IModel;
import com.ixtania.movies.model.PaymentInfo;
import com.ixtania.movies.model.PaymentInfo.PAYMENT_MODE;
import com.ixtania.movies.model.PurchasedContent;
import com.ixtania.movies.model.UpdatePurchaseModel;
import com.ixtania.movies.util.AlertDialogHelper;
import com.ixtania.movies.util.DateParser;
import com.ixtania.movies.util.FontType;
import com.ixtania.movies.util.FontUtils;
import com.ixtania.movies.util.Logger;

import java.util.UUID;

/**
 * Every listener callback that touches dialogs wraps its work in runOnUiThread, so dialog work
 * runs on the main thread whichever thread the manager calls from.
 */
public class InappPaymentTransparentActivity extends Activity implements InAppBillingListener{

	/**
	 * Purchase parameters are copied from intent extras in onCreate and handed to the billing
	 * manager in onInAppPurchaseResult. An empty or missing contentId selects subscription over
	 * rental everywhere in this class.
	 */
	private String googleInAppId = null;
	private String contentId = null;
	private String identity = null;
	private String hardwareId = null;
	private String deviceEmailId = null;
	/**
	 * The manager is given this request code before the purchase flow is launched, and
	 * onActivityResult forwards only results that carry this value, 100.
	 */
	private final int requestCode=100;
	
	/**
	 * The processing dialog is created in onCreate and stays up until a result callback dismisses
	 * it.
	 */
	private AlertDialogHelper processingDialog = null;
	private AlertDialogHelper successDialog = null;
	private View successView;
	private View processingView;
	
	/**
	 * Each failure handler switches on these result codes. Any other code leaves the message key
	 * null, so showBillingError falls back to the generic alert. For example, code 5 matches no
	 * case and shows BILLING_ERROR_ALERT_MSG_CAMEL.
	 */
	private final int userCancelledCode = 1;
	private final int billingUnavailableCode = 3;
	private final int itemUnavailableCode = 4;
	private final int errorMessageCode = 6;
	private final int itemAlreadyOwnedCode = 7;
	private final int itemNotOwnedCode = 8;
	
	
	private String movieTitle;
	private String contentType;
	/**
	 * onBackPressed and onDestroy clear this flag, so a success callback that arrives after the
	 * user has left returns without building a dialog. showProcessingDialog sets it again.
	 */
	private boolean dialogsEnabled = true;
	/**
	 * This is true only when bindService in onCreate returned true, and onDestroy reads it to
	 * decide whether to unbind.
	 */
	private boolean serviceBound = false;
	
	/**
	 * Sets the view's text from the string table by widget kind, then applies the font to the view
	 * whatever its kind.
	 */
	private static void applyBillingText(View view, StringKey stringKey, FontType fontType) {
		
		if(view instanceof TextView) {
			((TextView)view).setText(AppStringManager.getInstance().getString(stringKey));
		} else if(view instanceof Button) {
			((Button)view).setText(AppStringManager.getInstance().getString(stringKey));
		} else if(view instanceof EditText) {
			((EditText)view).setHint(AppStringManager.getInstance().getString(stringKey));
		}
		
		FontUtils.applyFont(view, fontType);
	}
	
	/**
	 * Sends PURCHASE_SUCCESSFUL for PAYMENT_SUCCEEDED or PURCHASE_UNSUCCESFULL for PAYMENT_FAILED,
	 * both with the action "Purchase". Any other value sends nothing.
	 */
	private void trackPurchaseResult(AnalyticsEventType result) {
		if (result == AnalyticsEventType.PAYMENT_SUCCEEDED) {
			new AnalyticsEvent().setSource("In App ");
			Analytics.getInstance();
			ContentTypes.fromString(contentType);
			Analytics.getInstance();
			Analytics.createEvent(AnalyticsEventType.PURCHASE_SUCCESSFUL).setAction("Purchase").send();
			return;
		}
		if (result == AnalyticsEventType.PAYMENT_FAILED) {
			new AnalyticsEvent().setSource("In App ");
			Analytics.getInstance();
			Analytics.getInstance();
			Analytics.createEvent(AnalyticsEventType.PURCHASE_UNSUCCESFULL).setAction("Purchase").send();
		}
	}

	/**
	 * Does nothing if no processing dialog has been created yet.
	 */
	public final void dismissProcessingDialog() {
		if(null != processingDialog) {
			processingDialog.dismiss();
		}
	}
	
	/**
	 * Every failure path ends here after mapping its code. The dialog's OK button dismisses it and
	 * leaves the activity through onBackPressed.
	 */
	public final void showBillingError(final StringKey stringKey) {
		
		final AlertDialogHelper dialog = new AlertDialogHelper(this);
		dialog.setPositiveButton(AppStringManager.getInstance().getString(StringKey.OK_UPPER), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog1, int which) {
				if(which == DialogInterface.BUTTON_POSITIVE) {
					dialog1.dismiss();
					onBackPressed();
				}
			}
		});

		final LayoutInflater inflater = (LayoutInflater)MoviesApplication.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.login_signup_alert_fragment, null);

		StringKey messageKey = stringKey;
		// A null key, from an unmapped result code, selects the generic billing error text.
		if(null == messageKey) {
			messageKey = StringKey.BILLING_ERROR_ALERT_MSG_CAMEL;
		} 
		String errorMsg = AppStringManager.getInstance().getString(messageKey);
		FontUtils.applyFontToChild(view, R.id.tv_alert_title, errorMsg, FontType.ROBOTO_LIGHT);
		
		// Neither back nor an outside tap closes the dialog, so the user can only leave through
		// OK, which also finishes the activity.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		dialog.setView(view);
		dialog.show();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only results for request code 100 reach the helper, and only while it exists and is not
		// disposed. onDestroy marks it disposed, so late results are dropped.
		if (requestCode == this.requestCode) {
			InAppBillingManager billingManager = InAppBillingManager.getInstance();
			Logger.info("Purchase", "InAppBillingManager: handleActivityResult resultCode = " + resultCode + "data= " + (data == null ? "" : data.toString()));
			if (billingManager.helper != null && !billingManager.helper.disposed) {
				billingManager.helper.handleActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Clearing the flag here also stops any later success dialog. The exit animation slides
		// the screen out, with no enter animation for the screen beneath.
		dialogsEnabled = false;
		overridePendingTransition(0, R.anim.pull_out);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Orientation is locked to landscape on tablets and to portrait otherwise.
		if(getResources().getBoolean(R.bool.isTablet)){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		overridePendingTransition(R.anim.fade_in, 0);

		final Intent intent = getIntent();
		// google_in_app_id is passed on as the SKU. An absent content_id makes this purchase a
		// subscription.
		googleInAppId = intent.getStringExtra("google_in_app_id");
		contentId = intent.getStringExtra("content_id");
		contentType = intent.getStringExtra("content_type");
		identity = intent.getStringExtra("identity");
		hardwareId = intent.getStringExtra("hardware_id");
		deviceEmailId = intent.getStringExtra("device_email_id");
		
		movieTitle = intent.getStringExtra("movie_title");
		
		// Bind to the Play billing service, recreating the helper if it was disposed
		InAppBillingManager billingManager = InAppBillingManager.getInstance();
		Logger.info("Purchase", "InAppBillingManager: startSetup");
		// The activity becomes the listener before setup starts, so the setup outcome reaches it.
		billingManager.listener = this;
		if (billingManager.helper.disposed) {
			billingManager.helper = new InAppBillingHelper(MoviesApplication.appContext, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
		}
		// Setup runs only once per helper. A helper just rebuilt above is not yet set up, so it is
		// bound here.
		if (!billingManager.helper.setupDone) {
			InAppBillingHelper helper = billingManager.helper;
			helper.checkNotDisposed();
			if (helper.setupDone) {
				throw new IllegalStateException("IAB helper is already set up.");
			}
			helper.logDebug("Starting in-app billing setup.");
			helper.serviceConnection = new InAppBillingHelper$1(helper, billingManager);
			// The intent names the Play Store package, and queryIntentServices checks that a
			// matching service exists before bindService is tried.
			Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			serviceIntent.setPackage("com.android.vending");
			if (!helper.context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {
				// The bind result is kept so that onDestroy unbinds only a connection this
				// activity made.
				serviceBound = helper.context.bindService(serviceIntent, helper.serviceConnection, Context.BIND_AUTO_CREATE);
			} else {
				// With no service installed, setup is reported to the manager as failed with code
				// 3, the same value as billingUnavailableCode, and serviceBound stays false.
				billingManager.onSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
			}
		}

		// The processing dialog appears at once, before setup finishes, and later callbacks
		// dismiss it.
		showProcessingDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Teardown order matters. setupDone is cleared first, the service is unbound when this
		// activity bound it or a running service's class name equals the connection's class name,
		// and then every helper reference is nulled and the helper is marked disposed.
		boolean serviceRunning = false;
		// The flag is cleared before teardown, so a callback still in flight skips the success
		// dialog.
		dialogsEnabled = false;
		
		InAppBillingManager billingManager = InAppBillingManager.getInstance();
		Logger.info("Purchase", "InAppBillingManager: dispose ");
		InAppBillingHelper helper = billingManager.helper;
		helper.logDebug("Disposing.");
		helper.setupDone = false;
		if (helper.serviceConnection != null) {
			Context context = helper.context;
			Class connectionClass = helper.serviceConnection.getClass();
			// Passing Integer.MAX_VALUE as the limit makes the scan cover every running service
			// the system reports.
			for (ActivityManager.RunningServiceInfo info : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
				if (connectionClass.getName().equals(info.service.getClassName())) {
					serviceRunning = true;
					break;
				}
			}
			if (serviceRunning || serviceBound) {
				helper.logDebug("Unbinding from service.");
				if (helper.context != null) {
					helper.context.unbindService(helper.serviceConnection);
				}
			}
		}
		// Once disposed, the helper makes onActivityResult ignore results and makes the next
		// onCreate build a new helper. Clearing the manager's listener stops callbacks from
		// reaching this destroyed activity.
		helper.disposed = true;
		helper.context = null;
		helper.serviceConnection = null;
		helper.service = null;
		helper.purchaseListener = null;
		billingManager.listener = null;
	}
	
	/**
	 * Builds and shows the dialog that stays up while setup and the purchase run, and re-enables
	 * the success dialog.
	 */
	private void showProcessingDialog() {
		
		processingDialog = new AlertDialogHelper(this);
		
		processingDialog.setTitle(AppStringManager.getInstance().getString(StringKey.BILLING_DIALOG_PROCESSING_TITLE_CAMEL), FontType.ROBOTO_MEDIUM);
		
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		processingView = inflater.inflate(R.layout.dialog_billing_on_process, null);
		applyBillingText((TextView)processingView.findViewById(R.id.tv_info1), StringKey.BILLING_DIALOG_PROCESSING_TEXTINFO1_CAMEL, FontType.ROBOTO_MEDIUM);
		
		TextView textView2 = (TextView)processingView.findViewById(R.id.tv_info2);
		applyBillingText(textView2, StringKey.BILLING_DIALOG_PROCESSING_TEXTINFO2_CAMEL, FontType.ROBOTO_REGULAR);
		String text = AppStringManager.getInstance().getString(StringKey.BILLING_DIALOG_PROCESSING_TEXTINFO2_CAMEL);
		String boldText = AppStringManager.getInstance().getString(StringKey.BILLING_DIALOG_PROCESSING_TEXTINFO2_REFRESH_BOLD_CAMEL);
		// Only the refresh phrase is made bold. For example, a phrase of length 7 found at index
		// 12 gets a bold span from 12 to 19. If the phrase is absent, the plain text set by
		// applyBillingText stays.
		int start = text.indexOf(boldText);
		if(start != -1) {
			int end = start + boldText.length();
			Spannable spannable = new SpannableString(text);
			spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView2.setText(spannable);
		}
		
		processingDialog.setView(processingView);
		processingDialog.show();
		
		// Enable dialog
		dialogsEnabled = true;
	}
	
	
	@Override
	public final void onIxtaniaPurchaseFail(final PurchaseFailure failure) {

		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				StringKey errCode = null;

				// The processing dialog is dismissed first, so the error dialog does not open on
				// top of it.
				dismissProcessingDialog();
				
				Logger.error("Purchase", "onIxtaniaPurchaseFail display dialog error : " + failure.errorCode + " sub code : " + failure.subCode + " msg : " + failure.message);
				// Same code-to-message mapping as the other failure handlers. An unlisted code
				// gives a null key and the generic message.
				switch(failure.errorCode){
				case userCancelledCode:
					errCode = StringKey.BILLING_ERROR_USER_CANCELLED_CAMEL;
					break;
				case billingUnavailableCode :
					errCode = StringKey.BILLING_ERROR_BILLING_UNAVAILABLE_CAMEL;
					break;
				case itemUnavailableCode : 
					errCode = StringKey.BILLING_ERROR_ITEM_UNAVAILABLE_CAMEL;
					break;
				case errorMessageCode  :
					errCode = StringKey.BILLING_ERROR_ERROR_MSG_CAMEL;
					break;
				case itemAlreadyOwnedCode :
					errCode = StringKey.BILLING_ERROR_ITEM_ALREADY_OWNED_CAMEL;
					break;
				case itemNotOwnedCode :
					errCode = StringKey.BILLING_ERROR_ITEM_NOT_OWNED_CAMEL;
					break;
				}

				showBillingError(errCode);
				
				trackPurchaseResult(AnalyticsEventType.PAYMENT_FAILED);
			}
		});
	}

	@Override
	public final void onIxtaniaPurchaseSuccess(final IModel result) {
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Logger.info("Purchase", " onIxtaniaPurchaseSuccess called");
				
				dismissProcessingDialog();
				
				// checkValidDate stays null unless the result is PurchasedContent, in which case
				// it becomes the plan's expiry string for the success dialog.
				String checkValidDate = null;
				if(result != null && result instanceof PurchasedContent){
					Logger.info("Purchase", " onIxtaniaPurchaseSuccess instanceof PurchasedContent");
					PurchasedContent purchasedContent = (PurchasedContent) result;
					if(purchasedContent != null){
						checkValidDate = purchasedContent.getPurchasedPlan().getExpiryOn();
					} else {
						checkValidDate = null;
					}
				}
				if(result != null && result instanceof UpdatePurchaseModel){
					Logger.info("Purchase", " onIxtaniaPurchaseSuccess instanceof UpdatePurchaseModel");
					UpdatePurchaseModel statusPurchased = (UpdatePurchaseModel) result;
					
					// A valid token equal to 1 counts as success. Passing "" makes
					// showSuccessDialog compute a default date and hide the validity line.
					if(statusPurchased != null && statusPurchased.getValidToken() == 1){
						Logger.info("Purchase", "display dialog success");
						// Show Billing Success Dialog
						showSuccessDialog("");
						// Track Content
						new ContentTracker(AppConstants.PURCHASE_TRACK_KEY).track();

						trackPurchaseResult(AnalyticsEventType.PAYMENT_SUCCEEDED);
					} else {
						// Any other token value is treated as a failed purchase: analytics records
						// a failure and a non-cancelable error dialog is shown.
						Logger.info("Purchase", statusPurchased == null ? " purchasedStatus null" :" purchasedStatus.getValidToken() : "+statusPurchased.getValidToken());
						trackPurchaseResult(AnalyticsEventType.PAYMENT_FAILED);
						final AlertDialogHelper dialog = new AlertDialogHelper(InappPaymentTransparentActivity.this);
						dialog.setPositiveButton(AppStringManager.getInstance().getString(StringKey.OK_UPPER), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog1, int which) {
								if(which == DialogInterface.BUTTON_POSITIVE) {
									dialog1.dismiss();
									onBackPressed();
								}
							}
						});
						final LayoutInflater inflater = (LayoutInflater)MoviesApplication.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View view = inflater.inflate(R.layout.login_signup_alert_fragment, null);
						String errorMsg = "";
						// The status text from the result is shown when present, otherwise the
						// generic billing error text.
						if(!TextUtils.isEmpty(statusPurchased.getStatus()))
							errorMsg = statusPurchased.getStatus();
						else
							errorMsg = AppStringManager.getInstance().getString(StringKey.BILLING_ERROR_ALERT_MSG_CAMEL);	
						FontUtils.applyFontToChild(view, R.id.tv_alert_title, errorMsg, FontType.ROBOTO_LIGHT);
						dialog.setCancelable(false);
						dialog.setCanceledOnTouchOutside(false);

						dialog.setView(view);
						dialog.show();
					}
				}else{
					// Any result that is not an UpdatePurchaseModel, including null, is shown as a
					// success with checkValidDate as its expiry.
					Logger.info("Purchase", "display general dialog success");

					// Show Billing Success Dialog
					showSuccessDialog(checkValidDate);

					trackPurchaseResult(AnalyticsEventType.PAYMENT_SUCCEEDED);
				}
			}
		});
	}
	
	/**
	 * Does nothing once dialogsEnabled is false. expiryDate may be null or empty, in which case a
	 * default validity date is computed and the validity line is hidden.
	 */
	public final void showSuccessDialog(final String expiryDate) {
		
		if (!dialogsEnabled) {
			return;
		}
		
		successDialog = new AlertDialogHelper(this);
		String title;
		// A rental gets the rent title, or the collection title when contentType equals
		// COLLECTION_MOVIE ignoring case. A subscription gets its own title and resets the app
		// preferences.
		if (!TextUtils.isEmpty(contentId)) {
			title = AppStringManager.getInstance().getString(StringKey.BILLING_DIALOG_SUCCESSFUL_RENT_TITLE_CAMEL);
			if(contentType != null && contentType.equalsIgnoreCase(ContentTypes.COLLECTION_MOVIE.toString()))
				title = AppStringManager.getInstance().getString(StringKey.BILLING_DIALOG_SUCCESSFUL_COLLECTION_TITLE_CAMEL);
		} else {
			title = AppStringManager.getInstance().getString(StringKey.BILLING_DIALOG_SUCCESSFUL_SUBSCRIPTION_TITLE_CAMEL);
			AppPreferences.getInstance().reset();
		}
		successDialog.setTitle(title, FontType.ROBOTO_MEDIUM);
		
		successDialog.setPositiveButton(AppStringManager.getInstance().getString(StringKey.OK_UPPER), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The result is set before onBackPressed finishes the activity, so the caller
				// receives result code 1.
				if(which == DialogInterface.BUTTON_POSITIVE) {
					Intent data = new Intent();
					setResult(1, data);
					onBackPressed();
					dialog.dismiss();
				}
			}
		});

		// The mode is derived from contentId in the same way as in onInAppPurchaseResult: empty
		// means subscription, otherwise rent.
		final PAYMENT_MODE paymentMode = TextUtils.isEmpty(contentId) 
				? PaymentInfo.PAYMENT_MODE.SUBSCRIBTION 
						: PaymentInfo.PAYMENT_MODE.RENT;
		
		// Build Success UI
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		successView = inflater.inflate(R.layout.dialog_billing_on_success, null);
		
		// Movie Title (Only for rental)
		final String validDate;
		// Only a rental shows the movie title. Its info text takes the localized word for movie or
		// collection as its format argument.
		if (paymentMode == PAYMENT_MODE.RENT) { 
			FontUtils.applyFontToChild(successView, R.id.tv_movie_title, movieTitle, FontType.ROBOTO_MEDIUM);
			successView.findViewById(R.id.tv_movie_title).setVisibility(View.VISIBLE);
			
			String info = AppStringManager.getInstance().getString(StringKey.BILLING_DIALOG_SUCCESSFUL_RENTAL_SUCCESS_CAMEL);
			String type = AppStringManager.getInstance().getString(StringKey.BILLING_CONTENT_TYPE_MOVIE_CAMEL);
			if(contentType != null && contentType.equalsIgnoreCase(ContentTypes.COLLECTION_MOVIE.toString()))
				type= AppStringManager.getInstance().getString(StringKey.BILLING_CONTENT_TYPE_COLLECTION_CAMEL);
			info = String.format(info, type);
			
			FontUtils.applyFontToChild(successView, R.id.tv_payment_info, info, FontType.ROBOTO_LIGHT);
		} else if (paymentMode == PAYMENT_MODE.SUBSCRIBTION) {
			String info = AppStringManager.getInstance().getString(StringKey.BILLING_DIALOG_SUCCESSFUL_SUBSCRIBTION_SUCCESS_CAMEL);
			FontUtils.applyFontToChild(successView, R.id.tv_payment_info, info, FontType.ROBOTO_LIGHT);
		}
		
		TextView txtValid = (TextView)successView.findViewById(R.id.tv_valid);
		FontUtils.applyFont(txtValid, FontType.ROBOTO_LIGHT);
		
		// A given expiry is reformatted from the server timestamp pattern to day.month.year.
		// Without one, the date is today plus 7 days for a rental or 30 for a subscription, and
		// the validity line is hidden.
		if (!TextUtils.isEmpty(expiryDate)) {
				validDate = DateParser.reformat(expiryDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd.MM.yyyy");
		} else {
			validDate = DateParser.getDateFromToday("dd.MM.yyyy", paymentMode ==  PAYMENT_MODE.RENT ? 7 : 30);
			txtValid.setVisibility(View.GONE);
		}

		String text = String.format(AppStringManager.getInstance().getString(StringKey.BILLING_DIALOG_SUCCESSFUL_VALID_UPTO_CAMEL), validDate); 
		// The formatted date is located in the sentence and made bold. For example, with the date
		// at index 9, the 10-character dd.MM.yyyy span covers 9 to 19. If the date is not found,
		// the line keeps its layout text.
		int start = text.indexOf(validDate);
		if(start != -1) {
			int end = start + validDate.length();
			Spannable spannable = new SpannableString(text);
			spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			txtValid.setText(spannable);
		}
		
		successDialog.setCancelable(false);
		successDialog.setCanceledOnTouchOutside(false);

		successDialog.setView(successView);

		// The dialog is not shown if the activity is already finishing.
		if(!isFinishing()){
			successDialog.show();
		}
	}

	/**
	 * On success this launches the Play purchase flow, as a one-time "inapp" item when contentId
	 * is set and as "subs" otherwise. On failure the code is mapped to a message just as in
	 * onIxtaniaPurchaseFail.
	 */
	@Override
	public final void onInAppPurchaseResult(BillingResult result) {
		
		if (result.isSuccess()) {
			// A random UUID is generated for each launch, logged as extraData and passed as the
			// last argument of launchPurchaseFlow.
			String purchaseToken = UUID.randomUUID().toString();
			if (!TextUtils.isEmpty(contentId)) {
				InAppBillingManager billingManager = InAppBillingManager.getInstance();
				String sku = googleInAppId;
				String rentContentId = contentId;
				String userIdentity = identity;
				String deviceHardwareId = hardwareId;
				String emailId = deviceEmailId;
				Logger.info("Purchase", "InAppBillingManager: rent sku= " + sku + " requesCode=100 extraData =" + purchaseToken + " contentId = " + rentContentId);
				// The purchase details are stored on the shared manager before launching, and the
				// request code is set so that onActivityResult recognizes the returning result.
				billingManager.requestCode = requestCode;
				billingManager.paymentMode = PaymentInfo.PAYMENT_MODE.RENT;
				billingManager.contentId = rentContentId;
				billingManager.identity = userIdentity;
				billingManager.hardwareId = deviceHardwareId;
				billingManager.sku = sku;
				billingManager.deviceEmailId = emailId;
				billingManager.listener = this;
				// A rental launches as item type "inapp". The subscription branch below uses
				// "subs" and stores no contentId.
				billingManager.helper.launchPurchaseFlow(this, sku, "inapp", billingManager, purchaseToken);
				return;
			}
			InAppBillingManager billingManager = InAppBillingManager.getInstance();
			String sku = googleInAppId;
			String userIdentity = identity;
			String deviceHardwareId = hardwareId;
			String emailId = deviceEmailId;
			Logger.info("Purchase", "InAppBillingManager: subscribe sku= " + sku + " requesCode=100 extraData =" + purchaseToken);
			billingManager.requestCode = requestCode;
			billingManager.paymentMode = PaymentInfo.PAYMENT_MODE.SUBSCRIBTION;
			billingManager.identity = userIdentity;
			billingManager.hardwareId = deviceHardwareId;
			billingManager.sku = sku;
			billingManager.deviceEmailId = emailId;
			billingManager.listener = this;
			billingManager.helper.launchPurchaseFlow(this, sku, "subs", billingManager, purchaseToken);
			return;
		}
		
		final BillingResult res = result;
		// The failure path runs on the UI thread and shows the error dialog for the setup code.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissProcessingDialog();
				
				StringKey errCode = null;
				switch(res.code){
				case userCancelledCode:
					errCode = StringKey.BILLING_ERROR_USER_CANCELLED_CAMEL;
					break;
				case billingUnavailableCode :
					errCode = StringKey.BILLING_ERROR_BILLING_UNAVAILABLE_CAMEL;
					break;
				case itemUnavailableCode : 
					errCode = StringKey.BILLING_ERROR_ITEM_UNAVAILABLE_CAMEL;
					break;
				case errorMessageCode  :
					errCode = StringKey.BILLING_ERROR_ERROR_MSG_CAMEL;
					break;
				case itemAlreadyOwnedCode :
					errCode = StringKey.BILLING_ERROR_ITEM_ALREADY_OWNED_CAMEL;
					break;
				case itemNotOwnedCode :
					errCode = StringKey.BILLING_ERROR_ITEM_NOT_OWNED_CAMEL;
					break;
				}
				
				showBillingError(errCode);
				
				trackPurchaseResult(AnalyticsEventType.PAYMENT_FAILED);
			}
		});
	}

	
	@Override
	public final void onInAppRentResult(final BillingResult result) {
		
		// A successful rental passes a null expiry, so the dialog shows the default 7-day date
		// with the validity line hidden.
		if (result.isSuccess()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dismissProcessingDialog();
					
					// Show Billing Success Dialog
					showSuccessDialog(null);
					
					trackPurchaseResult(AnalyticsEventType.PAYMENT_SUCCEEDED);
				}
			});
			return;
		}
		
		// Same error mapping and dialog as the other failure handlers.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissProcessingDialog();
				
				StringKey errCode = null;
				switch(result.code){
				case userCancelledCode:
					errCode = StringKey.BILLING_ERROR_USER_CANCELLED_CAMEL;
					break;
				case billingUnavailableCode :
					errCode = StringKey.BILLING_ERROR_BILLING_UNAVAILABLE_CAMEL;
					break;
				case itemUnavailableCode : 
					errCode = StringKey.BILLING_ERROR_ITEM_UNAVAILABLE_CAMEL;
					break;
				case errorMessageCode  :
					errCode = StringKey.BILLING_ERROR_ERROR_MSG_CAMEL;
					break;
				case itemAlreadyOwnedCode :
					errCode = StringKey.BILLING_ERROR_ITEM_ALREADY_OWNED_CAMEL;
					break;
				case itemNotOwnedCode :
					errCode = StringKey.BILLING_ERROR_ITEM_NOT_OWNED_CAMEL;
					break;
				}
				
				showBillingError(errCode);
				
				trackPurchaseResult(AnalyticsEventType.PAYMENT_FAILED);
			}
		});
	}



	@Override
	public final void onInAppSubscribeResult(final BillingResult result) {
		
		// A successful subscription passes a null expiry, so the dialog shows the default 30-day
		// date with the validity line hidden.
		if (result.isSuccess()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dismissProcessingDialog();
					
					// Show Billing Success Dialog
					showSuccessDialog(null);
					
					trackPurchaseResult(AnalyticsEventType.PAYMENT_SUCCEEDED);
				}
			});
			return;
		}
		
		// The failure path dismisses the processing dialog, shows the mapped error and records a
		// failed purchase.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissProcessingDialog();
				
				StringKey errCode = null;
				switch(result.code){
				case userCancelledCode:
					errCode = StringKey.BILLING_ERROR_USER_CANCELLED_CAMEL;
					break;
				case billingUnavailableCode :
					errCode = StringKey.BILLING_ERROR_BILLING_UNAVAILABLE_CAMEL;
					break;
				case itemUnavailableCode : 
					errCode = StringKey.BILLING_ERROR_ITEM_UNAVAILABLE_CAMEL;
					break;
				case errorMessageCode  :
					errCode = StringKey.BILLING_ERROR_ERROR_MSG_CAMEL;
					break;
				case itemAlreadyOwnedCode :
					errCode = StringKey.BILLING_ERROR_ITEM_ALREADY_OWNED_CAMEL;
					break;
				case itemNotOwnedCode :
					errCode = StringKey.BILLING_ERROR_ITEM_NOT_OWNED_CAMEL;
					break;
				}
				
				showBillingError(errCode);
				
				trackPurchaseResult(AnalyticsEventType.PAYMENT_FAILED);
			}
		});
	}

}
