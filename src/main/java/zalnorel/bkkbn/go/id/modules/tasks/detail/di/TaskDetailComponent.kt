/*
 * Declares the Dagger graph for the task detail screen, which joins TaskDetailModule with
 * AppComponent's exported bindings.
 */
package zalnorel.bkkbn.go.id.modules.tasks.detail.di

import dagger.Component
import zalnorel.bkkbn.go.id.component.AppComponent
import zalnorel.bkkbn.go.id.modules.tasks.detail.TaskDetailActivity

@Component(modules = [TaskDetailModule::class], dependencies = [(AppComponent::class)])
interface TaskDetailComponent {
    fun inject(activity: TaskDetailActivity)
}
