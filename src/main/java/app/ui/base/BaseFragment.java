/*
 * Base fragment that wraps a subclass's content layout in a shared container. The container holds
 * a progress bar, an error panel with Retry and Settings buttons, and a no-content message, and
 * showState switches visibility among them. onCreateView inflates the container and places the
 * layout from getLayoutResId inside it. onViewCreated starts in the success state and registers
 * this fragment as the click listener for both buttons. onClick does nothing here, so subclasses
 * override it to react. The cast start and end handlers are also empty defaults.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.StringUtils;

import com.ixtania.movies.R;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;

import app.ads.CastStateCallback;

public abstract class BaseFragment extends Fragment implements View.OnClickListener,FragmentContract, CastStateCallback {

    public enum LoadStatus {
        STATUS_LOADING, STATUS_SUCCESS, STATUS_ERROR, STATUS_EMPTY, STATUS_NETWORK_ERROR
    }

    public BaseFragment() {
        StringUtils.concat("", this, "robin");
    }

    /**
     * Does nothing if the view has not been created yet or has been destroyed. All looked-up
     * views, including the one named by getContentViewId, must exist in the layout. STATUS_EMPTY
     * leaves the content view's visibility as it was. STATUS_ERROR and STATUS_NETWORK_ERROR both
     * show the error text and focus Retry; only the network case shows the Settings button.
     */
    public void showState(LoadStatus displayStatus, String error) {
        View rootView = getView();
        if (rootView == null) {
            return;
        }

        ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
        View contentView = rootView.findViewById(getContentViewId());
        View failureView = rootView.findViewById(R.id.containerErrorDisplay);
        View emptyView = rootView.findViewById(R.id.tvNoContentAvailable);

        switch (displayStatus) {
            case STATUS_LOADING:
                progressBar.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                failureView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;
            case STATUS_EMPTY:
                progressBar.setVisibility(View.GONE);
                failureView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                break;
            case STATUS_ERROR:
                progressBar.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                failureView.setVisibility(View.VISIBLE);

                ((TextView) rootView.findViewById(R.id.tvNetworkError)).setText(error);

                emptyView.setVisibility(View.GONE);
                rootView.findViewById(R.id.btnSetting).setVisibility(View.GONE);
                // Moves focus to Retry so that it is the focused control when the error panel
                // appears.
                rootView.findViewById(R.id.btnRetry).requestFocus();
                break;
            case STATUS_NETWORK_ERROR:
                progressBar.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                failureView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

                ((TextView) rootView.findViewById(R.id.tvNetworkError)).setText(error);

                rootView.findViewById(R.id.btnRetry).requestFocus();
                rootView.findViewById(R.id.btnSetting).setVisibility(View.VISIBLE);
                break;
            case STATUS_SUCCESS:
                progressBar.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                failureView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;

        }

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Base View containing error text and retry button
        View rootView = inflater.inflate(R.layout.base_container_view_fragment, container, false);

        // Inflate content using the client
        ViewGroup viewContainer = rootView.findViewById(R.id.subFragmentViewContainer);
        // The container is passed only so that the layout parameters match it. attachToRoot is
        // false, and the view is added explicitly after any existing children are cleared.
        View contView = inflater.inflate(getLayoutResId(), viewContainer, false);
        viewContainer.removeAllViews();
        viewContainer.addView(contView);


        return rootView;
    }

    /**
     * Does nothing when the fragment is detached. A MainLandingActivity handles the exit through
     * its handleBackPress; any other activity is cast to PaymentViewActivity and finished.
     */
    public void exitScreen(){
        if (getActivity() != null) {
            if (getActivity() instanceof MainLandingActivity) {
                    ((MainLandingActivity) getActivity()).handleBackPress();
                }else {
                    ((PaymentViewActivity) getActivity()).finish();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Set the default loadStatus to success
        showState(LoadStatus.STATUS_SUCCESS, "");
        // getView is non-null here because onViewCreated runs after onCreateView has returned the
        // root. Both buttons come from the base container, so every subclass has them.
        Button btnRetry = getView().findViewById(R.id.btnRetry);
        Button btnSetting = getView().findViewById(R.id.btnSetting);
        btnSetting.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
    }

    /**
     * This function should be used to set actual content layout resoource for the fragment
     *
     * @return the layout id of the content to be populated
     */
    public abstract int getLayoutResId();

    /**
     * Id of the view in the subclass layout that showState shows or hides as the content.
     */
    public abstract int getContentViewId();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Empty defaults for CastStateCallback; subclasses override them to react to casting.
     */
    @Override
    public void onCastStarted() {

    }

    @Override
    public void onCastEnded() {

    }
}
