/*
 * Creates a TaskCreatePresenter by pulling a view, a model and an ActivityDao from its three
 * providers and passing them to the module's provideTaskCreatePresenter. The component wraps it in
 * DoubleCheck, so get normally runs once per component; called directly, every get asks each
 * provider again and calls the module again.
 */
package zalnorel.bkkbn.go.id.modules.tasks.create.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.db.task.ActivityDao;
import zalnorel.bkkbn.go.id.modules.tasks.create.mvp.TaskCreateModel;
import zalnorel.bkkbn.go.id.modules.tasks.create.mvp.TaskCreatePresenter;
import zalnorel.bkkbn.go.id.modules.tasks.create.mvp.TaskCreateView;

import javax.inject.Provider;

/**
 * Produces the TaskCreatePresenter. The field named modelProvider holds the model, not the
 * presenter.
 */
public final class TaskCreateModule_ProvideInteractorFactory implements Factory<TaskCreatePresenter> {
  private final TaskCreateModule module;

  private final Provider<TaskCreateView> viewProvider;

  private final Provider<TaskCreateModel> modelProvider;

  private final Provider<ActivityDao> daoProvider;

  public TaskCreateModule_ProvideInteractorFactory(
      TaskCreateModule module,
      Provider<TaskCreateView> viewProvider,
      Provider<TaskCreateModel> modelProvider,
      Provider<ActivityDao> daoProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public TaskCreatePresenter get() {
    // Providers are resolved in argument order, view then model then DAO; a null from the module
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideTaskCreatePresenter(viewProvider.get(), modelProvider.get(), daoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the arguments; nothing is resolved until get is called.
   */
  public static TaskCreateModule_ProvideInteractorFactory create(TaskCreateModule module,
      Provider<TaskCreateView> viewProvider, Provider<TaskCreateModel> modelProvider,
      Provider<ActivityDao> daoProvider) {
    return new TaskCreateModule_ProvideInteractorFactory(module, viewProvider, modelProvider, daoProvider);
  }
}
