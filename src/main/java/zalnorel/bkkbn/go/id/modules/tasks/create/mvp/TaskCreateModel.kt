/*
 * Wraps ActivityApi calls for the create screen, adding the signed-in user's number from UserPrefs
 * and date values from DateUtils, so callers pass only form values. Each method returns the
 * service's Observable unchanged.
 */
package zalnorel.bkkbn.go.id.modules.tasks.create.mvp

import zalnorel.bkkbn.go.id.repositories.entities.ActivityEntity
import zalnorel.bkkbn.go.id.repositories.entities.DataEntity
import zalnorel.bkkbn.go.id.repositories.entities.FurloughEntity
import zalnorel.bkkbn.go.id.repositories.entities.ListEntity
import zalnorel.bkkbn.go.id.repositories.entities.WorkingDayEntity
import zalnorel.bkkbn.go.id.repositories.services.ActivityApi
import zalnorel.bkkbn.go.id.session.UserPrefs
import zalnorel.bkkbn.go.id.utils.DateUtils
import io.reactivex.Observable

class TaskCreateModel(private val mActivityService: ActivityApi, val userSession: UserPrefs) {
    /**
     * Sends the current time, formatted from the UTC-based value, as the start with no end, plus
     * status "1". If formatting yields null, an empty string is sent instead.
     */
    fun createActivity(name: String, address: String, description: String, target: String,
                           estimation: String, latitudeValue: Double, longitudeValue: Double,
                           typeId: String): Observable<DataEntity<ActivityEntity>> {
        return mActivityService.createActivityWithoutEnd(userSession.userNo, name, address, description, target,
                latitudeValue, longitudeValue, DateUtils.formatLocalDateTime(DateUtils.getTrueUtcDateTime()) ?: "", typeId, "1", estimation, true)
    }

    /**
     * Uses the same formatted current time for both start and end, with status "2". Unlike
     * createActivity, a null from formatting is passed on as it is.
     */
    fun createLeaveActivity(name: String, address: String, description: String, target: String,
                            estimation: String, latitudeValue: Double, longitudeValue: Double,
                            typeId: String): Observable<DataEntity<ActivityEntity>> {
        return mActivityService.createActivity(userSession.userNo, name, address, description, target,
                latitudeValue, longitudeValue, DateUtils.formatLocalDateTime(DateUtils.getTrueUtcDateTime()),
                DateUtils.formatLocalDateTime(DateUtils.getTrueUtcDateTime()), typeId, "2", estimation, true)
    }


    /**
     * Both dates come from getCurrentDateTime rather than from the formatted UTC value used above.
     */
    fun createFurlough(typeId: String): Observable<FurloughEntity> {
        return mActivityService.createFurlough(userSession.userNo, DateUtils.getCurrentDateTime(),
            DateUtils.getCurrentDateTime(), typeId)
    }

    /**
     * Queries only the current year and month for the given province.
     */
    fun getWorkingDays(provinceId: String): Observable<ListEntity<WorkingDayEntity>> {
        return mActivityService.getWorkingDays(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), provinceId)
    }
}
