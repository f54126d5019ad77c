/*
 * Produces a TaskCreateModel by resolving an ActivityApi and UserPrefs from its providers and
 * handing them to the module's provideTaskCreateModel, refusing a null result.
 */
package zalnorel.bkkbn.go.id.modules.tasks.create.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.tasks.create.mvp.TaskCreateModel;
import zalnorel.bkkbn.go.id.repositories.services.ActivityApi;
import zalnorel.bkkbn.go.id.session.UserPrefs;

import javax.inject.Provider;

/**
 * Its Factory type is the model, so DaggerTaskCreateComponent assigns it to modelProvider, not
 * presenterProvider.
 */
public final class TaskCreateModule_ProvidePresenterFactory implements Factory<TaskCreateModel> {
  private final TaskCreateModule module;

  private final Provider<ActivityApi> repositoryProvider;

  private final Provider<UserPrefs> appPreferencesProvider;

  public TaskCreateModule_ProvidePresenterFactory(
      TaskCreateModule module,
      Provider<ActivityApi> repositoryProvider,
      Provider<UserPrefs> appPreferencesProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public TaskCreateModel get() {
    // Both providers are called on each get; in the component the API is cached while the
    // UserPrefs adapter asks the AppComponent every time.
    return Preconditions.checkNotNull(module.provideTaskCreateModel(repositoryProvider.get(), appPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TaskCreateModule_ProvidePresenterFactory create(TaskCreateModule module, Provider<ActivityApi> repositoryProvider,
      Provider<UserPrefs> appPreferencesProvider) {
    return new TaskCreateModule_ProvidePresenterFactory(module, repositoryProvider, appPreferencesProvider);
  }
}
