/*
 * Wraps the ActivityApi calls used by the task screens and adds the signed-in user's number from
 * UserPrefs to every request. Each method returns the service's Observable without subscribing to
 * it, so the caller picks the threads and starts the request. Listing, filtering and searching all
 * use the "start_desc" sort and take a page number. Saving picks one of two endpoints depending on
 * whether an end value was given. Status values are fixed strings passed to the API as they are.
 */
package zalnorel.bkkbn.go.id.modules.tasks.mvp

import zalnorel.bkkbn.go.id.repositories.entities.ActivityEntity
import zalnorel.bkkbn.go.id.repositories.entities.DataEntity
import zalnorel.bkkbn.go.id.repositories.entities.FurloughEntity
import zalnorel.bkkbn.go.id.repositories.entities.ListEntity
import zalnorel.bkkbn.go.id.repositories.services.ActivityApi
import zalnorel.bkkbn.go.id.session.UserPrefs
import zalnorel.bkkbn.go.id.utils.DateUtils
import io.reactivex.Observable

/**
 * The only state is the two injected collaborators. userNo is read again on every call, so each
 * request uses whatever value UserPrefs holds at that moment.
 */
class TaskModel(private val mActivityService: ActivityApi, private val userSession: UserPrefs) {

    /**
     * Returns one page of the user's activities, sorted by the "start_desc" key shared with the
     * other list calls.
     */
    fun loadTasks(page: Int): Observable<ListEntity<ActivityEntity>> {
        return mActivityService.getActivities(userSession.userNo, page, "start_desc")
    }

    fun loadFilteredTasks(filterDate: String,
                          taskFilterStatus: String,
                          filterStatus: String,
                          page: Int): Observable<ListEntity<ActivityEntity>> {
        // The API takes the status before the date, which is the reverse of this method's
        // parameters, so keep that order when editing. The true flag is fixed for every filtered
        // call.
        return mActivityService.filterActivities(userSession.userNo,
                true,
                taskFilterStatus, filterDate,
                "start_desc", page)
    }

    /**
     * Same paging and sort as loadTasks, narrowed by keyword. The fixed true sits between the
     * keyword and the sort key.
     */
    fun searchTasks(keyword: String,
                    page: Int): Observable<ListEntity<ActivityEntity>>
            = mActivityService.searchActivities(userSession.userNo, keyword, true, "start_desc", page)

    fun saveTask(
            name: String,
            id: String,
            address: String,
            description: String,
            target: String,
            estimation: String,
            lat: Double,
            lng: Double,
            typeId: String,
            start: String,
            end: String,
            status: String,
            result: String,
            action: String
    ): Observable<DataEntity<ActivityEntity>> {
        // An empty end selects createActivityWithTask, which takes no end, result or action and
        // puts id near the end. The two calls order their arguments differently, so keep each list
        // in step with its API method.
        return if (end.isNotEmpty())
            // In this branch id is the second argument, and estimation comes after status. For
            // example, end = "" sends the request the other way and result and action are dropped.
            mActivityService.saveActivity(
                    userSession.userNo,
                    id,
                    name,
                    address,
                    description,
                    target,
                    lat,
                    lng,
                    start,
                    end,
                    typeId,
                    status,
                    estimation,
                    result,
                    action,
                    false
            )
        else
            mActivityService.createActivityWithTask(
                    userSession.userNo,
                    name,
                    address,
                    description,
                    target,
                    lat,
                    lng,
                    start,
                    typeId,
                    status,
                    estimation,
                    id,
                    false
            )
    }

    fun createTask(name: String,
                   address: String,
                   description: String,
                   target: String,
                   estimation: String,
                   lat: Double,
                   lng: Double,
                   typeId: String,
                   start: String,
                   end: String)
            : Observable<DataEntity<ActivityEntity>> {
        // The status is always sent as "2", whatever the caller supplies. The end value goes
        // between start and typeId.
        return mActivityService.createActivity(userSession.userNo,
                name,
                address,
                description,
                target,
                lat,
                lng,
                start, end, typeId,
                "2",
                estimation, false)
    }

    /**
     * The model takes typeId first, but the API receives start, end and then typeId.
     */
    fun createFurlough(typeId: String, start: String, end: String): Observable<FurloughEntity>
            = mActivityService.createFurlough(userSession.userNo, start, end, typeId)

    /**
     * Nothing is removed here. The call sets the task's status to the fixed value "3" through
     * updateActivityStatus.
     */
    fun deleteTask(taskId: String): Observable<ActivityEntity>
            = mActivityService.updateActivityStatus(userSession.userNo,
            taskId, "3")

    /**
     * The completion time is formatted from DateUtils' UTC now while the arguments are built,
     * which happens when finishTask is called, not later when the Observable is subscribed.
     */
    fun finishTask(
            taskId: String,
            result: String,
            nextAction: String
    ): Observable<ActivityEntity>
            = mActivityService.completeActivity(userSession.userNo,
            taskId,
            DateUtils.formatLocalDateTime(DateUtils.getTrueUtcDateTime()),
            "2",
            result,
            nextAction)
}
