/*
 * Shows one row per DeviceInfo in a RecyclerView, each with make and model, a reformatted
 * last-accessed date and a cross icon for logging that device out. onBindViewHolder compares each
 * row's session id with the current one to hide the cross on this device's own row, and stores the
 * row position as the icon's tag. onClick reads that tag back and passes the position to the
 * listener, which it casts to ManageDevicesFragment, so the listener given to the constructor must
 * be that fragment.
 */
package app.profile.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.SessionManager2;
import app.content.model.DeviceInfo;
import app.prefs.AppPreferences;
import app.settings2.ManageDevicesFragment;

import com.ixtania.movies.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DeviceListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public ArrayList<DeviceInfo> devices;
    public DeviceActionListener listener;

    /**
     * Declares no methods; clicks reach the listener through a cast in onClick, not through this
     * interface.
     */
    public interface DeviceActionListener {
    }

    public DeviceListAdapter(ArrayList<DeviceInfo> devices, DeviceActionListener listener) {
        this.devices = devices;
        this.listener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.active_devices_list, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;

        // Logged-in users take the session id from SessionManager2's store; otherwise the id saved
        // in AppPreferences is used. The match below ignores case.
        String sessionId;
        if (SessionManager2.getInstance().store.user.loggedIn) {
            sessionId = SessionManager2.getInstance().store.user.sessionId;
        } else {
            sessionId = AppPreferences.instance.getSessionId();
        }
        // The current device cannot be logged out from this list
        if (sessionId.equalsIgnoreCase(devices.get(position).sessionId)) {
            deviceViewHolder.crossIcon.setVisibility(View.GONE);
        } else {
            deviceViewHolder.crossIcon.setVisibility(View.VISIBLE);
        }
        deviceViewHolder.deviceName.setText(devices.get(position).make + " " + devices.get(position).model);
        String lastAccessed = "Last Accessed : " + formatDate(devices.get(position).lastAccessedTime);

        deviceViewHolder.lastAccessedTime.setText(lastAccessed);
        // The position tag is what onClick turns back into a list index, so it is set again on
        // every bind as holders are reused for other rows.
        deviceViewHolder.crossIcon.setTag(position);
        deviceViewHolder.crossIcon.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Parses a timestamp with a numeric zone offset and rewrites it as day/month/year; if parsing
     * fails the input string is returned unchanged. New formatters are made on each call, so
     * nothing is shared between binds.
     */
    private String formatDate(String date) {
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date originalDate = null;
        try {
            originalDate = originalFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        String formattedDate = targetFormat.format(originalDate);
        System.out.println(formattedDate);
        return formattedDate;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crossIcon:
                // Only the cross icon is handled; its tag holds the position set in
                // onBindViewHolder.
                int position = (int) v.getTag();
                ((ManageDevicesFragment) listener).logoutDevice(position);
        }
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView deviceName;
        public AppCompatTextView lastAccessedTime;
        public AppCompatTextView crossIcon;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            deviceName = itemView.findViewById(R.id.deviceName);
            lastAccessedTime = itemView.findViewById(R.id.lastAccessedTime);
            crossIcon = itemView.findViewById(R.id.crossIcon);
        }
    }
}
