/*
 * Base custom view that wires an optional back button and offers toast and Firebase Analytics
 * helpers, including an event carrying user and device details read from UserPrefs. Subclass setup
 * runs inside this constructor.
 */
package zalnorel.bkkbn.go.id.base

import android.content.Context
import android.os.Bundle
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Toast
import butterknife.BindView
import zalnorel.bkkbn.go.id.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.scottyab.rootbeer.RootBeer
import zalnorel.bkkbn.go.id.session.UserPrefs
import zalnorel.bkkbn.go.id.utils.DateUtils
import zalnorel.bkkbn.go.id.utils.common.AppUtils
import org.threeten.bp.format.DateTimeFormatter

/**
 * Base class for any custom view to extend from.
 */
abstract class BaseView(context: Context) : RelativeLayout(context) {
    @JvmField
    @BindView(R.id.back_button)
    var backButton: ImageButton? = null

    /**
     * initView runs from the base constructor, before any subclass property initializers, so
     * subclass fields initialised in their declarations are not yet assigned there; the back
     * button is wired only after initView, which must bind it.
     */
    init {
        initView()
        setBackClickListener()
    }

    private fun setBackClickListener() {
        // If initView binds no back button, no listener is set and onBackClicked is never called.
        if (backButton != null)
            backButton!!.setOnClickListener { onBackClicked() }
    }

    protected abstract fun onBackClicked()

    abstract fun initView()

    /**
     * Show Toast message.
     *
     * @param message toast message text
     */
    fun showToast(message: String?) {
        // Any exception from building or showing the toast is printed, not thrown.
        try {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun logEvent(eventName: String, params: Bundle) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, params)
    }

    fun logEventWithMap(eventName: String, params: HashMap<String, String?>) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, AppUtils.toBundle(params))
    }

    fun logEventWithDeviceInfo(eventName: String) {
        logEvent(eventName, AppUtils.toBundle(deviceInfo))
    }

    val deviceInfo: HashMap<String, String?>
        get() {
            // A fresh map each call; device_rooted joins userNo and the root check, e.g. userNo
            // "42" on an unrooted device gives "42 _ false".
            val map = HashMap<String, String?>()
            val rootBeer = RootBeer(context)
            map["user_id"] = UserPrefs.user.employeeId
            map["user_email"] = UserPrefs.user.email
            map["user_no"] = UserPrefs.userNo
            map["happen_at"] = DateUtils.dateTimeNow.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            map["device_rooted"] = "${UserPrefs.userNo} _ " + rootBeer.isRooted()
            return map
        }
}
