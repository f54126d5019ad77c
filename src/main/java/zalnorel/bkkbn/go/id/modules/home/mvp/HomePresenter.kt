/*
 * Runs the home screen of the dashboard. It fetches version info, the user profile and dashboard
 * counts through the model on an IO thread, then binds the results to the view on the main thread,
 * adding each subscription to the disposables inherited from BasePresenter. When the device is
 * offline, or a remote request fails in the ways handled below, counts are computed from cached
 * activity records on a background thread instead. Local broadcasts named "update_profile" and
 * "sync_dashboard" trigger a rebind and reload, but only after registerReceivers has run.
 */
package zalnorel.bkkbn.go.id.modules.home.mvp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import android.view.View
import com.facebook.drawee.backends.pipeline.Fresco
import zalnorel.bkkbn.go.id.base.BasePresenter
import zalnorel.bkkbn.go.id.db.task.ActivityDao
import zalnorel.bkkbn.go.id.modules.dashboard.DashboardActivity
import zalnorel.bkkbn.go.id.repositories.entities.DashboardEntity
import zalnorel.bkkbn.go.id.utils.ConnectionUtils
import zalnorel.bkkbn.go.id.utils.common.AppUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class HomePresenter(private val mHomeView: HomeView, private val mHomeModel: HomeModel, internal val taskCacheDao: ActivityDao) : BasePresenter() {

    /**
     * Single-threaded, so cache-based dashboard computations run one at a time in the order they
     * are submitted.
     */
    private val executor: ExecutorService
    /**
     * The view's context must be a DashboardActivity or construction throws ClassCastException;
     * computeDashboard uses it to post results back to the UI thread.
     */
    val activity = mHomeView.getContext() as DashboardActivity
    /**
     * Set only in registerReceivers, and unregisterReceivers dereferences it with !!, so
     * registration must come first.
     */
    private var localBroadcastManager: LocalBroadcastManager? = null
    /**
     * Clears every Fresco cache so a changed profile picture is fetched again instead of served
     * from cache, then rebinds the session user and reloads the dashboard.
     */
    private val profileReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val imagePipeline = Fresco.getImagePipeline()
            imagePipeline.clearMemoryCaches()
            imagePipeline.clearDiskCaches()
            imagePipeline.clearCaches()
            mHomeView.bindUser(mHomeModel.userSession.user, mHomeModel.userSession.image)
            disposables.add(loadDashboard())
        }
    }

    private val syncReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // The online check decides between a remote dashboard reload and counting cached
            // records.
            if (AppUtils.isOnline(1000)) {
                disposables.add(loadDashboard())
            } else {
                computeDashboard()
            }
        }
    }

    init {
        executor = Executors.newSingleThreadExecutor()
    }

    /**
     * Version and profile requests start together; the dashboard load is not started here but
     * chained from a successful profile load.
     */
    override fun start() {
        disposables.add(loadVersionInfo())
        disposables.add(loadUserProfile())
        mHomeView.setLoading(ConnectionUtils.isConnected)
    }

    fun registerReceivers() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mHomeView.activity as Context)
        localBroadcastManager!!.registerReceiver(profileReceiver, IntentFilter("update_profile"))
        localBroadcastManager!!.registerReceiver(syncReceiver, IntentFilter("sync_dashboard"))
    }

    fun unregisterReceivers() {
        localBroadcastManager!!.unregisterReceiver(profileReceiver)
        localBroadcastManager!!.unregisterReceiver(syncReceiver)
    }

    /**
     * Binds the cached session user at once so the screen shows something, then refetches the
     * profile and dashboard; addAll with one disposable behaves like add.
     */
    fun refresh() {
        val imagePipeline = Fresco.getImagePipeline()
        imagePipeline.clearMemoryCaches()
        imagePipeline.clearDiskCaches()
        imagePipeline.clearCaches()
        mHomeView.bindUser(mHomeModel.userSession.user, mHomeModel.userSession.image)
        disposables.add(loadUserProfile())
        disposables.addAll(loadDashboard())
    }

    fun updatePushToken(regId: String?) {
        // A null registration id sends no request.
        if (regId == null) {
            return
        }
        disposables.add(updateTokenRequest(regId))
    }

    fun updateTimezone() {
        disposables.add(updateTimezoneRequest())
    }

    /**
     * The response is only logged; the flatMap re-emits each item unchanged.
     */
    private fun updateTokenRequest(regId: String): Disposable {
        return mHomeModel.getUserByRegistrationId(regId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { data ->
                    Observable.just(data)
                }
                .subscribe({
                    Timber.d("Update Push Token Success")
                }) { throwable ->
                    Timber.e(throwable, "Update Push failed: $throwable")
                    mHomeView.setLoading(false)
                }
    }

    /**
     * Success is only logged and errors are only logged, so the view is never updated here.
     */
    private fun updateTimezoneRequest(): Disposable {
        return mHomeModel.getCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { data ->
                    Observable.just(data)
                }
                .subscribe({
                    Timber.d("Success Update Timezone")
                }) { throwable ->
                    Timber.e(throwable)
                }
    }

    private fun loadUserProfile(): Disposable {
        return mHomeModel.getUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { data -> Observable.just(data) }
                .subscribe({ data ->
                    mHomeView.setLoading(false)
                    // The session is updated before binding, and the image is saved only for a
                    // non-null path, so a previously saved image stays in place otherwise.
                    mHomeModel.userSession.saveUser(data)
                    val path = data.path
                    if (path != null) {
                        mHomeModel.userSession.saveImage(path)
                    }
                    Timber.d(mHomeModel.userSession.userIdFromToken)
                    mHomeView.bindUser(data, mHomeModel.userSession.image)
                    // Online goes to the remote dashboard; offline falls back to cached counts.
                    if (AppUtils.isOnline(100)) {
                        disposables.add(loadDashboard())
                    } else {
                        computeDashboard()
                    }
                }) { throwable ->
                    if (throwable is IOException) {
                        mHomeView.bindUser(mHomeModel.userSession.user, mHomeModel.userSession.image)
                        computeDashboard()
                    }
                    Timber.e(throwable, "Login failed: $throwable")
                    mHomeView.setLoading(false)
                }
    }

    // Builds the dashboard counts from the locally cached records
    private fun computeDashboard() {
        // Safe calls skip these steps when the view has no progress widgets.
        mHomeView.progressView?.visibility = View.GONE
        mHomeView.progressValue?.visibility = View.GONE
        // DAO queries run on the executor, off the main thread, because each one loads a full list
        // only to take its size.
        executor.execute {
            val dashboard = DashboardEntity()
            dashboard.penyuluh =
                taskCacheDao.getAllCounselling().size
            dashboard.nonPenyuluh =
                taskCacheDao.getAllNonCounselling().size
            dashboard.totalAcitivity =
                taskCacheDao.getAllThisMonth().size
            dashboard.finishActivity =
                taskCacheDao.getFinishedThisMonth().size
            dashboard.startAcitivity =
                taskCacheDao.getUnfinishedThisMonth().size
            // Binding touches views, so the result is posted back through the activity's UI
            // thread.
            activity.runOnUiThread { mHomeView.bindDashboard(dashboard) }
        }
    }

    private fun loadDashboard(): Disposable {
        return mHomeModel.getDashboard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { data -> Observable.just(data) }
                .subscribe({ data ->
                    mHomeView.setLoading(false)
                    mHomeView.bindDashboard(data)
                }) { throwable ->
                    Timber.e(throwable, "Login failed: $throwable")
                    // Any failure of the remote dashboard falls back to the locally computed
                    // counts.
                    computeDashboard()
                    mHomeView.setLoading(false)
                }
    }

    private fun loadVersionInfo(): Disposable {
        return mHomeModel.getVersionList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { data -> Observable.just(data) }
                .subscribe({ data ->
                    mHomeView.setLoading(false)
                    // Only the first entry is passed; a null list passes null.
                    mHomeView.checkVersion(data.list?.get(0))
                }) { throwable ->
                    Timber.e(throwable, "Login failed: $throwable")
                    // A failed version request also fills the dashboard from cached records.
                    computeDashboard()
                    mHomeView.setLoading(false)
                }
    }
}
