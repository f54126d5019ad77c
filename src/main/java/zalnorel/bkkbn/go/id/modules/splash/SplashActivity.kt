/*
 * Shows a full-screen splash image with the app version, initializes UserPrefs, and after 2000 ms
 * opens the dashboard if the stored access token is non-empty, otherwise the login screen. One
 * Handler carries both that navigation callback and the runnables that hide the system UI, and
 * onDestroy clears all of them. hideSystemUi hides the action bar at once and posts the immersive
 * flags 300 ms later. onPostCreate triggers one more hiding pass through delayedHide(0).
 */
package zalnorel.bkkbn.go.id.modules.splash

import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.modules.dashboard.DashboardActivity
import zalnorel.bkkbn.go.id.modules.login.LoginActivity
import zalnorel.bkkbn.go.id.session.UserPrefs
import zalnorel.bkkbn.go.id.utils.common.AppUtils

class SplashActivity: AppCompatActivity() {
    private val handler = Handler()
    private lateinit var splashImage: ImageView
    private lateinit var versionText: TextView
    private var actionBarVisible = false

    /**
     * IMMERSIVE_STICKY with the hide-navigation and fullscreen flags keeps the status and
     * navigation bars away, letting them show only briefly after a swipe.
     */
    private val hideSystemUiRunnable = Runnable {
        splashImage.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LOW_PROFILE or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }
    private val showActionBarRunnable = Runnable { supportActionBar?.show() }
    private val delayedHideRunnable = Runnable { hideSystemUi() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)
        UserPrefs.init(applicationContext)

        // This runs before splashImage is assigned below. It works only because the flags are
        // applied by hideSystemUiRunnable 300 ms later on the main looper, after onCreate has
        // returned.
        hideSystemUi()

        versionText = findViewById(R.id.tvVersion)
        splashImage = findViewById(R.id.fullscreen_content)
        Glide.with(this).load(R.drawable.img_splash).into(splashImage)

        versionText.text = AppUtils.getVersionName(this)

        // UserPrefs was initialized above, so this reads the stored session token. An empty token
        // sends the user to login.
        handler.postDelayed({
            if (UserPrefs.accessToken.isNotEmpty())
                DashboardActivity.start(this, true)
            else
                LoginActivity.start(this, true)
        }, 2000)

    }

    override fun onDestroy() {
        // Leaving within the 2 s drops the pending navigation with the rest of this screen's work.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        delayedHide(0)
    }

    private fun hideSystemUi() {
        supportActionBar?.hide()
        actionBarVisible = false

        // Schedule a runnable to remove the status and navigation bar after a delay
        handler.removeCallbacks(showActionBarRunnable)
        handler.postDelayed(hideSystemUiRunnable, 300)
    }

    private fun delayedHide(delayMillis: Int) {
        // Removing first keeps at most one pending hide. With a delay of 0 the hide still runs
        // after the current message rather than inline.
        handler.removeCallbacks(delayedHideRunnable)
        handler.postDelayed(delayedHideRunnable, delayMillis.toLong())
    }
}
