/*
 * Sets up process-wide services at startup and responds to system memory pressure. onCreate
 * registers the foreground tracker, builds the Dagger component and keeps its database. It then
 * configures Fresco with a trim registry that onTrimMemory later drives. After that it starts
 * preferences, crash reporting, logging, network time, push notifications and time-zone data. The
 * companion helpers reach this instance from an activity or a fragment by casting its application.
 */
package zalnorel.bkkbn.go.id.application

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.support.multidex.MultiDexApplication
import android.support.v4.app.Fragment
import android.util.Log
import com.crashlytics.android.Crashlytics
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.common.memory.MemoryTrimType
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.memory.PoolConfig
import com.facebook.imagepipeline.memory.PoolFactory
import com.instacart.library.truetime.TrueTime
import com.jakewharton.threetenabp.AndroidThreeTen
import com.onesignal.OneSignal
import io.fabric.sdk.android.Fabric
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import zalnorel.bkkbn.go.id.db.ZalnorelAppDatabase
import zalnorel.bkkbn.go.id.component.AppComponent
import zalnorel.bkkbn.go.id.component.DaggerAppComponent
import zalnorel.bkkbn.go.id.module.AppModule
import zalnorel.bkkbn.go.id.module.NetworkModule
import zalnorel.bkkbn.go.id.session.UserPrefs
import zalnorel.bkkbn.go.id.utils.TrueTimeSyncService
import zalnorel.bkkbn.go.id.utils.common.AppUtils
import zalnorel.bkkbn.go.id.utils.logging.CrashlyticsTree
import zalnorel.bkkbn.go.id.utils.memory.MemoryConfig
import zalnorel.bkkbn.go.id.utils.memory.TrimRegistry
import java.io.File

class ZalnorelApplication : MultiDexApplication() {

    companion object {
        fun fromActivity(activity: Activity): ZalnorelApplication {
            // Throws ClassCastException if the activity's application is another class.
            return activity.application as ZalnorelApplication
        }

        fun fromFragment(fragment: Fragment): ZalnorelApplication {
            // Call this only while the fragment is attached. A detached fragment's activity is
            // null, and casting null to this non-null type throws.
            return fragment.activity?.application as ZalnorelApplication
        }
    }

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent
        private set

    lateinit var zalnorelDatabase : ZalnorelAppDatabase
        private set

    /**
     * True while at least one activity is started. Only ForegroundTracker writes it, through
     * setInForeground.
     */
    private var inForeground = false

    /**
     * Handed to Fresco as its memory trimmable registry in onCreate. The trimAll calls in
     * onTrimMemory therefore reach whatever the pipeline registered with it.
     */
    private val memoryMonitor = TrimRegistry()
    private val disposables = CompositeDisposable()
    /**
     * Evaluated once, when the instance is constructed. That happens before onCreate runs, so none
     * of the setup there has happened yet.
     */
    private val offlineAtStart = !AppUtils.isOnline(100)

