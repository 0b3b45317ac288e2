/*
 * Shows a help screen with three rows (terms, earn coins and FAQ), a back button and a version
 * label. Each row opens a WebViewFragment, passing a URL and a title in a bundle. openWebView adds
 * that fragment to the activity's main container through BaseActivity.addContentFragment. The FAQ
 * address comes from the session config when one is loaded and falls back to a fixed address
 * otherwise.
 */
package app.settings2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.dialog.AppUtils;
import app.dialog.StatusBarUtils;
import app.login.SessionManager2;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;

import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;

public class HelpFragment extends BaseFragment {

    private AppCompatTextView titleHeader, versionText;
    private IconTextView backButton;
    private LinearLayout termsLayout, faqLayout, earnCoinsLayout;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_help;
    }

    @Override
    public int getContentViewId() {
        return R.id.helpContainer;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showState(LoadStatus.STATUS_SUCCESS, "");

        // Tints the status bar by theme, using the same color pair as the feedback screen.
        StatusBarUtils.setStatusBarColorByTheme(getActivity(), R.color.colorBlack, R.color.colorGreyBgNightTheme);
        titleHeader = view.findViewById(R.id.titleHeader);
        titleHeader.setText(R.string.help_faq_s);

        String templateTitle = getString(R.string.help_faq_s);
        AppUtils.setSourceName(templateTitle);

        backButton = view.findViewById(R.id.backButton);
        termsLayout = view.findViewById(R.id.termsLayout);
        earnCoinsLayout = view.findViewById(R.id.earnCoinsLayout);
        // The FAQ row is the view with ID rl_user_profile_child, and onClick matches it by that
        // same ID.
        faqLayout = view.findViewById(R.id.rl_user_profile_child);
        versionText = view.findViewById(R.id.ixtaniaVersionNo);

        termsLayout.setOnClickListener(this);
        earnCoinsLayout.setOnClickListener(this);
        faqLayout.setOnClickListener(this);

        backButton.setOnClickListener(this);

        // The version label is set from this literal rather than read from package info.
        versionText.setText("3.0.6");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.termsLayout: {
                // openWebView passes the keys web_view_url and web_view_title on as the
                // WebViewFragment's arguments, and all three rows use these same keys.
                Bundle termsBundle = new Bundle();
                termsBundle.putString("web_view_url", "http://mapi.video-portal.example/v2/content/movieapp/tnc.html");
                termsBundle.putString("web_view_title", "Terms and Conditions");
                openWebView(termsBundle);
                break;
            }

            case R.id.earnCoinsLayout: {
                Bundle earnCoinsBundle = new Bundle();
                earnCoinsBundle.putString("web_view_url", "https://www.video-portal.example/earn-coins/play/android/");
                earnCoinsBundle.putString("web_view_title", "Earn Coins");
                openWebView(earnCoinsBundle);
                break;
            }

            case R.id.rl_user_profile_child: {
                Bundle faqBundle = new Bundle();
                String faqURL = "http://mapi.video-portal.example/v3/content/movieapp/faq.php";
                // When a config is loaded, its faqUrl replaces the default as it stands, even if
                // that field is null or empty; without a config the literal is used.
                if (SessionManager2.getInstance().config != null) {
                    faqURL = SessionManager2.getInstance().config.faqUrl;
                }
                faqBundle.putString("web_view_url", faqURL);
                faqBundle.putString("web_view_title", "FAQ");
                openWebView(faqBundle);
                break;
            }

            case R.id.backButton: {
                if (getActivity() != null) {
                    // Pops the activity's fragment back stack directly, unlike the other settings
                    // screens, which delegate to the host activity.
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                break;
            }
        }
    }

    /**
     * Casts the host to BaseActivity and adds the new fragment to mainContainer through the
     * support fragment manager, with the remaining int arguments all passed as zero.
     */
    private void openWebView(Bundle webViewBundle) {
        WebViewFragment webviewFragment = new WebViewFragment();
        webviewFragment.setArguments(webViewBundle);
        ((BaseActivity) getActivity()).addContentFragment(getActivity().getSupportFragmentManager(), webviewFragment, R.id.mainContainer, 0, 0, 0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
