/*
 * Fetches or searches help entries from HelpApi. Each request is tagged with the user number read
 * from UserPrefs at call time.
 */
package zalnorel.bkkbn.go.id.modules.help.mvp

import zalnorel.bkkbn.go.id.repositories.entities.ListEntity
import zalnorel.bkkbn.go.id.repositories.entities.NewsDetailsEntity
import zalnorel.bkkbn.go.id.repositories.services.HelpApi
import zalnorel.bkkbn.go.id.session.UserPrefs

import io.reactivex.Observable

class HelpModel(private val mHelpService: HelpApi,
                   private val userSession: UserPrefs) {

    fun getHelpList(): Observable<ListEntity<NewsDetailsEntity>> =
            mHelpService.getHelpList(userId = userSession.userNo)

    /**
     * The keyword is passed through unchanged; its length is checked in the presenter.
     */
    fun searchHelp(keyword: String): Observable<ListEntity<NewsDetailsEntity>> =
            mHelpService.searchHelp(userId = userSession.userNo, searchString = keyword)
}
