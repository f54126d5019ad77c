/*
 * Wraps UserApi calls for the home screen and adds the signed-in user's number from UserPrefs to
 * each user-specific request. Each method returns the Retrofit Observable unchanged, and the
 * caller subscribes to it.
 */
package zalnorel.bkkbn.go.id.modules.home.mvp

import zalnorel.bkkbn.go.id.repositories.entities.DashboardEntity
import zalnorel.bkkbn.go.id.repositories.entities.ListEntity
import zalnorel.bkkbn.go.id.repositories.entities.UserEntity
import zalnorel.bkkbn.go.id.repositories.entities.VersionEntity
import zalnorel.bkkbn.go.id.repositories.services.UserApi
import zalnorel.bkkbn.go.id.session.UserPrefs
import zalnorel.bkkbn.go.id.utils.DateUtils
import io.reactivex.Observable

class HomeModel(private val mUserService: UserApi, val userSession: UserPrefs) {

    /**
     * Sends the registration id as this user's OneSignal token and emits the user the server
     * returns.
     */
    fun getUserByRegistrationId(registrationId: String): Observable<UserEntity> {
        return mUserService.updateOneSignalToken(userSession.userNo, registrationId)
    }

    fun getCurrentUser(): Observable<UserEntity> {
        // Sends the device's time zone offset in hours as its toString() text and emits the user
        // the server returns.
        return mUserService.updateTimeZone(userSession.userNo, DateUtils.getTimeZoneOffsetHours().toString())
    }

    fun getUserProfile(): Observable<UserEntity> {
        return mUserService.getUser(userSession.userNo)
    }

    fun getVersionList(): Observable<ListEntity<VersionEntity>> {
        // Each call passes the current time in milliseconds, as getDashboard does.
        return mUserService.getVersions(System.currentTimeMillis())
    }

    fun getDashboard(): Observable<DashboardEntity> {
        return mUserService.getDashboard(userSession.userNo, System.currentTimeMillis())
    }
}
