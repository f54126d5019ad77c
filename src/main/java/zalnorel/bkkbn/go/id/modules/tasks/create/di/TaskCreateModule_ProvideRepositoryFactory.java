/*
 * Turns a Retrofit instance from its provider into an ActivityApi through the module's
 * provideActivityService, throwing NullPointerException if the module returns null.
 */
package zalnorel.bkkbn.go.id.modules.tasks.create.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import zalnorel.bkkbn.go.id.repositories.services.ActivityApi;

public final class TaskCreateModule_ProvideRepositoryFactory implements Factory<ActivityApi> {
  private final TaskCreateModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TaskCreateModule_ProvideRepositoryFactory(
      TaskCreateModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ActivityApi get() {
    // Retrofit is fetched on every call; keeping a single API instance is left to the DoubleCheck
    // wrapper in the component.
    return Preconditions.checkNotNull(module.provideActivityService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TaskCreateModule_ProvideRepositoryFactory create(TaskCreateModule module,
      Provider<Retrofit> retrofitProvider) {
    return new TaskCreateModule_ProvideRepositoryFactory(module, retrofitProvider);
  }
}
