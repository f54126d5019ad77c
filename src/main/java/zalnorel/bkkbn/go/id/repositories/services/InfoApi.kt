/*
 * Declares Retrofit calls for info items: the list is fetched with a UserId query, and one item's
 * details are fetched with infoId and userId placed in the path in that order.
 */
package zalnorel.bkkbn.go.id.repositories.services

import zalnorel.bkkbn.go.id.repositories.entities.ListEntity
import zalnorel.bkkbn.go.id.repositories.entities.NewsDetailsEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface InfoApi {
    @GET("Info")
    fun getInfoList(@Query("UserId") userId: String): Observable<ListEntity<NewsDetailsEntity>>

    @GET("Info/Details/{infoId}/{userId}")
    fun getInfoDetails(
        @Path("infoId") infoId: String,
        @Path("userId") userId: String
    ): Observable<NewsDetailsEntity>
}
