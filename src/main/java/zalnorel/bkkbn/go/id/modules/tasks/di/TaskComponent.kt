package zalnorel.bkkbn.go.id.modules.tasks.di

import dagger.Component
import zalnorel.bkkbn.go.id.modules.tasks.TasksFragment

@Component
interface TaskComponent {
    fun inject(fragment: TasksFragment)
}
