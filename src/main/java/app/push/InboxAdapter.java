/*
 * Shows stored push messages as list rows. One method inflates the item_custom layout, and another
 * finds or creates an InboxViewHolder cached in the view's tag. The bind method reads the JSON
 * payload from the cursor's third column and sets the title, message and date text. The same
 * payload string is parsed separately for each field. A missing field is logged and shown as empty
 * text rather than aborting the row, while a null parse result throws.
 */
package app.push;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog.AppUtils;
import app.dialog.DeviceUtils;
import b.i.a.a.c_2.c_3;
import app.sdk.log.SdkLogger;

import com.ixtania.movies.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class InboxAdapter extends b.i.a.a.c_2.a_2 {

    public InboxAdapter(Context context) {
    }

    @Override
    public boolean a(View v, Context context) {
        // Sets the shared AppUtils.networkAvailable flag as a side effect and always returns
        // false.
        AppUtils.networkAvailable = true;
        return false;
    }

    @Override
    public View a(Context context, Cursor cursor, ViewGroup parent, LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.item_custom, parent, false);
        return view;
    }

    @Override
    public c_3 a(View view) {
        // Reusing the holder stored in the tag skips the three findViewById lookups whenever the
        // same view is passed in again.
        InboxViewHolder holder = (InboxViewHolder) view.getTag();
        if (null == holder) {
            holder = new InboxViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.messageView = (TextView) view.findViewById(R.id.message);
            holder.dateView = (TextView) view.findViewById(R.id.date);
            view.setTag(holder);
        }
        return holder;
    }

    @Override
    public void a(c_3 viewHolder, Context context, Cursor cursor) {
        InboxViewHolder holder = (InboxViewHolder) viewHolder;
        // Column 2 holds the JSON payload of the push message.
        String datastring = cursor.getString(2);

        // A null result from parseJson aborts the bind with IllegalArgumentException, and the same
        // check is repeated before the message and date are read.
        JSONObject titleJson = DeviceUtils.parseJson(datastring);
        if (titleJson == null) {
            throw new IllegalArgumentException("Did not pass the expected payload");
        }
        String title;
        try {
            title = titleJson.getString("gcm_title");
        } catch (Exception e) {
            SdkLogger.dispatcher.logError("Inbox_6.0.1_InboxUtils getTitle() : ", e);
            title = null;
        }
        holder.titleView.setText(title);

        JSONObject messageJson = DeviceUtils.parseJson(datastring);
        if (messageJson == null) {
            throw new IllegalArgumentException("Did not pass the expected payload");
        }
        String message;
        try {
            message = messageJson.getString("gcm_alert");
        } catch (Exception e) {
            SdkLogger.dispatcher.logError("Inbox_6.0.1_InboxUtils getMessage() : ", e);
            message = null;
        }
        holder.messageView.setText(message);

        JSONObject dateJson = DeviceUtils.parseJson(datastring);
        if (dateJson == null) {
            throw new IllegalArgumentException("Did not pass the expected payload");
        }
        // Stays null when MOE_MSG_RECEIVED_TIME is missing or not a number, which leaves the date
        // blank.
        String timeStamp = null;
        // The received time is read as epoch milliseconds and shown as the day and abbreviated
        // month in a US locale; for example, a time falling on 5 March prints "05 Mar".
        SimpleDateFormat format = new SimpleDateFormat("dd MMM", new Locale("US"));
        try {
            timeStamp = format.format(new Date(dateJson.getLong("MOE_MSG_RECEIVED_TIME")));
        } catch (Exception e) {
            SdkLogger.dispatcher.logError("Inbox_6.0.1_InboxUtils getTimeStamp() : ", e);
        }
        holder.dateView.setText(timeStamp);
    }
}
