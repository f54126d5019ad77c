/*
 * Hosts the task detail screen. start puts the chosen ActivityEntity into the launching Intent
 * under "selected_task", and TaskDetailModel later reads it back from there. Injection builds a
 * TaskDetailComponent from the application's AppComponent plus a module bound to this activity,
 * and that fills taskDetailView. createView returns that field, so injectDependencies must run
 * first or the lateinit access throws.
 */
package zalnorel.bkkbn.go.id.modules.tasks.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import zalnorel.bkkbn.go.id.application.ZalnorelApplication
import zalnorel.bkkbn.go.id.base.BaseActivity
import zalnorel.bkkbn.go.id.modules.tasks.detail.di.DaggerTaskDetailComponent
import zalnorel.bkkbn.go.id.modules.tasks.detail.di.TaskDetailModule
import zalnorel.bkkbn.go.id.modules.tasks.detail.mvp.TaskDetailPresenter
import zalnorel.bkkbn.go.id.modules.tasks.detail.mvp.TaskDetailView
import zalnorel.bkkbn.go.id.repositories.entities.ActivityEntity
import javax.inject.Inject

class TaskDetailActivity : BaseActivity<TaskDetailPresenter>() {

    companion object {

        fun start(
                context: Context,
                taskEntity: ActivityEntity
        ) {
            val intent = Intent(context, TaskDetailActivity::class.java)
            // The key must match the one read in TaskDetailModel.getSelectedTask, and the entity
            // travels as a Parcelable.
            intent.putExtra("selected_task", taskEntity)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var taskDetailView: TaskDetailView

    override fun injectDependencies() {
        // The AppComponent supplies the bindings this module needs but does not create, such as
        // Retrofit, UserPrefs and ActivityDao.
        val component = DaggerTaskDetailComponent
                .builder()
                .appComponent(ZalnorelApplication.fromActivity(this).appComponent)
                .taskDetailModule(TaskDetailModule(this))
                .build()

        component.inject(this)
    }

    override fun createView(): View {
        return taskDetailView
    }

    override fun initData(bundle: Bundle?) {

    }
}
