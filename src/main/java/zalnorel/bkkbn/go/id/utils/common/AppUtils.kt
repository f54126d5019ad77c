/*
 * Small helpers used across screens: an API reachability probe, the installed version name, the
 * current month in Indonesian, a store page launcher, long toasts and a map-to-Bundle copy.
 */
package zalnorel.bkkbn.go.id.utils.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import zalnorel.bkkbn.go.id.module.NetworkModule
import zalnorel.bkkbn.go.id.utils.DateUtils
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import java.text.SimpleDateFormat

object AppUtils {

    /**
     * True when the app's own API host accepts a connection within timeout milliseconds.
     */
    @JvmStatic
    fun isOnline(timeout: Int): Boolean {
        return try {
            val url = URL(NetworkModule.baseUrl)
            // URL.port is -1 when the base URL names no port, so the scheme's default is used, for
            // example 443 for https.
            val port = if (url.port != -1) url.port else url.defaultPort
            // Any failure (bad URL, unknown host, refusal or timeout) lands in the catch and
            // reports offline; use closes the socket in every case.
            Socket().use { it.connect(InetSocketAddress(url.host, port), timeout) }
            true
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun getVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun getCurrentMonthYear(): String {
        // Formats true time rather than the device clock, as the full month name and the year.
        return SimpleDateFormat("MMMM yyyy", LocaleUtils.getIndonesianLocale()).format(DateUtils.getTrueTimeDate())
    }

    @JvmStatic
    fun openPlayStore(context: Context) {
        val packageName = context.packageName
        try {
            // The market scheme opens the store app; when no app handles it, the same page opens
            // over https instead.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun toBundle(map: HashMap<String, String?>): Bundle {
        val bundle = Bundle()
        for ((key, value) in map) bundle.putString(key, value)
        return bundle
    }
}
