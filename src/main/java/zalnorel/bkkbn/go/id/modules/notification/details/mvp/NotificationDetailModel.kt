/*
 * Supplies data for the news detail screen: it reads the selected entity that the opening intent
 * carried, and it asks InfoApi for that post's full details, passing the id together with the
 * userNo held in UserPrefs.
 */
package zalnorel.bkkbn.go.id.modules.notification.details.mvp

import zalnorel.bkkbn.go.id.modules.notification.details.NewsDetailActivity
import zalnorel.bkkbn.go.id.repositories.entities.NewsDetailsEntity
import zalnorel.bkkbn.go.id.repositories.services.InfoApi
import zalnorel.bkkbn.go.id.session.UserPrefs

import io.reactivex.Observable

class NotificationDetailModel(private val mActivity: NewsDetailActivity, private val mInfoService: InfoApi, private val userSession: UserPrefs) {

    fun getSelectedNews(): NewsDetailsEntity {
        // Returns the entity stored in this activity's intent under extraKey.
        return mActivity.intent.getParcelableExtra(NewsDetailActivity.extraKey)
    }

    fun fetchNewsDetail(postId: String): Observable<NewsDetailsEntity> {
        return mInfoService.getInfoDetails(postId, userSession.userNo)
    }
}
