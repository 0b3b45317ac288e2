/*
 * Watchlist screen hosting two tabs, movies (RentalFragment) and episodes (RentalFragment2), in a
 * pager linked to a TabLayout. The option button puts the current tab into selection mode; for
 * movies, a later press sends the selection back through showDeleteSheet, whose delete row calls
 * deleteSelected to send the ids as a WatchlistUpdateRequest. This fragment listens for that
 * request, so onSuccess reloads movies or ends episode selection mode, then resets the button
 * glyph. handleBackPressed, also called on each tab change, undoes selection mode on whichever tab
 * is showing.
 */
package app.watchlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.api.request.WatchlistUpdateRequest;
import app.content.model.MediaItem;
import app.dialog.AppUtils;
import app.dialog.StatusBarUtils;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.ui.base.BaseFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.ixtania.movies.R;
import com.ixtania.movies.customviews.CustomViewPager;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;

import java.util.ArrayList;
import java.util.Objects;

public class WatchlistFragment extends BaseFragment implements RentalHost, ResponseListener {

	public CustomViewPager viewPager;
	public IconTextView backButton, optionButton;
	public AppCompatTextView titleHeader;
	public TabLayout tabs;
	/**
	 * Set only when the pager adapter builds tab 0; null until then.
	 */
	public RentalFragment rentalFragment = null;

	public static RentalFragment setRentalFragment(WatchlistFragment fragment, RentalFragment frag) {
		return fragment.rentalFragment = frag;
	}

	public static RentalFragment getRentalFragment(WatchlistFragment fragment) {
		return fragment.rentalFragment;
	}

	/**
	 * Set only when the pager adapter builds tab 1; null until then.
	 */
	public RentalFragment2 episodesFragment = null;

	public static RentalFragment2 setEpisodesFragment(WatchlistFragment fragment, RentalFragment2 frag) {
		return fragment.episodesFragment = frag;
	}

	public static RentalFragment2 getEpisodesFragment(WatchlistFragment fragment) {
		return fragment.episodesFragment;
	}

	public static TabLayout getTabs(WatchlistFragment fragment) {
		return fragment.tabs;
	}

