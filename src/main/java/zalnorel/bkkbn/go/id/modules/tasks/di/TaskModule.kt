/*
 * Supplies the task screen's MVP objects for TaskComponent. The view is built on the fragment's
 * context, the model from ActivityApi and UserPrefs, and the presenter from view, model and
 * ActivityDao. UserPrefs, ActivityDao and Retrofit are not provided here and must come from
 * elsewhere in the graph.
 */
package zalnorel.bkkbn.go.id.modules.tasks.di

import dagger.Module
import dagger.Provides
import zalnorel.bkkbn.go.id.db.task.ActivityDao
import zalnorel.bkkbn.go.id.modules.tasks.TasksFragment
import zalnorel.bkkbn.go.id.modules.tasks.mvp.TaskModel
import zalnorel.bkkbn.go.id.modules.tasks.mvp.TaskPresenter
import zalnorel.bkkbn.go.id.modules.tasks.mvp.TaskView
import zalnorel.bkkbn.go.id.repositories.services.ActivityApi
import zalnorel.bkkbn.go.id.session.UserPrefs
import retrofit2.Retrofit

@Module
class TaskModule(private val tasksFragment: TasksFragment) {

    /**
     * The fragment has to be attached when injection runs, since a null context makes !! throw.
     */
    @Provides
    fun provideTaskView() = TaskView(tasksFragment.context!!)

    @Provides
    fun provideTaskModel(activityService: ActivityApi, userSession: UserPrefs) =
            TaskModel(activityService, userSession)

    @Provides
    fun provideTaskPresenter(taskView: TaskView, taskModel: TaskModel, taskCacheDao: ActivityDao) =
            TaskPresenter(taskView, taskModel, taskCacheDao)

    /**
     * Retrofit generates the ActivityApi implementation from the injected instance.
     */
    @Provides
    fun provideActivityApi(retrofit: Retrofit): ActivityApi = retrofit.create(ActivityApi::class.java)
}
