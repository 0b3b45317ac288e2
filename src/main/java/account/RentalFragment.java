/*
 * Shows the user's rented titles in a vertical list built from the rentals field. That field is
 * read only when the view is created, so it must be set before then. Tapping an item opens it
 * through the navigation manager. With no rentals the list is never set up and the empty-state
 * layout stays as the layout defines it, and night mode swaps the empty-state image.
 */
package account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.movies.R;

import java.util.ArrayList;

import app.profile.adapters.RentalAdapter;
import app.ui.base.BaseFragment;
import app.content.model.PlaybackInfo;
import app.navigation.NavigationManager;
import app.prefs.AppPreferences;

public class RentalFragment extends BaseFragment implements RentalAdapter.RentalListener {
    /**
     * Set from outside; this class never assigns it, and only reads it in onViewCreated.
     */
    public ArrayList<PlaybackInfo> rentals;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showState(LoadStatus.STATUS_SUCCESS, "");
        LinearLayout noRentedCollectionLayout = view.findViewById(R.id.noRentedCollectionLayout);
        AppCompatImageView noRentedCollectionImage = view.findViewById(R.id.noRentedCollectionImage);
        RecyclerView rentalRecyclerView = view.findViewById(R.id.rentalRecyclerView);

        if (AppPreferences.instance.isNightMode()) {
            noRentedCollectionImage.setImageResource(R.drawable.rental_page_logo_night);
        }

        // Null and empty both count as no rentals. Only a non-empty list attaches the adapter,
        // with this fragment as the click listener, and hides the empty-state layout.
        if (rentals != null && rentals.size() > 0) {
            rentalRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            rentalRecyclerView.setAdapter(new RentalAdapter(getActivity(), rentals, this));
            noRentedCollectionLayout.setVisibility(View.GONE);
            rentalRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openRental(PlaybackInfo rental) {
        // Item taps arrive here from the adapter through the listener passed above.
        NavigationManager.getInstance().openItem(getActivity(), rental, -1);
    }

    @Override
    public int getContentViewId() {
        return R.id.rental_container;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.rental_fragment;
    }
}
