/*
 * Turns a Retrofit instance from its provider into an ActivityApi through the module's
 * provideActivityService, throwing NullPointerException if the module returns null.
 */
package zalnorel.bkkbn.go.id.modules.tasks.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import zalnorel.bkkbn.go.id.repositories.services.ActivityApi;

public final class TaskDetailModule_ProvideRepositoryFactory implements Factory<ActivityApi> {
  private final TaskDetailModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TaskDetailModule_ProvideRepositoryFactory(
      TaskDetailModule module,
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

  public static TaskDetailModule_ProvideRepositoryFactory create(TaskDetailModule module,
      Provider<Retrofit> retrofitProvider) {
    return new TaskDetailModule_ProvideRepositoryFactory(module, retrofitProvider);
  }
}
