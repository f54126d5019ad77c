package zalnorel.bkkbn.go.id.modules.tasks;

import dagger.MembersInjector;

import zalnorel.bkkbn.go.id.modules.tasks.mvp.TaskView;

public final class TaskMembersInjector {
  /**
   * This writes the fragment's taskView field directly, so that field must stay non-private and
   * visible to this package.
   */
  public static void injectPresenter(TasksFragment instance, TaskView mPresenter) {
    instance.taskView = mPresenter;
  }
}
