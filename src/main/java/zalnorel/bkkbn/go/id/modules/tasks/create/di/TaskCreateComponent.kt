/*
 * Dagger fills the activity's @Inject fields from TaskCreateModule, plus whatever AppComponent
 * exposes as a dependency.
 */
package zalnorel.bkkbn.go.id.modules.tasks.create.di

import dagger.Component
import zalnorel.bkkbn.go.id.component.AppComponent
import zalnorel.bkkbn.go.id.modules.tasks.create.TaskCreateActivity

@Component(modules = [TaskCreateModule::class], dependencies = [(AppComponent::class)])
interface TaskCreateComponent {
    fun inject(activity: TaskCreateActivity)
}
