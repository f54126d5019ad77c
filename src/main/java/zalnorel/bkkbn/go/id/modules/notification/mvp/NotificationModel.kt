/*
 * Fetches the notification list from InfoApi as a ListEntity of NewsDetailsEntity items, scoped by
 * the userNo that is read from UserPrefs on each call.
 */
package zalnorel.bkkbn.go.id.modules.notification.mvp

import zalnorel.bkkbn.go.id.repositories.entities.ListEntity
import zalnorel.bkkbn.go.id.repositories.entities.NewsDetailsEntity
import zalnorel.bkkbn.go.id.repositories.services.InfoApi
import zalnorel.bkkbn.go.id.session.UserPrefs

import io.reactivex.Observable

class NotificationModel(private val mInfoService: InfoApi, private val userSession: UserPrefs) {

    fun getNotificationList(): Observable<ListEntity<NewsDetailsEntity>> {
        return mInfoService.getInfoList(userSession.userNo)
    }

}
