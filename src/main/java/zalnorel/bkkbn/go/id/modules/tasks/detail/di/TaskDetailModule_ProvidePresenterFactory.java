/*
 * Produces a TaskDetailModel by resolving an ActivityApi and UserPrefs from its providers and
 * handing them to the module's provideTaskDetailModel, refusing a null result.
 */
package zalnorel.bkkbn.go.id.modules.tasks.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.tasks.detail.mvp.TaskDetailModel;
import zalnorel.bkkbn.go.id.repositories.services.ActivityApi;
import zalnorel.bkkbn.go.id.session.UserPrefs;

import javax.inject.Provider;

/**
 * Its Factory type is the model, so DaggerTaskDetailComponent assigns it to modelProvider, not
 * presenterProvider.
 */
public final class TaskDetailModule_ProvidePresenterFactory implements Factory<TaskDetailModel> {
  private final TaskDetailModule module;

  private final Provider<ActivityApi> repositoryProvider;

  private final Provider<UserPrefs> appPreferencesProvider;

  public TaskDetailModule_ProvidePresenterFactory(
      TaskDetailModule module,
      Provider<ActivityApi> repositoryProvider,
      Provider<UserPrefs> appPreferencesProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public TaskDetailModel get() {
    // Both providers are called on each get; in the component the API is cached while the
    // UserPrefs adapter asks the AppComponent every time.
    return Preconditions.checkNotNull(module.provideTaskDetailModel(repositoryProvider.get(), appPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TaskDetailModule_ProvidePresenterFactory create(TaskDetailModule module,
      Provider<ActivityApi> repositoryProvider, Provider<UserPrefs> appPreferencesProvider) {
    return new TaskDetailModule_ProvidePresenterFactory(module, repositoryProvider, appPreferencesProvider);
  }
}
