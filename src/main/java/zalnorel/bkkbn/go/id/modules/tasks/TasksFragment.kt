/*
 * Hosts the task list screen. injectDependencies builds a TaskComponent from the application's
 * AppComponent and a TaskModule bound to this fragment, which fills taskView. createView returns
 * that injected view, so injection has to run before it, or the lateinit field throws. Each
 * onResume asks the presenter to reload.
 */
package zalnorel.bkkbn.go.id.modules.tasks

import android.os.Bundle
import android.view.View
import zalnorel.bkkbn.go.id.application.ZalnorelApplication
import zalnorel.bkkbn.go.id.base.BaseFragment
import zalnorel.bkkbn.go.id.modules.tasks.di.DaggerTaskComponent
import zalnorel.bkkbn.go.id.modules.tasks.di.TaskModule
import zalnorel.bkkbn.go.id.modules.tasks.mvp.TaskPresenter
import zalnorel.bkkbn.go.id.modules.tasks.mvp.TaskView
import javax.inject.Inject

class TasksFragment: BaseFragment<TaskPresenter>() {

    @Inject lateinit var taskView: TaskView

    companion object {
        fun newInstance() = TasksFragment()
    }

    override fun injectDependencies() {
        DaggerTaskComponent.builder()
                .appComponent(ZalnorelApplication.fromFragment(this).appComponent)
                .taskModule(TaskModule(this))
                .build()
                .inject(this)
    }

    override fun createView(): View = taskView

    override fun initData(state: Bundle?) {
    }

    override fun onResume() {
        super.onResume()

        presenter.reload()
    }
}
