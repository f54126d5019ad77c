/*
 * Creates the TaskPresenter from a TaskView, a TaskModel and an ActivityDao, each taken from its
 * provider and passed to TaskModule in that order. Nothing is cached here: each get() resolves all
 * three providers and calls the module again. The presenter and its inputs are shared only if the
 * supplied providers memoize them.
 */
package zalnorel.bkkbn.go.id.modules.tasks.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.db.task.ActivityDao;
import zalnorel.bkkbn.go.id.modules.tasks.mvp.TaskModel;
import zalnorel.bkkbn.go.id.modules.tasks.mvp.TaskPresenter;
import zalnorel.bkkbn.go.id.modules.tasks.mvp.TaskView;

import javax.inject.Provider;

public final class TaskPresenterFactory implements Factory<TaskPresenter> {
  private final TaskModule module;

  private final Provider<TaskView> taskViewProvider;

  private final Provider<TaskModel> taskInteractorProvider;

  private final Provider<ActivityDao> daoProvider;

  public TaskPresenterFactory(TaskModule module, Provider<TaskView> taskViewProvider,
      Provider<TaskModel> taskInteractorProvider, Provider<ActivityDao> daoProvider) {
    this.module = module;
    this.taskViewProvider = taskViewProvider;
    this.taskInteractorProvider = taskInteractorProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public TaskPresenter get() {
    // The providers are read left to right, starting with the view. A null presenter from the
    // module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideTaskPresenter(taskViewProvider.get(), taskInteractorProvider.get(), daoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TaskPresenterFactory create(TaskModule module,
      Provider<TaskView> taskViewProvider, Provider<TaskModel> taskInteractorProvider,
      Provider<ActivityDao> daoProvider) {
    return new TaskPresenterFactory(module, taskViewProvider, taskInteractorProvider, daoProvider);
  }
}
