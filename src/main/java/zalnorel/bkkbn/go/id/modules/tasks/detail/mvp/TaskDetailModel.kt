/*
 * Gives the presenter its data. It reads the selected task from the activity's launching intent
 * and wraps three ActivityApi calls. Each call returns the API's Observable unchanged, so nothing
 * here subscribes, retries or picks a thread. The write calls send the logged-in user's number
 * from UserPrefs together with fixed status codes.
 */
package zalnorel.bkkbn.go.id.modules.tasks.detail.mvp

import zalnorel.bkkbn.go.id.modules.tasks.detail.TaskDetailActivity
import zalnorel.bkkbn.go.id.repositories.entities.ActivityEntity
import zalnorel.bkkbn.go.id.repositories.services.ActivityApi
import zalnorel.bkkbn.go.id.session.UserPrefs
import zalnorel.bkkbn.go.id.utils.DateUtils
import io.reactivex.Observable

class TaskDetailModel(
        private val mActivity: TaskDetailActivity,
        private val mActivityService: ActivityApi,
        private val userSession: UserPrefs
) {
    fun getSelectedTask(): ActivityEntity? {
        // This returns null when the activity was launched without extras, and getParcelableExtra
        // also gives null when the "selected_task" key is absent.
        return if (mActivity.intent.extras != null) {
            mActivity.intent.getParcelableExtra("selected_task")
        } else null
    }

    fun fetchTaskDetail(taskId: String): Observable<ActivityEntity> {
        return mActivityService.getActivityDetail(taskId)
    }

    fun finishTask(taskId: String,
                   result: String,
                   nextAction: String): Observable<ActivityEntity> {
        // The completion time is the UTC time from DateUtils, formatted for the request, and it is
        // sent with the fixed status "2".
        return mActivityService.completeActivity(userSession.userNo,
                taskId,
                DateUtils.formatDateTime(DateUtils.getTrueUtcDateTime()),
                "2",
                result,
                nextAction)
    }

    fun deleteTask(taskId: String): Observable<ActivityEntity> {
        // This sends only the user, the task and status "3". Unlike finishTask, it sends no
        // timestamp.
        return mActivityService.updateActivityStatus(userSession.userNo, taskId, "3")
    }
}
