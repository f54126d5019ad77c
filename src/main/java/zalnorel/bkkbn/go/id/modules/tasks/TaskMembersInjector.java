/*
 * Sets the taskView field of TasksFragment directly, so that field must not be private.
 */
package zalnorel.bkkbn.go.id.modules.tasks;

import zalnorel.bkkbn.go.id.modules.tasks.mvp.TaskView;

public final class TaskMembersInjector {
  public static void injectView(TasksFragment instance, TaskView taskView) {
    instance.taskView = taskView;
  }
}
