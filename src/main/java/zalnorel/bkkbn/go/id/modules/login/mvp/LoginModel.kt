/*
 * Thin data layer for login that forwards credential and version requests to UserApi. It exposes
 * the UserPrefs session so the presenter can store results in it.
 */
package zalnorel.bkkbn.go.id.modules.login.mvp

import zalnorel.bkkbn.go.id.repositories.entities.DataEntity
import zalnorel.bkkbn.go.id.repositories.entities.ListEntity
import zalnorel.bkkbn.go.id.repositories.entities.TokenEntity
import zalnorel.bkkbn.go.id.repositories.entities.VersionEntity
import zalnorel.bkkbn.go.id.repositories.services.UserApi
import zalnorel.bkkbn.go.id.session.UserPrefs
import io.reactivex.Observable

class LoginModel(
    private val mUserService: UserApi,
    val userSession: UserPrefs
) {
    fun login(employeeId: String, password: String): Observable<DataEntity<TokenEntity>> =
        mUserService.login(password, employeeId)

    fun versionInfo(): Observable<ListEntity<VersionEntity>> {
        // Passes the current time in milliseconds, so every call sends a different value.
        return mUserService.getVersions(System.currentTimeMillis())
    }
}
