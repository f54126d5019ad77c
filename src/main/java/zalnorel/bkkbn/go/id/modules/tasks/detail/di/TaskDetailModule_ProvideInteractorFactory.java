/*
 * Creates a TaskDetailPresenter by pulling a view, a model and an ActivityDao from its three
 * providers and passing them to the module's providePresenter. The component wraps it in
 * DoubleCheck, so get normally runs once per component; called directly, every get asks each
 * provider again and calls the module again.
 */
package zalnorel.bkkbn.go.id.modules.tasks.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.db.task.ActivityDao;
import zalnorel.bkkbn.go.id.modules.tasks.detail.mvp.TaskDetailModel;
import zalnorel.bkkbn.go.id.modules.tasks.detail.mvp.TaskDetailPresenter;
import zalnorel.bkkbn.go.id.modules.tasks.detail.mvp.TaskDetailView;

import javax.inject.Provider;

/**
 * Produces the TaskDetailPresenter. The field named modelProvider holds the model, not the
 * presenter.
 */
public final class TaskDetailModule_ProvideInteractorFactory implements Factory<TaskDetailPresenter> {
  private final TaskDetailModule module;

  private final Provider<TaskDetailView> viewProvider;

  private final Provider<TaskDetailModel> modelProvider;

  private final Provider<ActivityDao> daoProvider;

  public TaskDetailModule_ProvideInteractorFactory(
      TaskDetailModule module,
      Provider<TaskDetailView> viewProvider,
      Provider<TaskDetailModel> modelProvider,
      Provider<ActivityDao> daoProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public TaskDetailPresenter get() {
    // Providers are resolved in argument order, view then model then DAO; a null from the module
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), modelProvider.get(), daoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the arguments; nothing is resolved until get is called.
   */
  public static TaskDetailModule_ProvideInteractorFactory create(TaskDetailModule module,
      Provider<TaskDetailView> viewProvider, Provider<TaskDetailModel> modelProvider,
      Provider<ActivityDao> daoProvider) {
    return new TaskDetailModule_ProvideInteractorFactory(module, viewProvider, modelProvider, daoProvider);
  }
}
