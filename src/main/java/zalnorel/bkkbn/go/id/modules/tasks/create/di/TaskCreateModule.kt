/*
 * Builds one screen's graph: the view from the activity context, the Retrofit-generated
 * ActivityApi, a model over that API and UserPrefs, and a presenter over view, model and
 * ActivityDao. Retrofit, UserPrefs and ActivityDao are not provided here, so they must come from
 * the AppComponent dependency.
 */
package zalnorel.bkkbn.go.id.modules.tasks.create.di

import android.content.Context
import dagger.Module
import dagger.Provides
import zalnorel.bkkbn.go.id.db.task.ActivityDao
import zalnorel.bkkbn.go.id.modules.tasks.create.mvp.TaskCreateModel
import zalnorel.bkkbn.go.id.modules.tasks.create.mvp.TaskCreatePresenter
import zalnorel.bkkbn.go.id.modules.tasks.create.mvp.TaskCreateView
import zalnorel.bkkbn.go.id.repositories.services.ActivityApi
import zalnorel.bkkbn.go.id.session.UserPrefs
import retrofit2.Retrofit

@Module
class TaskCreateModule(private val context: Context) {
    @Provides
    fun provideTaskCreateView(): TaskCreateView {
        return TaskCreateView(context)
    }

    @Provides
    fun provideTaskCreateModel(activityService: ActivityApi, userSession: UserPrefs): TaskCreateModel {
        return TaskCreateModel(activityService, userSession)
    }

    @Provides
    fun provideTaskCreatePresenter(taskCreateView: TaskCreateView, taskCreateModel: TaskCreateModel, taskCacheDao: ActivityDao): TaskCreatePresenter {
        return TaskCreatePresenter(taskCreateView, taskCreateModel, taskCacheDao)
    }

    @Provides
    fun provideActivityService(retrofit: Retrofit) : ActivityApi {
        return retrofit.create(ActivityApi::class.java)
    }
}
