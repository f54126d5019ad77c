/*
 * Sets the activity's taskDetailView field, either from a stored provider through injectMembers or
 * directly through the static injectView, which DaggerTaskDetailComponent calls with its cached
 * view.
 */
package zalnorel.bkkbn.go.id.modules.tasks.detail;

import dagger.MembersInjector;

import zalnorel.bkkbn.go.id.modules.tasks.detail.mvp.TaskDetailView;

import javax.inject.Provider;

public final class TaskDetailActivity_MembersInjector implements MembersInjector<TaskDetailActivity> {
  private final Provider<TaskDetailView> taskDetailViewProvider;

  public TaskDetailActivity_MembersInjector(Provider<TaskDetailView> taskDetailViewProvider) {
    this.taskDetailViewProvider = taskDetailViewProvider;
  }

  @Override
  public void injectMembers(TaskDetailActivity instance) {
    injectView(instance, taskDetailViewProvider.get());
  }

  /**
   * Writes the field directly with no checks, so the activity must keep taskDetailView visible to
   * this package.
   */
  public static void injectView(TaskDetailActivity instance, TaskDetailView taskDetailView) {
    instance.taskDetailView = taskDetailView;
  }
}
