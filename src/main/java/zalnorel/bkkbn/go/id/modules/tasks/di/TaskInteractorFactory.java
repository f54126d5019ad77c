/*
 * Creates the TaskModel by asking TaskModule to combine an ActivityApi and a UserPrefs taken from
 * two providers. Each get() fetches both inputs and calls the module again. Any sharing of the
 * result therefore comes from the caller wrapping this factory, as DaggerTaskComponent does with
 * DoubleCheck.
 */
package zalnorel.bkkbn.go.id.modules.tasks.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.tasks.mvp.TaskModel;
import zalnorel.bkkbn.go.id.repositories.services.ActivityApi;
import zalnorel.bkkbn.go.id.session.UserPrefs;

import javax.inject.Provider;

public final class TaskInteractorFactory implements Factory<TaskModel> {
  private final TaskModule module;

  private final Provider<ActivityApi> taskRepositoryProvider;

  private final Provider<UserPrefs> appPreferencesProvider;

  public TaskInteractorFactory(TaskModule module,
      Provider<ActivityApi> taskRepositoryProvider, Provider<UserPrefs> appPreferencesProvider) {
    this.module = module;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public TaskModel get() {
    // A null TaskModel from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideTaskModel(taskRepositoryProvider.get(), appPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TaskInteractorFactory create(TaskModule module,
      Provider<ActivityApi> taskRepositoryProvider, Provider<UserPrefs> appPreferencesProvider) {
    return new TaskInteractorFactory(module, taskRepositoryProvider, appPreferencesProvider);
  }
}
