/*
 * Supplies a TaskView by calling TaskModule's provideTaskView() on each get(), and throws
 * NullPointerException if that returns null. It takes no other inputs.
 */
package zalnorel.bkkbn.go.id.modules.tasks.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.tasks.mvp.TaskView;

public final class TaskViewFactory implements Factory<TaskView> {
  private final TaskModule module;

  public TaskViewFactory(TaskModule module) {
    this.module = module;
  }

  @Override
  public TaskView get() {
    return Preconditions.checkNotNull(module.provideTaskView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TaskViewFactory create(TaskModule module) {
    return new TaskViewFactory(module);
  }
}
