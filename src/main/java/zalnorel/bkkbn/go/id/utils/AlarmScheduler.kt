/*
 * Sets one wakeup alarm that broadcasts to AlarmReceiver a given number of minutes after an
 * activity's start time. When the start time is missing or cannot be parsed, the current device
 * time is used instead.
 */
package zalnorel.bkkbn.go.id.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import zalnorel.bkkbn.go.id.repositories.entities.ActivityEntity
import zalnorel.bkkbn.go.id.utils.receivers.AlarmReceiver

object AlarmScheduler {

    /**
     * Schedules a broadcast to AlarmReceiver relative to the activity's start time.
     */
    fun scheduleAlarm(context: Context, minutes: Int, activityEntity: ActivityEntity) {
        val alarmIntent = Intent(context, AlarmReceiver::class.java)

        // The Intent has no extras, and the request code and flags are both 0, so each call gets
        // an equal PendingIntent. A later call therefore replaces the earlier alarm rather than
        // adding a second one.
        val pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val millisInMinute = 60000L

        // The server string is read in the device zone by parseServerDateToUnixSeconds. For
        // example, 1_700_000_000 seconds with minutes = 30 gives 1_700_000_000_000 + 1_800_000 =
        // 1_700_001_800_000 ms, and the Long multiplier keeps the sum from overflowing Int.
        val referenceUnixTime = if(activityEntity.start != null){
            DateUtils.parseServerDateToUnixSeconds(activityEntity.start!!) ?: DateUtils.getCurrentUnixTime()
        } else DateUtils.getCurrentUnixTime()

        // reference time is in seconds, AlarmManager expects milliseconds
        val triggerTime = referenceUnixTime * 1000 + minutes * millisInMinute

        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
        // On API 23 and above, the same PendingIntent is set again with setExactAndAllowWhileIdle.
        // This replaces the inexact set() alarm, so it can fire at the exact time even while the
        // device is idle.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
    }
}
