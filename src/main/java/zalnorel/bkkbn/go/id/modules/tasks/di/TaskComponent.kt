/*
 * Dagger component that injects TasksFragment from TaskModule plus bindings exposed by
 * AppComponent, which must be supplied when it is built.
 */
package zalnorel.bkkbn.go.id.modules.tasks.di

import dagger.Component
import zalnorel.bkkbn.go.id.component.AppComponent
import zalnorel.bkkbn.go.id.modules.tasks.TasksFragment

@Component(modules = [TaskModule::class], dependencies = [(AppComponent::class)])
interface TaskComponent {
    fun inject(fragment: TasksFragment)
}
