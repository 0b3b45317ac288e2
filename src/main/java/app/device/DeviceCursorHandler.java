/*
 * Copies this device's stored row into a DeviceSession and marks the session registered when a row
 * exists.
 */
package app.device;

import android.database.Cursor;
import android.text.TextUtils;

import app.db.operations.CursorHandler;

public class DeviceCursorHandler extends CursorHandler {
    public final DeviceSession owner;

    public DeviceCursorHandler(DeviceSession owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Cursor cursor) {
        // Reads only the first row, with columns taken by position, so their order must match the
        // SELECT in DeviceSession: osv, rdate, vc, vn, tkn, uid, uname, utype, ad_id.
        if (cursor.getCount() >= 1 && cursor.moveToFirst()) {
            this.owner.registered = true;
            this.owner.osVersion = cursor.getString(0);
            this.owner.recordDate = cursor.getString(1);
            this.owner.versionCode = cursor.getInt(2);
            this.owner.versionName = cursor.getString(3);
            // The tkn column is read but not kept on the session.
            cursor.getString(4);
            String userId = cursor.getString(5);
            String userName = cursor.getString(6);
            String userType = cursor.getString(7);
            this.owner.adId = cursor.getString(8);
            this.owner.setUserFields(userId, userName, userType);
            // setUserFields only replaces null user fields, so an empty stored user id is turned
            // into NA here.
            if (TextUtils.isEmpty(this.owner.userId)) {
                this.owner.userId = "NA";
            }
        }
    }
}
