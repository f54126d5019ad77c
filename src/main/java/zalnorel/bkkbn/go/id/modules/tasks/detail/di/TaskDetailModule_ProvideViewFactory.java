/*
 * Hands out the TaskDetailView held by the module through provideTaskDetailView, with a non-null
 * check; with no other dependencies, the component can build it first.
 */
package zalnorel.bkkbn.go.id.modules.tasks.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.tasks.detail.mvp.TaskDetailView;

public final class TaskDetailModule_ProvideViewFactory implements Factory<TaskDetailView> {
  private final TaskDetailModule module;

  public TaskDetailModule_ProvideViewFactory(TaskDetailModule module) {
    this.module = module;
  }

  @Override
  public TaskDetailView get() {
    return Preconditions.checkNotNull(module.provideTaskDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TaskDetailModule_ProvideViewFactory create(TaskDetailModule module) {
    return new TaskDetailModule_ProvideViewFactory(module);
  }
}
