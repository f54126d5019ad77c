/*
 * Drives the login screen: on start it subscribes to sign-in clicks and fetches the published app
 * version, keeping every subscription in the inherited disposables. Network calls run on the io
 * scheduler and deliver on the main thread, where results update LoginView. A successful login
 * stores the token and credentials in the user session and opens the dashboard. Failures end
 * loading and show a toast.
 */
package zalnorel.bkkbn.go.id.modules.login.mvp

import android.text.TextUtils
import timber.log.Timber
import zalnorel.bkkbn.go.id.base.BasePresenter
import zalnorel.bkkbn.go.id.modules.dashboard.DashboardActivity
import zalnorel.bkkbn.go.id.modules.login.LoginActivity
import zalnorel.bkkbn.go.id.repositories.entities.DataEntity
import zalnorel.bkkbn.go.id.repositories.entities.ListEntity
import zalnorel.bkkbn.go.id.repositories.entities.TokenEntity
import zalnorel.bkkbn.go.id.repositories.entities.VersionEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class LoginPresenter(private val mLoginView: LoginView, private val mLoginModel: LoginModel) : BasePresenter() {

    /**
     * Casts the view's context, so the view must be built with a LoginActivity or constructing the
     * presenter throws.
     */
    private val activity = mLoginView.context as LoginActivity

    override fun start() {
        disposables.add(observeSignIn())
        disposables.add(fetchVersionInfo())
    }

    private fun fetchVersionInfo(): Disposable {
        return mLoginModel.versionInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(WrapVersionFunction)
                .subscribe(
                        {
                            mLoginView.setLoading(false)
                            // Only the first version entry is checked. A null list passes null,
                            // which checkVersion treats as having no version and shows nothing.
                            mLoginView.checkVersion(it.list?.get(0))
                        },
                        {
                            Timber.e(it, "Login failed: $it")
                            // A null message becomes empty, which showError turns into its default
                            // login-failed text.
                            mLoginView.showError(it.message ?:"")
                        }
                )
    }

    private object WrapVersionFunction : Function<ListEntity<VersionEntity>, Observable<ListEntity<VersionEntity>>>{
        override fun apply(t: ListEntity<VersionEntity>): Observable<ListEntity<VersionEntity>> = wrapEntity(t)

        fun wrapEntity(it: ListEntity<VersionEntity>): Observable<ListEntity<VersionEntity>> = Observable.just(it)

    }

    /**
     * Runs on each click of the login button and reads both fields at click time.
     */
    private fun observeSignIn(): Disposable = mLoginView.observeSignInClicks().subscribe {
        val employeeId = mLoginView.tilEmail?.editText?.text.toString()
        val validEmployeeId = !TextUtils.isEmpty(employeeId)

        val password = mLoginView.tilPassword?.editText?.text.toString()
        val validPassword = !TextUtils.isEmpty(password)

        // When either field is empty the click is ignored without any message. Each valid click
        // starts a separate request.
        if (validPassword && validEmployeeId) {
            mLoginView.setLoading(true)
            disposables.add(login(employeeId, password))
        }
    }

    private fun login(employeeId: String, password: String): Disposable =
            mLoginModel.login(employeeId, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(WrapTokenFunction)
            .subscribe(
                {
                    mLoginView.setLoading(false)
                    if(it.isSuccess){
                        // The inner it is the token string. A successful reply with no token turns
                        // loading off and does nothing more.
                        it.data?.token?.let {
                            mLoginModel.userSession.saveAccessToken(it)
                            Timber.d(mLoginModel.userSession.userIdFromToken)
                            mLoginModel.userSession.saveUserNip(employeeId)
                            mLoginModel.userSession.saveUserPassword(password)
                            mLoginView.logEventWithDeviceInfo("user_login")

                            val context = mLoginView.context
                            DashboardActivity.start(context, true)
                        }
                    }else{
                        // A rejected login shows the error title from the reply, which may be
                        // null.
                        mLoginView.showToast(it.error?.title)
                    }
                },
                {
                    Timber.e(it, "Login failed: $it")
                    mLoginView.showError(it.message ?:"")
                }
            )

    private object WrapTokenFunction : Function<DataEntity<TokenEntity>, Observable<DataEntity<TokenEntity>>>{
        override fun apply(t: DataEntity<TokenEntity>): Observable<DataEntity<TokenEntity>> = wrapEntity(t)

        fun wrapEntity(it: DataEntity<TokenEntity>): Observable<DataEntity<TokenEntity>> = Observable.just(it)

    }
}
