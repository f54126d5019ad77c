/*
 * Declares the Retrofit endpoints for user accounts: version list, profile and dashboard reads,
 * login, profile and photo updates, and push token and time zone updates, each returning an RxJava
 * Observable.
 */
package zalnorel.bkkbn.go.id.repositories.services

import zalnorel.bkkbn.go.id.repositories.entities.DashboardEntity
import zalnorel.bkkbn.go.id.repositories.entities.DataEntity
import zalnorel.bkkbn.go.id.repositories.entities.ListEntity
import zalnorel.bkkbn.go.id.repositories.entities.TokenEntity
import zalnorel.bkkbn.go.id.repositories.entities.UserEntity
import zalnorel.bkkbn.go.id.repositories.entities.UserPhotoEntity
import zalnorel.bkkbn.go.id.repositories.entities.VersionEntity
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {
    /**
     * The t value is sent unchanged as a query parameter; a different value on each call makes
     * each request URL distinct.
     */
    @GET("Version")
    fun getVersions(@Query("t") timestamp: Long): Observable<ListEntity<VersionEntity>>

    @GET("User/{userId}")
    fun getUser(@Path("userId") userId: String?): Observable<UserEntity>

    @GET("User/Board/{userId}")
    fun getDashboard(@Path("userId") userId: String?, @Query("t") timestamp: Long): Observable<DashboardEntity>

    /**
     * Posts the same Password and EmployeeId form fields that TokenInterceptor.renewToken sends to
     * this path to get a fresh token.
     */
    @FormUrlEncoded
    @POST("Identity")
    fun login(
        @Field("Password") password: String?, @Field("EmployeeId") employeeId: String?
    ): Observable<DataEntity<TokenEntity>>

    @FormUrlEncoded
    @PUT("User")
    fun updateUser(
        @Field("UserId") userId: String,
        @Field("PhoneNumber") phoneNumber: String,
        @Field("Email") email: String
    ): Observable<UserEntity>

    /**
     * Both values go in the query string, and nothing goes in the PUT body.
     */
    @PUT("OneSignal")
    fun updateOneSignalToken(@Query("UserId") userId: String?, @Query("Token") token: String?): Observable<UserEntity>

    /**
     * Multipart upload: the caller builds the part, including its form name and file content, and
     * the user id fills the path.
     */
    @Multipart
    @PUT("User/Photo/{userId}")
    fun updateUserPhoto(
        @Path("userId") userId: String,
        @Part picture: MultipartBody.Part
    ): Observable<UserPhotoEntity>

    /**
     * UserId and TimeZone are sent as query values, with nothing in the request body.
     */
    @PUT("TimeZone")
    fun updateTimeZone(@Query("UserId") userId: String, @Query("TimeZone") timeZone: String): Observable<UserEntity>
}
