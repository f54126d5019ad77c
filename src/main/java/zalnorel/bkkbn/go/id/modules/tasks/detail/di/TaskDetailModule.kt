/*
 * Gives Dagger the task detail screen's view, model, presenter and ActivityApi, and ties each to
 * the single activity passed to the constructor. The presenter is built from the view, the model
 * and an ActivityDao. Retrofit, UserPrefs and ActivityDao are not provided here, so they must come
 * from the dependent AppComponent. None of the providers is scoped.
 */
package zalnorel.bkkbn.go.id.modules.tasks.detail.di

import dagger.Module
import dagger.Provides
import zalnorel.bkkbn.go.id.db.task.ActivityDao
import zalnorel.bkkbn.go.id.modules.tasks.detail.TaskDetailActivity
import zalnorel.bkkbn.go.id.modules.tasks.detail.mvp.TaskDetailModel
import zalnorel.bkkbn.go.id.modules.tasks.detail.mvp.TaskDetailPresenter
import zalnorel.bkkbn.go.id.modules.tasks.detail.mvp.TaskDetailView
import zalnorel.bkkbn.go.id.repositories.services.ActivityApi
import zalnorel.bkkbn.go.id.session.UserPrefs
import retrofit2.Retrofit

@Module
class TaskDetailModule(private val taskDetailActivity: TaskDetailActivity) {

    @Provides
    fun provideTaskDetailView(): TaskDetailView {
        // The activity is the view's Context, which TaskDetailView casts to AppCompatActivity.
        return TaskDetailView(taskDetailActivity)
    }

    @Provides
    fun provideTaskDetailModel(activityService: ActivityApi, userSession: UserPrefs): TaskDetailModel {
        // The model keeps the activity so that it can read the launching intent's extras.
        return TaskDetailModel(taskDetailActivity, activityService, userSession)
    }

    @Provides
    fun providePresenter(taskDetailView: TaskDetailView,
                         taskDetailModel: TaskDetailModel,
                         taskCacheDao: ActivityDao): TaskDetailPresenter {
        return TaskDetailPresenter(taskDetailView, taskDetailModel, taskCacheDao)
    }

    @Provides
    fun provideActivityService(retrofit: Retrofit): ActivityApi {
        // Retrofit builds the ActivityApi implementation from the interface's annotations, so
        // a Retrofit instance must be available in the graph.
        return retrofit.create(ActivityApi::class.java)
    }
}
