package zalnorel.bkkbn.go.id.modules.tasks.create.di

import dagger.Component
import zalnorel.bkkbn.go.id.modules.tasks.create.TaskCreateActivity

@Component
interface TaskCreateComponent {
    fun inject(activity: TaskCreateActivity)
}
