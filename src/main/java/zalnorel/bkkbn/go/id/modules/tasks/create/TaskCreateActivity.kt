/*
 * Sets up the task-creation screen and tracks the device location that it reports through latitude
 * and longitude. Dagger first supplies the injected view, which becomes the screen's content.
 * initData then checks Google Play services and asks for location permission. When permission is
 * already held or is granted later, fetchLastLocation asks the fused provider for its cached fix
 * and copies any non-null result into the two coordinates. Until that asynchronous callback
 * succeeds, the coordinates keep their fixed starting values.
 */
package zalnorel.bkkbn.go.id.modules.tasks.create

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnFailureListener
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.application.ZalnorelApplication
import zalnorel.bkkbn.go.id.base.BaseActivity
import zalnorel.bkkbn.go.id.modules.tasks.create.di.DaggerTaskCreateComponent
import zalnorel.bkkbn.go.id.modules.tasks.create.di.TaskCreateModule
import zalnorel.bkkbn.go.id.modules.tasks.create.mvp.TaskCreatePresenter
import zalnorel.bkkbn.go.id.modules.tasks.create.mvp.TaskCreateView
import javax.inject.Inject

class TaskCreateActivity : BaseActivity<TaskCreatePresenter>() {
    @Inject
    lateinit var taskCreateView: TaskCreateView

    /**
     * Other classes can read the coordinates, but only updateLocation changes them, and only with
     * a non-null fix.
     */
    var latitude: Double = -6.253042
        private set
    var longitude: Double = 106.880890
        private set

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TaskCreateActivity::class.java))
        }
    }

    /**
     * taskCreateView is lateinit, so createView can return it only after this injection has run.
     */
    override fun injectDependencies() {
        DaggerTaskCreateComponent.builder()
                .appComponent(ZalnorelApplication.fromActivity(this).appComponent)
                .taskCreateModule(TaskCreateModule(this))
                .build().inject(this)
    }

    override fun createView(): View {
        return taskCreateView
    }

    /**
     * The permission step runs after the Play services check whatever that check returns,
     * including after it has called finish().
     */
    override fun initData(savedInstanceState: Bundle?) {
        checkPlayServices()
        requestLocationPermission()
    }

    private fun requestLocationPermission() {
        // Below API 23 (M), location permission is granted at install, so the code goes straight
        // to fetchLastLocation.
        val requestingPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        if (requestingPermission) {
            // Holding either fine or coarse permission is enough to skip the request.
            val granted = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            if (!granted) {
                // Request code 1 must match the check in onRequestPermissionsResult, and the
                // return leaves the fetch to that callback.
                ActivityCompat.requestPermissions(this,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION),
                        1)
                return
            }
        }

        fetchLastLocation()
    }

    /**
     * Lint cannot see that both callers check or obtain location permission before calling this,
     * so the warning is suppressed.
     */
    @SuppressLint("MissingPermission")
    fun fetchLastLocation() {
        // lastLocation is null when the provider has no cached fix, and the coordinates then keep
        // their earlier values.
        LocationServices.getFusedLocationProviderClient(this).lastLocation
                .addOnSuccessListener { location -> if (location != null) updateLocation(location) }
                .addOnFailureListener(LocationFailureListener)
    }

    /**
     * A single stateless instance serves every call; it only logs, so a failure leaves the
     * coordinates unchanged.
     */
    private object LocationFailureListener : OnFailureListener {
        override fun onFailure(e: Exception) {
            Log.d("MapDemoActivity", "Error trying to get last GPS location")
            e.printStackTrace()
        }
    }

    private fun updateLocation(location: Location?) {
        if (location != null) {
            latitude = location.latitude
            longitude = location.longitude
        }
    }

    /**
     * Returns true only on SUCCESS. A recoverable error shows Google's dialog with request code
     * 1000 and disables submitting, while any other error shows a toast and closes the screen.
     */
    private fun checkPlayServices(): Boolean {
        val resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this@TaskCreateActivity)
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil
                        .getErrorDialog(resultCode, this@TaskCreateActivity, 1000)
                        .show()
                taskCreateView.disableSubmit()
            } else {
                Toast.makeText(this@TaskCreateActivity, "This device is not supported.", Toast.LENGTH_SHORT).show()
                finish()
            }
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 1) {
            // An empty result, such as an interrupted request, counts as a denial. Fine or coarse
            // location is enough.
            if (grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
                fetchLastLocation()
            } else {
                Toast.makeText(this, R.string.gps_not_access, Toast.LENGTH_SHORT).show()
                // A denial closes the screen through the normal back handling, because no location
                // will be fetched.
                onBackPressed()
            }
        }
    }
}
