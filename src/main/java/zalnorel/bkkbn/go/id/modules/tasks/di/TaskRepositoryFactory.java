package zalnorel.bkkbn.go.id.modules.tasks.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.repositories.services.ActivityApi;

import javax.inject.Provider;

import retrofit2.m;

public final class TaskRepositoryFactory implements Factory<ActivityApi> {
  private final TaskModule module;

  private final Provider<m> retrofitProvider;

  public TaskRepositoryFactory(TaskModule module, Provider<m> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ActivityApi get() {
    return Preconditions.checkNotNull(module.provideTaskRepository(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TaskRepositoryFactory create(TaskModule module, Provider<m> retrofitProvider) {
    return new TaskRepositoryFactory(module, retrofitProvider);
  }
}
