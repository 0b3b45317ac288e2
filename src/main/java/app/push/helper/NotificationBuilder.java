/*
 * Prepares the pieces of a push notification from a parsed payload. The constructor turns the
 * payload's title, text and summary into display text once. The other methods apply this to a
 * NotificationCompat.Builder supplied by the caller or to the system. setClickIntents attaches a
 * delete intent that starts a worker service and a content intent that opens the launch intent.
 * applyBigPicture adds a big-picture style when the image loads. scheduleAutoDismiss sets an alarm
 * that broadcasts a dismiss action for this notification id. All three only read fields set here,
 * so they don't depend on each other's order.
 */
package app.push.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationCompat;
import androidx.core.text.HtmlCompat;

import app.util.StringUtils;
import app.sdk.log.SdkLogger;
import app.push.base.core.utils.ImageUtils;
import app.push.core.helper.content.RichTextContent;
import app.push.core.payload.PushPayload;

import com.moengage.pushbase.MoEPushReceiver;
import com.moengage.pushbase.push.MoEPushWorker;

/**
 * 构建通知
 *
 */
public class NotificationBuilder {

    // push消息的上下文
    public Context context;

    // push消息的载体
    public PushPayload payload;

    // push消息通知的id
    public int notificationId;

    // 启动app的入口
    public Intent launchIntent;

    // push消息内容
    public RichTextContent richContent;

    public NotificationBuilder(Context context, PushPayload payload, int notificationId, Intent launchIntent) {
        this.context = context;
        this.payload = payload;
        this.notificationId = notificationId;
        this.launchIntent = launchIntent;

        // If either HTML flag is set, both title and text are parsed as HTML, not only the flagged
        // one.
        if (payload.isHtmlTitle || payload.isHtmlText) {
            CharSequence title = HtmlCompat.fromHtml(payload.content.title, HtmlCompat.FROM_HTML_MODE_COMPACT);

            CharSequence text = HtmlCompat.fromHtml(payload.content.text, HtmlCompat.FROM_HTML_MODE_COMPACT);

            // An empty summary becomes an empty string instead of being passed to the HTML parser.
            CharSequence summary = ImageUtils.isEmpty(payload.content.summary) ?
                    "" : HtmlCompat.fromHtml(payload.content.summary, HtmlCompat.FROM_HTML_MODE_COMPACT);

            richContent = new RichTextContent(title, text, summary);
        } else {
            richContent = new RichTextContent(payload.content.title, payload.content.text, payload.content.summary);
        }
    }

    public void scheduleAutoDismiss() {
        long dismissTime = payload.autoDismissTime;
        // -1 means no auto dismiss was requested, so no alarm is set.
        if (dismissTime == -1L) {
            return;
        }
        SdkLogger.logVerbose("PushBase_5.0.01_NotificationBuilder addAutoDismissIfAny() : Dismiss time: " + dismissTime);

        Intent intent = new Intent(context, MoEPushReceiver.class);
        intent.putExtra("MOE_ACTION_NOTIFICATION_AUTO_DISMISS", notificationId);
        intent.setAction("MOE_ACTION_NOTIFICATION_AUTO_DISMISS");
        // Using the notification id as request code keeps one alarm intent per notification;
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The payload time is treated as an absolute wall-clock time in seconds; RTC_WAKEUP
        // expects milliseconds, so 1000 s becomes 1,000,000 ms.
        alarmManager.set(AlarmManager.RTC_WAKEUP, dismissTime * 1000L, pendingIntent);
    }

    /**
     * 构建通知点击
     */
    public void setClickIntents(NotificationCompat.Builder builder) {
        // 通知删除时（dismiss），的事件处理
        // 启动异步事件处理。
        Intent intent = new Intent(context, MoEPushWorker.class);
        // Copies all payload extras so the worker handling the clear action gets the same data as
        // the push.
        intent.putExtras(payload.extras);
        intent.setAction("ACTION_NOTIFICATION_CLEARED");
        // The request code is the bitwise OR of the id with 501, e.g. id 2 gives 503 and id 4
        // gives 501.
        PendingIntent pendingIntent = PendingIntent.getService(context, notificationId | 501, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setDeleteIntent(pendingIntent);

        // 通知点击时（user-triggered），的事件处理
        // 构建 launcher activity
        PendingIntent activity = PendingIntent.getActivity(context, notificationId, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The content intent uses the plain notification id as request code, so each notification
        // keeps its own launch intent.
        builder.setContentIntent(activity);
    }

    /**
     * 构建 big picture 类型的通知；
     * 构建大图的 push 消息体
     */
    public NotificationCompat.Builder applyBigPicture(NotificationCompat.Builder builder) {
        Bitmap imageBitmap = ImageUtils.getBitmap(payload.imageUrl);
        // 横向图片按屏幕宽度等比缩放
        if (imageBitmap != null && imageBitmap.getWidth() > imageBitmap.getHeight()) {
            // Only landscape images are resized; portrait or square bitmaps keep their size.
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Height keeps the aspect ratio at screen width, e.g. a 1200x600 image on a
            // 1080-pixel-wide screen gives 600*1080/1200 = 540.
            int scaledHeight = imageBitmap.getHeight() * displayMetrics.widthPixels / imageBitmap.getWidth();
            // If scaling throws, the unscaled bitmap is kept and still shown.
            try {
                imageBitmap = Bitmap.createScaledBitmap(imageBitmap, displayMetrics.widthPixels, scaledHeight, true);
            } catch (Exception e) {
                SdkLogger.dispatcher.logVerboseWithCause("PushBase_5.0.01_MoEngageNotificationUtils scaleBitmapToDeviceSpecs", e);
            }
        }
        // A failed image load leaves the builder unchanged, so the notification falls back to its
        // plain style.
        if (imageBitmap == null) {
            return builder;
        }

        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle().bigPicture(imageBitmap);
        bigPictureStyle.setBigContentTitle(richContent.title);
        // From Android N the text is used as summary line; older versions prefer the payload
        // summary and fall back to the text when it is empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bigPictureStyle.setSummaryText(richContent.text);
        } else if (!StringUtils.isEmpty(richContent.summary)) {
                bigPictureStyle.setSummaryText(richContent.summary);
        } else {
                bigPictureStyle.setSummaryText(richContent.text);
        }

        builder.setStyle(bigPictureStyle);
        // Big-picture notifications are always posted on this fixed channel id.
        builder.setChannelId("moe_rich_content");
        return builder;
    }
}
