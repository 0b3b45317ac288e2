/*
 * Shows the About screen: a header, a fixed version label, two icons that open social profile
 * pages in an external viewer, and one line of text holding two tappable links. onViewCreated
 * binds the views and registers this fragment as the click listener for the back button and both
 * icons, and onClick routes each tap by view id. The two links are TermsOfUseSpan and
 * PrivacyPolicySpan, which call back into openFragment to push a WebViewFragment into the host's
 * main container. The status bar colour set on entry is reset in onDestroyView once the back stack
 * is empty.
 */
package app.settings2;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.dialog.AppUtils;
import app.dialog.StatusBarUtils;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;

import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;

public class AboutFragment extends BaseFragment {
	public AppCompatTextView facebookIcon;
	public AppCompatTextView twitterIcon;
	public AppCompatTextView appVersionText;
	public IconTextView backButton;
	public AppCompatTextView titleHeader;
	public AppCompatTextView privacyText;

	@Override public int getContentViewId() {
		return R.id.about_container;
	}

	@Override public int getLayoutResId() {
		return R.layout.fragment_about;
	}

	/**
	 * Handles the three views registered in onViewCreated; each icon hands an ACTION_VIEW intent
	 * with its page address to the system.
	 */
	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.aboutFacebookIcon:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleMoviesApp?ref=ts")));
				break;
			case R.id.aboutTwitterIcon:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_movies")));
				break;
			case R.id.backButton:
				// Any host other than MainLandingActivity is cast to PaymentViewActivity, so this
				// fragment must only be placed in one of those two activities.
				if (getActivity() != null) {
					if (getActivity() instanceof MainLandingActivity) {
						((MainLandingActivity) getActivity()).handleBackPress();
					} else {
						((PaymentViewActivity) getActivity()).finish();
					}
				}
				break;
			default:
				break;
		}
	}

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		showState(LoadStatus.STATUS_SUCCESS, "");
		//Status Bar Color
		StatusBarUtils.setStatusBarColorByTheme(getActivity(), R.color.colorBlack, R.color.colorGreyBgNightTheme);
		titleHeader = view.findViewById(R.id.titleHeader);
		titleHeader.setText(R.string.text_about);
		getString(R.string.text_about);
		AppUtils.setSourceName(this.getString(R.string.text_about));
		IconTextView backButton = view.findViewById(R.id.backButton);
		this.backButton = backButton;
		appVersionText = view.findViewById(R.id.ixtaniaAppVersion);
		privacyText = view.findViewById(R.id.textPrivacy);
		facebookIcon = view.findViewById(R.id.aboutFacebookIcon);
		twitterIcon = view.findViewById(R.id.aboutTwitterIcon);
		this.backButton.setOnClickListener(this);
		facebookIcon.setOnClickListener(this);
		twitterIcon.setOnClickListener(this);
		// The version label is a literal here and is not read from the installed package.
		appVersionText.setText("3.0.6");

		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("Terms of use");
		// At this point the builder holds only "Terms of use", so length 12 minus 12 gives a span
		// from 0 to 12 that covers the whole phrase.
		spannableStringBuilder.setSpan(new TermsOfUseSpan(this), spannableStringBuilder.length() - 12, spannableStringBuilder.length(), 0);
		spannableStringBuilder.append(" and ");
		spannableStringBuilder.append("Privacy policy.");
		// After appending " and " (5 chars) and "Privacy policy." (15 chars) the length is 32, so
		// this span runs from 17 to 32, exactly the policy phrase including its full stop.
		spannableStringBuilder.setSpan(new PrivacyPolicySpan(this), spannableStringBuilder.length() - 15, spannableStringBuilder.length(), 0);
		// Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans;
		// the transparent highlight below hides the tint a tapped link would otherwise show.
		privacyText.setMovementMethod(LinkMovementMethod.getInstance());
		privacyText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
		privacyText.setHighlightColor(Color.TRANSPARENT);
	}

	/**
	 * Writes nothing to outState and does not call super, so no state from this fragment is kept
	 * across recreation.
	 */
	@Override public void onSaveInstanceState(@NonNull Bundle outState) {
	}
	@Override public void onDestroyView() {
		super.onDestroyView();
		//Status Bar Color
		if (getActivity().getSupportFragmentManager().
				getBackStackEntryCount() == 0){
			StatusBarUtils.resetStatusBarColor(getContext());
		}


	}


	/**
	 * Creates a WebViewFragment with the given bundle as its arguments and adds it to
	 * R.id.mainContainer through the host, which must be a BaseActivity.
	 */
	public final void openFragment(Bundle data) {
		Fragment baseFragment1 = new WebViewFragment();
		baseFragment1.setArguments(data);
		((BaseActivity) getActivity()).addContentFragment(getActivity().getSupportFragmentManager(), baseFragment1, R.id.mainContainer, 0, 0, 0, 0);
	}

	/**
	 * Static entry point used by the link spans, which hold only a reference to this fragment.
	 */
	public static void openFragment(AboutFragment fragment, Bundle bundle) {
		fragment.openFragment(bundle);
	}
}
