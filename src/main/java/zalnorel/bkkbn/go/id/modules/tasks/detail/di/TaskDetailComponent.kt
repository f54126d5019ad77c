package zalnorel.bkkbn.go.id.modules.tasks.detail.di

import dagger.Component
import zalnorel.bkkbn.go.id.modules.tasks.detail.TaskDetailActivity

@Component
interface TaskDetailComponent {
    fun inject(activity: TaskDetailActivity)
}
