// Stand-in for the engagement SDK's inbox screen (outside SDK): lists the inbox messages with the app's
// inbox adapter (DeviceIdProvider.listener). There is no push server here, so the inbox holds only the
// messages added to it in this process (column 2 of each row is the message's JSON payload).
package com.moengage.addon.inbox;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.engage.addon.ids.DeviceIdProvider;
import b.i.a.a.c_2.a_2;
import b.i.a.a.c_2.c_3;

public class MoEInboxActivity extends Activity {
    private static final List<JSONObject> MESSAGES = new ArrayList<>();

    /** Adds a received message to the inbox. */
    public static synchronized void addMessage(JSONObject payload) {
        MESSAGES.add(payload);
    }

    private static synchronized Cursor query() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "gtime", "msg"});
        for (int i = MESSAGES.size() - 1; i >= 0; i--) {
            JSONObject message = MESSAGES.get(i);
            cursor.addRow(new Object[]{i, message.optLong("MOE_MSG_RECEIVED_TIME"), message.toString()});
        }
        return cursor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final a_2 adapter = DeviceIdProvider.getInstance().listener;
        Cursor cursor = query();
        if (adapter == null || cursor.getCount() == 0) {
            TextView empty = new TextView(this);
            empty.setText("No messages");
            setContentView(empty);
            return;
        }
        ListView list = new ListView(this);
        final LayoutInflater inflater = LayoutInflater.from(this);
        list.setAdapter(new CursorAdapter(this, cursor, 0) {
            @Override
            public View newView(Context context, Cursor c, ViewGroup parent) {
                return adapter.a(context, c, parent, inflater);
            }

            @Override
            public void bindView(View view, Context context, Cursor c) {
                c_3 holder = adapter.a(view);
                adapter.a(holder, context, c);
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> adapter.a(view, this));
        setContentView(list);
    }
}
