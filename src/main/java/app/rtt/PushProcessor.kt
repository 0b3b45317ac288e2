/*
 * Decides whether and when a real-time-trigger campaign's notification is shown. A positive
 * schedule delay becomes an RTC_WAKEUP alarm whose intent carries the campaign id, the payload
 * JSON string and an offline flag. processCampaignPayload takes such an id and payload string,
 * looks the campaign up in CarouselAdvance, drops it if expired and shows it. Every display goes
 * through showCampaignNotification, which converts the payload to a Bundle, passes it to
 * PushHelper and records the shown time. The offline path also checks the stored DND window and
 * renames gcm_campaign_id before display.
 */
package app.rtt

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.annotation.WorkerThread
import app.core.UserAttributes
import app.core2.utils.ImageUtils
import app.push.helper.PushHelper
import app.rtt.model.Campaign
import app.sdk.log.SdkLogger
import com.moe.pushlibrary.MoEHelper
import com.moengage.rtt.internal.RttReceiver
import org.json.JSONObject
import java.util.Calendar
import java.util.TimeZone

internal class PushProcessor {

    private val tag = "RTT_1.0.01_PushProcessor"

    /**
     * A null payload is not checked here, but scheduleNotification returns early in that case, and
     * the offline path returns without showing.
     */
    fun processOfflineNotification(context: Context, campaign: Campaign) {
        try {
            if (campaign.schedule.delay > 0) {
                scheduleNotification(context, campaign, true)
                return
            }
            showOfflineNotification(context, campaign)
        } catch (e: Exception) {
            SdkLogger.e(tag + " processOfflineNotification() : ", e)
        }
    }

    fun showNotification(context: Context, campaign: Campaign, isOffline: Boolean) {
        SdkLogger.v(tag + " showNotification() : " + campaign)

        if (campaign.payload == null) {
            SdkLogger.v("$tag showNotification() : Campaign payload is null or empty")
            return
        }

        // A positive delay schedules an alarm instead of showing the notification below right
        // away.
        if (campaign.schedule.delay > 0) {
            // Scheduled with isOffline false, so the alarm's "isOffline" extra marks an online
            // campaign.
            scheduleNotification(context, campaign, false)
            return
        }

        showCampaignNotification(context, campaign)
    }

    @WorkerThread
    fun processCampaignPayload(context: Context, campaignId: String, payloadString: String, isOffline: Boolean) {
        // Either string being empty ends the call with no effect.
        if (ImageUtils.isEmpty(campaignId) || ImageUtils.isEmpty(payloadString)) return

        val campaign = CarouselAdvance.getInstance(context).findCampaign(campaignId) ?: return

        // A campaign whose expiryTime is earlier than the current time is dropped before its
        // payload is parsed.
        if (campaign.expiryTime < ImageUtils.getCurrentTime()) return

        // JSONObject throws JSONException on a malformed string, and nothing here catches it, so
        // the exception reaches the caller.
        campaign.payload = JSONObject(payloadString)

        if (isOffline) showOfflineNotification(context, campaign)
        else showCampaignNotification(context, campaign)
    }

