/*
 * Backs a content-rating dialog. A rating bar change sends the rating for the content id as a
 * network request, with this object as its listener. A reply passes the returned user rating to
 * the progress listener and shows a toast, and a failure shows an error toast. Both outcomes, and
 * cancel, dismiss the dialog, so the dialog field must be set before any of them run.
 */
package account;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixtania.movies.R;

import app.api.request.UserRatingRequest;
import app.network.response.UserRatingResponse;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;

public  class RatingDialog implements ResponseListener
{
    public Context context;
    public Dialog dialog;
    public String contentId;
    public String title;
    public float rating = 0;
    public ProgressListener listener;

    public RatingDialog(Context context, String title ,String contentId ,float rating , ProgressListener listener) {
        this.context = context;
        this.title = title;
        this.contentId = contentId;
        this.rating = rating;
        this.listener = listener;
    }

    @Override
    public void onFailure(int requestId , FetchException e)
    {
        // The failure toast needs a context, but the dialog is dismissed either way.
        if(context !=null)
            Toast.makeText(context, context.getResources().getString(R.string.successfullyFailure), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    @Override
    public void onResponse(int requestId, ApiResponse response)
    {
        // Only the reply to request 10025 is handled; any other id, or a null context, leaves the
        // dialog open.
        if( requestId == 10025 && context !=null )
        {
            if(listener!=null){
                listener.onProgress(((UserRatingResponse)response).userRating);
            }

            Toast.makeText(context, context.getResources().getString(R.string.successfullyRated), Toast.LENGTH_SHORT).show();

            dialog.dismiss();

        }
    }

    public void onCancelClicked( View view )
    {
        dialog.dismiss();
    }
    public void onRatingChanged(RatingBar rb, View view)
    {

        // The float is sent as text, so 4.5 becomes "4.5".
        rating = rb.getRating();
        CacheManager.instance.enqueue(new UserRatingRequest( contentId , String.valueOf(rating),this));
    }

    public void updateRatingText( AppCompatTextView tv, RatingBar rt , float value , boolean fromUser)
    {
        // Shows the generic label first; values outside 1 to 10 keep it.
        tv.setText(context.getString(R.string.your_rating));

        // The value is truncated before matching, so 7.5 becomes 7 and shows the worth-the-time
        // label.
        switch ((int)value) {
            case 1:
            case 2:
                tv.setText(context.getString(R.string.waste_of_time));
                break;
            case 3:
            case 4:
                tv.setText(context.getString(R.string.boring));
                break;
            case 5:
            case 6:
                tv.setText(context.getString(R.string.average));
                break;
            case 7:
            case 8:
                tv.setText(context.getString(R.string.worth_the_time));
                break;
            case 9:
            case 10:
                tv.setText(context.getString(R.string.amazing));
                break;
        }
    }
}
