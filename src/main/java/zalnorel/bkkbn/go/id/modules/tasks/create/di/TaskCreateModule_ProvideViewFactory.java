/*
 * Hands out the TaskCreateView held by the module through provideTaskCreateView, with a non-null
 * check; with no other dependencies, the component can build it first.
 */
package zalnorel.bkkbn.go.id.modules.tasks.create.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.tasks.create.mvp.TaskCreateView;

public final class TaskCreateModule_ProvideViewFactory implements Factory<TaskCreateView> {
  private final TaskCreateModule module;

  public TaskCreateModule_ProvideViewFactory(TaskCreateModule module) {
    this.module = module;
  }

  @Override
  public TaskCreateView get() {
    return Preconditions.checkNotNull(module.provideTaskCreateView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TaskCreateModule_ProvideViewFactory create(TaskCreateModule module) {
    return new TaskCreateModule_ProvideViewFactory(module);
  }
}