	@Override
	public int getContentViewId() {
		return R.id.purchase_history_container;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.purchase_history_fragment;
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
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		showState(LoadStatus.STATUS_SUCCESS, "");
		// set color as per theme
		StatusBarUtils.setStatusBarColorByTheme(getActivity(), R.color.colorBlack, R.color.colorGreyBgNightTheme);
		titleHeader = (AppCompatTextView) view.findViewById(R.id.titleHeader);
		titleHeader.setText(R.string.watchlist);
		getString(R.string.watchlist);
		tabs = (TabLayout) view.findViewById(R.id.purchaseHistoryTabs);
		viewPager = (CustomViewPager) view.findViewById(R.id.viewPager);
		backButton = (IconTextView) view.findViewById(R.id.backButton);
		optionButton = (IconTextView) view.findViewById(R.id.optionButton);
		// The option button shows one glyph in default state and another set in onClick during
		// selection; handleBackPressed and onSuccess restore this one.
		optionButton.setVisibility(View.VISIBLE);
		optionButton.setText("\ud83d\udd8b");
		// The child fragment manager owns the tab fragments built by the adapter.
		WatchlistPagerAdapter adapter = new WatchlistPagerAdapter(getChildFragmentManager(), 0);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new TabPageListener(this));
		// setupWithViewPager creates the tabs from getPageTitle, so tab 0 exists when the source
		// name is read next.
		tabs.setupWithViewPager(viewPager);
		// source tracking
		AppUtils.setSourceName(getString(R.string.watchlist) + " " + Objects.requireNonNull(Objects.requireNonNull(tabs.getTabAt(0)).getText()).toString());
		AppUtils.setListingName(getString(R.string.watchlist));
		// Both buttons route to onClick, which switches on the view id.
		backButton.setOnClickListener(this);
		optionButton.setOnClickListener(this);
	}

	/**
	 * Builds each tab's fragment and stores it in the outer fragment's field, so WatchlistFragment
	 * always talks to the most recently created instance for that tab.
	 */
	class WatchlistPagerAdapter extends FragmentStatePagerAdapter {

		public String[] titles;
		public int count;

		public WatchlistPagerAdapter(FragmentManager fm, int type) {
			super(fm, type);
			titles = new String[]{"Movies", "Episodes"};
			count = 2;
		}

		@NonNull
		@Override
		public Fragment getItem(int position) {
			// Only positions 0 and 1 produce a fragment; count fixes the pager at those two, and
			// titles must stay the same length.
			Fragment frag = null;
			switch (position) {
				case 0:
					frag = setRentalFragment(WatchlistFragment.this, new RentalFragment(WatchlistFragment.this));
					return getRentalFragment(WatchlistFragment.this);
				case 1:
					frag = setEpisodesFragment(WatchlistFragment.this, new RentalFragment2(WatchlistFragment.this));
					return getEpisodesFragment(WatchlistFragment.this);
			}
			return frag;
		}

		@Nullable
		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public void destroyItem(@NonNull final ViewGroup container, final int position,
		                        @NonNull final Object object) {
			super.destroyItem(container, position, object);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backButton:
				// Back defers to MainLandingActivity's own handling when hosted there; any other
				// host activity is cast to PaymentViewActivity and finished.
				if (getActivity() != null) {
					if (getActivity() instanceof MainLandingActivity) {
						((MainLandingActivity) getActivity()).handleBackPress();
					} else
						((PaymentViewActivity) getActivity()).finish();
				}
				break;
			case R.id.optionButton:
				// Switches to the selection glyph; on movies, refresh(true) enters selection mode
				// or opens the delete sheet, while episodes only enter selection mode.
				optionButton.setText("\ud83d\udcf7");
				if (tabs.getSelectedTabPosition() == 0) {
					// movies tab
					rentalFragment.refresh(true);
				} else {
					// episodes tab
					episodesFragment.setSelectionMode(true);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Leaves selection mode on the current tab.
	 *
	 * @return true if selection mode was not active
	 */
	public boolean handleBackPressed() {
		// restore icon state
		optionButton.setText("\ud83d\udd8b");
		// The tab comes from the pager's current item; for either tab the stored selection is
		// cleared, selection mode is turned off in fragment and adapter, and the list is redrawn.
		// If the adapter is null, nothing changes, yet false is still returned. The glyph is reset
		// even when true is returned.
		if (viewPager.getCurrentItem() == 0) {
			if (rentalFragment.refreshing) {
				// transition from selection to default state
				if (rentalFragment.adapter != null) {
					if (rentalFragment.items != null)
						rentalFragment.items.clear();
					// reset state and refresh
					rentalFragment.refreshing = false;
					rentalFragment.adapter.setSelectionMode(rentalFragment.refreshing);
					rentalFragment.adapter.notifyDataSetChanged();
				}
			} else {
				return true;
			}
		} else {
			if (episodesFragment.selectionMode) {
				// transition from selection to default state
				if (episodesFragment.adapter != null) {
					if (episodesFragment.selectedItems != null)
						episodesFragment.selectedItems.clear();
					// reset state and refresh
					episodesFragment.selectionMode = false;
					episodesFragment.adapter.setSelectionMode(false);
					episodesFragment.adapter.notifyDataSetChanged();
				}
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shows the bottom sheet that confirms deleting the selected items.
	 */
	public void showDeleteSheet(final ArrayList<MediaItem> list, final int position) {
		// The sheet is shown before its rows get listeners; both listeners capture this dialog so
		// either row can close it.
		BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), 0);
		View view = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_watchlist, null);
		dialog.setContentView(view);
		dialog.show();
		View mCancel = view.findViewById(R.id.LinearLayoutCancel);
		View mDelete = view.findViewById(R.id.LinearLayoutDelete);
		mCancel.setOnClickListener(new CancelClickListener(dialog));
		// position travels unchanged to deleteSelected, where it picks the request flag.
		mDelete.setOnClickListener(new DeleteClickListener(this, list, position, dialog));

	}

	/**
	 * Closes the sheet by cancelling it.
	 */
	static public void dismissDialog(final BottomSheetDialog dialog, View view) {
		dialog.cancel();
	}

	/**
	 * Sends the comma separated ids of the selected items for deletion and closes the dialog.
	 */
	public void deleteSelected(final ArrayList list, final int position, final BottomSheetDialog dialog,
	                           View view) {
		// Without a session config nothing is sent, but the dialog still closes below.
		if (SessionManager2.getInstance().config != null) {
			String url = SessionManager2.getInstance().config.watchlistUpdateUrl;
			// Ids are joined with commas and no trailing separator; e.g. items with ids a, b, c
			// give "a,b,c", and an empty list gives an empty string.
			StringBuilder urlBuilder = new StringBuilder();
			for (MediaItem item : (ArrayList<MediaItem>) list) {
				if (urlBuilder.length() == 0) {
					urlBuilder.append(item.getItemId());
				} else {
					urlBuilder.append("," + item.getItemId());
				}
			}
			// Position 0, which the movies tab passes, sends flag 0; any other position sends 1.
			// The response comes back to this fragment's onSuccess or onFailure.
			if (position == 0) {

				// send update to server
				CacheManager.instance.enqueue(new WatchlistUpdateRequest(url, urlBuilder.toString(), 0, this));
			} else {
				CacheManager.instance.enqueue(new WatchlistUpdateRequest(url, urlBuilder.toString(), 1, this));
			}
		}
		dialog.cancel();
	}

	@Override
	public void onSuccess(final int requestId, final ApiResponse response) {
		// Request id 10035 reloads the movies tab from page 1, which also ends its selection mode;
		// 10036 turns episode selection mode off. The option glyph resets for any id.
		if (requestId == 10035) {
			// invalidate old data and reload
			rentalFragment.refresh(false);
		}
		if (requestId == 10036) {
			episodesFragment.setSelectionMode(false);
		}
		optionButton.setText("\ud83d\udd8b");

	}

	@Override
	public void onFailure(final int requestId, final FetchException error) {
		// A failure only shows the detail text when present; selection mode and the option glyph
		// stay as they were.
		if (error.detail != null) {
			Toast.makeText(getContext(), error.detail, Toast.LENGTH_SHORT).show();
		}
	}

}
