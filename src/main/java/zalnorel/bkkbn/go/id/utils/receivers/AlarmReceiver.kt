/*
 * Posts a reminder notification each time this receiver gets a broadcast, whatever the intent
 * holds. Tapping it opens SplashActivity. On Android O and later it first registers the "default"
 * channel, which the builder then names.
 */
package zalnorel.bkkbn.go.id.utils.receivers

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.modules.splash.SplashActivity

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        val manager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // CLEAR_TOP with SINGLE_TOP reuses a SplashActivity already on top of the task and clears
        // any activities above an existing one, instead of stacking a new copy.
        val splashIntent: Intent = Intent(context, SplashActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP }
        val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, splashIntent, 0)

        // Channels exist only from API 26. Re-creating a channel that already exists with the same
        // values changes nothing, so doing it on every broadcast is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("default","Task Notification", NotificationManager.IMPORTANCE_DEFAULT).apply { description="Task Notification" }
            manager.createNotificationChannel(channel)
        }

        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, "default")
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setTicker("Jangan Lupa untuk selesaikan kegiatan ...")
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Jangan lupa untuk selesaikan kegiatan anda ...")
                .setContentInfo("INFO")
                .setContentIntent(pendingIntent)

        // The fixed id 1 makes each alarm replace the previous reminder rather than add another.
        manager.notify(1, builder.build())

    }


}
