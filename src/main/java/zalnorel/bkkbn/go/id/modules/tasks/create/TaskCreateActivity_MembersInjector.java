/*
 * Sets the activity's taskCreateView field, either from a stored provider through injectMembers or
 * directly through the static injectView, which DaggerTaskCreateComponent calls with its cached
 * view.
 */
package zalnorel.bkkbn.go.id.modules.tasks.create;

import dagger.MembersInjector;

import zalnorel.bkkbn.go.id.modules.tasks.create.mvp.TaskCreateView;

import javax.inject.Provider;

public final class TaskCreateActivity_MembersInjector implements MembersInjector<TaskCreateActivity> {
  private final Provider<TaskCreateView> taskCreateViewProvider;

  public TaskCreateActivity_MembersInjector(Provider<TaskCreateView> taskCreateViewProvider) {
    this.taskCreateViewProvider = taskCreateViewProvider;
  }

  @Override
  public void injectMembers(TaskCreateActivity instance) {
    injectView(instance, taskCreateViewProvider.get());
  }

  /**
   * Writes the field directly with no checks, so the activity must keep taskCreateView visible to
   * this package.
   */
  public static void injectView(TaskCreateActivity instance, TaskCreateView taskCreateView) {
    instance.taskCreateView = taskCreateView;
  }
}