    fun setInForeground(inForeground: Boolean) {
        this.inForeground = inForeground
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The three RUNNING levels trim with OnCloseToDalvikHeapLimit and also empty Fresco's
        // memory caches. For example, TRIM_MEMORY_RUNNING_LOW does both. UI_HIDDEN trims for
        // backgrounding but keeps the caches. Any level not listed is only logged.
        when (level) {
            TRIM_MEMORY_RUNNING_MODERATE -> {
                memoryMonitor.trimAll(MemoryTrimType.OnCloseToDalvikHeapLimit)
                clearImageMemory()
                Log.d("Zalnorel", "OnCloseToDalvikHeapLimit - level = $level")
            }
            TRIM_MEMORY_RUNNING_LOW -> {
                memoryMonitor.trimAll(MemoryTrimType.OnCloseToDalvikHeapLimit)
                clearImageMemory()
                Log.d("Zalnorel", "OnCloseToDalvikHeapLimit - level = $level")
            }
            TRIM_MEMORY_RUNNING_CRITICAL -> {
                memoryMonitor.trimAll(MemoryTrimType.OnCloseToDalvikHeapLimit)
                clearImageMemory()
                Log.d("Zalnorel", "OnCloseToDalvikHeapLimit - level = $level")
            }
            TRIM_MEMORY_UI_HIDDEN -> {
                memoryMonitor.trimAll(MemoryTrimType.OnAppBackgrounded)
                Log.d("Zalnorel", "OnAppBackgrounded - level = $level")
            }
            // BACKGROUND, MODERATE and COMPLETE arrive while the process sits in the cached list,
            // and they all map to the background trim type.
            TRIM_MEMORY_BACKGROUND -> {
                memoryMonitor.trimAll(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground)
                Log.d("Zalnorel", "OnSystemLowMemoryWhileAppInBackground - level = $level")
            }
            TRIM_MEMORY_MODERATE -> {
                memoryMonitor.trimAll(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground)
                Log.d("Zalnorel", "OnSystemLowMemoryWhileAppInBackground - level = $level")
            }
            TRIM_MEMORY_COMPLETE -> {
                memoryMonitor.trimAll(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground)
                Log.d("Zalnorel", "OnSystemLowMemoryWhileAppInBackground - level = $level")
            }
            else -> {
                Log.d("Zalnorel", "default - level = $level")
            }
        }
    }


    private fun clearImageMemory() {
        // Clears only the in-memory caches. The disk cache set up in onCreate is left intact.
        Fresco.getImagePipeline().clearMemoryCaches()
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        // The order matters. The component must exist before the database is read from it, and
        // Fresco must be initialized before getImagePipeline is called further down.
        super.onCreate()

        // register ForegroundTracker for tracking foreground application
        registerActivityLifecycleCallbacks(ForegroundTracker())

        //*** Initialize Dagger
        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .networkModule(NetworkModule())
            .build()

        // The component's one database instance, kept for the life of the process.
        zalnorelDatabase = appComponent.getDatabase()

        // Initialize fresco
        // The disk cache lives under external storage, outside the app's private cache directory.
        val baseDirectoryPath = File(Environment.getExternalStorageDirectory().absoluteFile, "Zalnorel")
        // Caps the disk cache at 209715200 bytes (200 × 1024 × 1024, i.e. 200 MiB). The cache sits
        // in "fresco_sample" under the external "Zalnorel" directory.
        val mainDiskCacheConfig = DiskCacheConfig.newBuilder(this)
                .setBaseDirectoryPath(baseDirectoryPath)
                .setBaseDirectoryName("fresco_sample")
                .setMaxCacheSize(209715200L)
                .build()
        // Bitmap pool sizing comes from MemoryConfig.factory instead of Fresco's defaults.
        val poolConfig = PoolConfig.newBuilder()
                .setBitmapPoolParams(MemoryConfig.factory)
                .build()
        val poolFactory = PoolFactory(poolConfig)
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, at the cost of alpha.
        // Downsampling further reduces decoded size.
        val config = ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true)
                .setResizeAndRotateEnabledForNetwork(true)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setMainDiskCacheConfig(mainDiskCacheConfig)
                .setMemoryTrimmableRegistry(memoryMonitor)
                .setPoolFactory(poolFactory)
                .build()
        Fresco.initialize(this, config)

        // Initialize Preference
        UserPrefs.init(this)

        // Init Crashlytics
        Fabric.with(this, Crashlytics())

        // Init logging
        Timber.plant(CrashlyticsTree())

        // Clears both memory and disk caches, so every launch starts with an empty image cache.
        Fresco.getImagePipeline().clearCaches()

        // Init Internet Time
        if (TrueTime.isInitialized()) {
            Timber.d("TrueTime Initialized from Cache")
            // A cached sync is already usable here, so no network sync is started.
            TrueTime.now()
        } else {
            // Runs only when TrueTime has no cached time, and delegates the network sync to the
            // service.
            startService(Intent(this, TrueTimeSyncService::class.java))
        }

        // Init OneSignal
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init()

        // Loads the ThreeTenABP time-zone data. This must happen before any java.time backport
        // zone lookups.
        AndroidThreeTen.init(this)


    }

}
