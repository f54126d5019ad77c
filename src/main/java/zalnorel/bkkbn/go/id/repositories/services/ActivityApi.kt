/*
 * Declares the Retrofit endpoints for activities, working days and furlough requests, each
 * returning an RxJava Observable that emits the parsed response. Reads use GET with query or path
 * values. New and saved activities are posted to the same Activity path as form-encoded fields,
 * and status changes and completion are sent with PUT to that path. The POST variants differ only
 * in which fields they include, so the method chosen decides whether End, TaskId, Result and
 * NextAction reach the server.
 */
package zalnorel.bkkbn.go.id.repositories.services

import zalnorel.bkkbn.go.id.repositories.entities.ActivityEntity
import zalnorel.bkkbn.go.id.repositories.entities.DataEntity
import zalnorel.bkkbn.go.id.repositories.entities.FurloughEntity
import zalnorel.bkkbn.go.id.repositories.entities.ListEntity
import zalnorel.bkkbn.go.id.repositories.entities.WorkingDayEntity
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ActivityApi {
    /**
     * A plain paged list; the search and filter calls below hit the same path and add their own
     * query values, with search and filter sent as true or false.
     */
    @GET("Activity")
    fun getActivities(
        @Query("userId") userId: String,
        @Query("page") page: Int,
        @Query("sortOrder") sortOrder: String
    ): Observable<ListEntity<ActivityEntity>>

    @GET("Activity")
    fun searchActivities(
        @Query("userId") userId: String,
        @Query("searchString") searchString: String,
        @Query("search") search: Boolean,
        @Query("sortOrder") sortOrder: String,
        @Query("page") page: Int
    ): Observable<ListEntity<ActivityEntity>>

    @GET("Activity")
    fun filterActivities(
        @Query("userId") userId: String,
        @Query("filter") filter: Boolean,
        @Query("status") status: String,
        @Query("start") start: String,
        @Query("sortOrder") sortOrder: String,
        @Query("page") page: Int
    ): Observable<ListEntity<ActivityEntity>>

    /**
     * Year, month and province fill the path in that order; Retrofit rejects a null path value
     * with an IllegalArgumentException instead of sending the request.
     */
    @GET("WorkingDays/{year}/{month}/{provinceId}")
    fun getWorkingDays(
        @Path("year") year: String?, @Path("month") month: String?, @Path("provinceId") provinceId: String?
    ): Observable<ListEntity<WorkingDayEntity>>

    /**
     * A form-encoded furlough request; all four values are required strings, so the caller must
     * format the dates beforehand.
     */
    @FormUrlEncoded
    @POST("Furlough")
    fun createFurlough(
        @Field("UserId") userId: String,
        @Field("Start") start: String,
        @Field("End") end: String,
        @Field("FurloughStatusId") statusId: String
    ): Observable<FurloughEntity>

    /**
     * taskId fills the path, and the reply is parsed as a bare ActivityEntity, not wrapped in
     * DataEntity.
     */
    @GET("Activity/Detail/{taskId}")
    fun getActivityDetail(@Path("taskId") taskId: String?): Observable<ActivityEntity>

    /**
     * Full creation with both Start and End; latitude and longitude are written in their decimal
     * string form.
     */
    @FormUrlEncoded
    @POST("Activity")
    fun createActivity(
        @Field("UserId") userId: String,
        @Field("Name") name: String,
        @Field("Address") address: String,
        @Field("Description") description: String,
        @Field("Target") target: String,
        @Field("Latitude") latitude: Double,
        @Field("Longitude") longitude: Double,
        @Field("Start") start: String,
        @Field("End") end: String,
        @Field("TypeId") typeId: String,
        @Field("TaskStatusId") statusId: String,
        @Field("EstimateCredit") estimateCredit: String,
        @Field("IsOnlineActivity") isOnlineActivity: Boolean
    ): Observable<DataEntity<ActivityEntity>>

    /**
     * Sends the same fields as createActivity except End, which is left out of the form entirely.
     */
    @FormUrlEncoded
    @POST("Activity")
    fun createActivityWithoutEnd(
        @Field("UserId") userId: String,
        @Field("Name") name: String,
        @Field("Address") address: String,
        @Field("Description") description: String,
        @Field("Target") target: String,
        @Field("Latitude") latitude: Double,
        @Field("Longitude") longitude: Double,
        @Field("Start") start: String,
        @Field("TypeId") typeId: String,
        @Field("TaskStatusId") statusId: String,
        @Field("EstimateCredit") estimateCredit: String,
        @Field("IsOnlineActivity") isOnlineActivity: Boolean
    ): Observable<DataEntity<ActivityEntity>>

    /**
     * Posts to the same path as creation but also sends TaskId, Result and NextAction alongside
     * End.
     */
    @FormUrlEncoded
    @POST("Activity")
    fun saveActivity(
        @Field("UserId") userId: String,
        @Field("TaskId") taskId: String,
        @Field("Name") name: String,
        @Field("Address") address: String,
        @Field("Description") description: String,
        @Field("Target") target: String,
        @Field("Latitude") latitude: Double,
        @Field("Longitude") longitude: Double,
        @Field("Start") start: String,
        @Field("End") end: String,
        @Field("TypeId") typeId: String,
        @Field("TaskStatusId") statusId: String,
        @Field("EstimateCredit") estimateCredit: String,
        @Field("Result") result: String,
        @Field("NextAction") nextAction: String,
        @Field("IsOnlineActivity") isOnlineActivity: Boolean
    ): Observable<DataEntity<ActivityEntity>>

    /**
     * Sends the same fields as createActivityWithoutEnd plus a TaskId field.
     */
    @FormUrlEncoded
    @POST("Activity")
    fun createActivityWithTask(
        @Field("UserId") userId: String,
        @Field("Name") name: String,
        @Field("Address") address: String,
        @Field("Description") description: String,
        @Field("Target") target: String,
        @Field("Latitude") latitude: Double,
        @Field("Longitude") longitude: Double,
        @Field("Start") start: String,
        @Field("TypeId") typeId: String,
        @Field("TaskStatusId") statusId: String,
        @Field("EstimateCredit") estimateCredit: String,
        @Field("TaskId") taskId: String,
        @Field("IsOnlineActivity") isOnlineActivity: Boolean
    ): Observable<DataEntity<ActivityEntity>>

    /**
     * Changes only the status of an existing task, identified by UserId and TaskId.
     */
    @FormUrlEncoded
    @PUT("Activity")
    fun updateActivityStatus(
        @Field("UserId") userId: String,
        @Field("TaskId") taskId: String,
        @Field("TaskStatusId") statusId: String
    ): Observable<ActivityEntity>

    /**
     * Closes a task with its End time, status, Result and NextAction; unlike saveActivity it uses
     * PUT and sends no other activity fields.
     */
    @FormUrlEncoded
    @PUT("Activity")
    fun completeActivity(
        @Field("UserId") userId: String,
        @Field("TaskId") taskId: String,
        @Field("End") end: String,
        @Field("TaskStatusId") statusId: String,
        @Field("Result") result: String,
        @Field("NextAction") nextAction: String
    ): Observable<ActivityEntity>
}
