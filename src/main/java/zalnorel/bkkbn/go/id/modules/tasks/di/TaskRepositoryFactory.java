/*
 * Produces the ActivityApi by passing the Retrofit from its provider to TaskModule, and repeats
 * that call on every get(). create() is a static shorthand for the constructor.
 */
package zalnorel.bkkbn.go.id.modules.tasks.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.repositories.services.ActivityApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TaskRepositoryFactory implements Factory<ActivityApi> {
  private final TaskModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TaskRepositoryFactory(TaskModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ActivityApi get() {
    // A null ActivityApi fails here with NullPointerException, not later at its first use.
    return Preconditions.checkNotNull(module.provideActivityApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TaskRepositoryFactory create(TaskModule module, Provider<Retrofit> retrofitProvider) {
    return new TaskRepositoryFactory(module, retrofitProvider);
  }
}