    /**
     * Schedules an alarm that shows the campaign's notification after its delay.
     */
    fun scheduleNotification(context: Context, campaign: Campaign, isOffline: Boolean) {
        try {
            SdkLogger.v(tag + " scheduleNotification() : Scheduling Notification " + campaign)

            // Without a payload, nothing is reported under DT_CAMPAIGN_SCHEDULED and no alarm is
            // set.
            val campaignTrigger = campaign.payload ?: return
            val campaignScheduledPayload = UserAttributes()
            campaignScheduledPayload.addAttribute("campaign_id", campaign.id)
            campaignScheduledPayload.resetFlags()
            MoEHelper.a(context).a("DT_CAMPAIGN_SCHEDULED", campaignScheduledPayload)

            val intent = Intent(context, RttReceiver::class.java).apply {
                action = "MOE_ACTION_SHOW_NOTIFICATION"
                putExtra("MOE_CAMPAIGN_ID", campaign.id)
                putExtra("MOE_NOTIFICATION_PAYLOAD", campaignTrigger.toString())
                putExtra("isOffline", isOffline)
            }

            // The request code is the current time cut to Int, so schedules made at different
            // times get separate PendingIntents. Two calls that produce the same value share one,
            // and FLAG_UPDATE_CURRENT replaces the earlier extras.
            val pendingIntent = PendingIntent.getService(context, ImageUtils.getCurrentTime().toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The trigger is now plus the delay on the wall clock; for example, a delay of 60000
            // fires about one minute later.
            alarmManager.set(AlarmManager.RTC_WAKEUP, ImageUtils.getCurrentTime() + campaign.schedule.delay, pendingIntent)
        } catch (e: Exception) {
            SdkLogger.e(tag + " scheduleNotification() : ", e)
        }
    }

    fun showOfflineNotification(context: Context, campaign: Campaign) {
        SdkLogger.v(tag + " showOfflineNotification() : Will try to show notification offline. " + campaign)
        if (campaign.payload == null) return

        // Hour and minute are read in GMT, so the DND window is compared as GMT clock times.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        val dndConfig = CarouselAdvance.getInstance(context).store.fetchDndWindow()

        val hours = calendar[Calendar.HOUR_OF_DAY]
        val minutes = calendar[Calendar.MINUTE]

        // Shown for a non-empty payload, outside the DND window when the schedule respects it
        var shouldShow = false

        // An empty JSON object leaves shouldShow false, so nothing is shown or reported.
        if (campaign.payload!!.length() != 0) {
            var isDndHours = false
            val start = dndConfig.startTime
            val end = dndConfig.endTime

            // The window is skipped when DND is not respected, when either bound is -1, when both
            // are 0, or when they are equal. In those cases isDndHours stays false and the
            // notification shows.
            if (campaign.schedule.respectDnd && end != -1L && start != -1L && !(start == 0L && end == 0L) && end != start) {

                // Times are encoded as HHMM
                val quietHrStartHr = if (start == 0L) 0 else start.toInt() / 100
                val quietHrStartMin = if (start == 0L) 0 else start.toInt() % 100

                // For example, end 730 gives hour 7 and minute 30, and start 2230 gives hour 22
                // and minute 30.
                val quietHrEndHr = if (end == 0L) 0 else end.toInt() / 100
                val quietHrEndMin = if (end == 0L) 0 else end.toInt() % 100

                // If the start hour is after the end hour, the window wraps past midnight:
                // 2230–730 counts 23:10 and 07:15 as DND but not 07:45. If the start hour is
                // before the end hour, hours strictly between count, plus boundary hours by
                // minute. If the hours are equal, the minutes must lie inclusively between start
                // and end.
                isDndHours = if (quietHrStartHr > quietHrEndHr) (quietHrStartHr < hours || quietHrEndHr > hours
                        || (if (quietHrStartHr == hours) minutes >= quietHrStartMin else quietHrEndHr == hours && minutes <= quietHrEndMin)) else if (quietHrStartHr < quietHrEndHr) hours > quietHrStartHr && hours < quietHrEndHr
                        || (if (quietHrStartHr == hours) minutes >= quietHrStartMin else quietHrEndHr == hours && minutes <= quietHrEndMin) else quietHrStartHr == quietHrEndHr && hours == quietHrStartHr && minutes >= quietHrStartMin && minutes <= quietHrEndMin
            }
            shouldShow = !isDndHours
        }

        if (shouldShow) {
            // The flag is written into the payload before conversion, so it travels in the Bundle
            // handed to PushHelper.
            campaign.payload!!.put("shownOffline", true)

            val campaignReferenceId = campaign.payload!!.getString("gcm_campaign_id")
            if (campaignReferenceId != null) {
                // The id gets "DTSDK" and the current time appended, so "abc" becomes
                // "abcDTSDK<time>". The untouched id is sent in the attributes below.
                campaign.payload!!.put("gcm_campaign_id", "${campaignReferenceId}DTSDK${ImageUtils.getCurrentTime()}")

                val campaignGeneratedPayload = UserAttributes()
                campaignGeneratedPayload.addAttribute("gcm_campaign_id", campaignReferenceId)
                campaignGeneratedPayload.resetFlags()
                MoEHelper.a(context).a("NOTIFICATION_OFFLINE_MOE", campaignGeneratedPayload)

                showCampaignNotification(context, campaign)
            }
        }
    }

    fun showCampaignNotification(context: Context, campaign: Campaign){
        // A null Bundle means the campaign is neither shown nor marked shown.
        val pushPayload = ImageUtils.convertJsonToBundle(campaign.payload)
        if (pushPayload != null) {
            PushHelper.instance.handlePushPayload2(context, pushPayload)
            // On the main thread handlePushPayload2 only posts a task, so the campaign can be
            // marked shown before the notification appears.
            CarouselAdvance.getInstance(context).markCampaignShown(campaign, ImageUtils.getCurrentTime())
        }
    }
}
