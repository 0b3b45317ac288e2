/*
 * Binds rental records of type PlaybackInfo into cells showing poster, title, a date, a payment
 * line, and an active or expired state with its validity date. Dates come from
 * DeviceUtils.parseDate as epoch milliseconds and are shown as day/month/two-digit year. A tap on
 * a cell looks up the rental by the position tag set during binding and hands it to openRental on
 * the listener, which is cast to RentalFragment, so the listener must be that fragment.
 */
package app.profile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import account.RentalFragment;

import app.content.model.PlaybackInfo;
import app.dialog.DeviceUtils;

import com.ixtania.movies.R;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RentalAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public ArrayList<PlaybackInfo> rentals;
    public Context context;
    public RentalListener listener;

    public interface RentalListener {
        void openRental(PlaybackInfo rental);
    }

    public RentalAdapter(Context context, ArrayList<PlaybackInfo> rentals, RentalListener listener) {
        this.context = context;
        this.rentals = rentals;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_rental_cell_layout, parent, false);
        return new RentalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RentalViewHolder rentalViewHolder = (RentalViewHolder) holder;
        // The contentType3 value serves as the poster URL, and movieName is parsed and shown as a
        // date.
        rentalViewHolder.posterImage.setImageURL(rentals.get(position).contentType3);
        rentalViewHolder.titleText.setText(rentals.get(position).sectionTitle);
        rentalViewHolder.dateText.setText(formatDate(rentals.get(position).movieName));
        // The payment line joins the formatted name2, the id, " via " and the source from ref, in
        // that order.
        String paymentMode = DeviceUtils.formatName(rentals.get(position).name2) + rentals.get(position).id + " via " + rentals.get(position).ref.getSource();
        rentalViewHolder.paymentModeText.setText(paymentMode);
        rentalViewHolder.itemView.setOnClickListener(this);
        rentalViewHolder.itemView.setTag(position);
        // getImageUrl2 supplies the timestamp that decides expired or active, and the same value
        // is shown as the validity date.
        String sampleDateString = rentals.get(position).getImageUrl2();

        Date currentDate = Calendar.getInstance().getTime();
        Date sampleDate = new Date(DeviceUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss'+'SS:SS", sampleDateString));

        // A positive compareTo means now is after that time, so the cell is styled as expired; an
        // equal or later time keeps it active.
        if (currentDate.compareTo(sampleDate) > 0) {
            rentalViewHolder.activeStatusText.setTextColor(context.getResources().getColor(R.color.rental_expire_txt_color));
            rentalViewHolder.activeStatusText.setText(R.string.rental_expire_txt);
            rentalViewHolder.validLabelText.setText(R.string.rental_expire_on_txt);
        } else {
            rentalViewHolder.activeStatusText.setTextColor(context.getResources().getColor(R.color.switch_active_color));
            rentalViewHolder.activeStatusText.setText(R.string.rental_active_txt);
            rentalViewHolder.validLabelText.setText(R.string.rental_valid_till_txt);
        }
        rentalViewHolder.validDateText.setText(formatDate(rentals.get(position).getImageUrl2()));
    }

    @Override
    public int getItemCount() {
        return rentals.size();
    }

    /**
     * Converts the parsed milliseconds to a Date and formats it with the device's default locale.
     */
    public final String formatDate(String date) {
        long milliSec = DeviceUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss'+'SS:SS", date);
        Date mDate = new Date(milliSec);
        return new SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(mDate);
    }


    @Override
    public void onClick(View v) {
        // The tag is the adapter position stored in onBindViewHolder.
        int position = (int) v.getTag();
        ((RentalFragment) listener).openRental(rentals.get(position));
    }


    /**
     * Looks up every view of a rental cell once per inflated cell.
     */
    class RentalViewHolder extends RecyclerView.ViewHolder {
        public LazyImageHolder posterImage;
        public AppCompatTextView titleText;
        public AppCompatTextView dateText;
        public AppCompatTextView paymentModeText;
        public AppCompatTextView activeStatusText;
        public AppCompatTextView validLabelText;
        public AppCompatTextView validDateText;

        public RentalViewHolder(View itemView) {
            super(itemView);
            posterImage = itemView.findViewById(R.id.imgRentalPoster);
            titleText = itemView.findViewById(R.id.rentalMovieTitle);
            dateText = itemView.findViewById(R.id.rentalDate);
            paymentModeText = itemView.findViewById(R.id.rentalPaymentMode);
            activeStatusText = itemView.findViewById(R.id.rentalActiveOrExpireTxt);
            validLabelText = itemView.findViewById(R.id.rentalValidText);
            validDateText = itemView.findViewById(R.id.rentalValidDate);
        }
    }
}
