/*
 * Declares two Retrofit GETs on the Help path that return help items as a list of news detail
 * entities, one by UserId and one also narrowed by searchString.
 */
package zalnorel.bkkbn.go.id.repositories.services

import zalnorel.bkkbn.go.id.repositories.entities.ListEntity
import zalnorel.bkkbn.go.id.repositories.entities.NewsDetailsEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface HelpApi {
    @GET("Help")
    fun getHelpList(@Query("UserId") userId: String): Observable<ListEntity<NewsDetailsEntity>>

    @GET("Help")
    fun searchHelp(
        @Query("UserId") userId: String,
        @Query("searchString") searchString: String
    ): Observable<ListEntity<NewsDetailsEntity>>
}
