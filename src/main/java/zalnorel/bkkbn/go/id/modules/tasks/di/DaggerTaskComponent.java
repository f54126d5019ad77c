/*
 * Assembles the task screen's objects from a TaskModule and an AppComponent and injects them into
 * TasksFragment. build() checks both inputs, the constructor runs initialize() once to wire the
 * providers, and inject() takes the presenter and the view from those providers and puts them into
 * the fragment. The view, ActivityApi, TaskModel and presenter providers are wrapped in
 * DoubleCheck, so each object is created at most once per component and shared by everything that
 * asks for it. Retrofit, UserPrefs and ActivityDao are read from the AppComponent, and here only
 * memoized factories read them.
 */
package zalnorel.bkkbn.go.id.modules.tasks.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.base.BasePresenterFragment_MembersInjector;
import zalnorel.bkkbn.go.id.db.task.ActivityDao;
import zalnorel.bkkbn.go.id.component.AppComponent;
import zalnorel.bkkbn.go.id.modules.tasks.TaskMembersInjector;
import zalnorel.bkkbn.go.id.modules.tasks.TasksFragment;
import zalnorel.bkkbn.go.id.modules.tasks.mvp.TaskModel;
import zalnorel.bkkbn.go.id.modules.tasks.mvp.TaskPresenter;
import zalnorel.bkkbn.go.id.modules.tasks.mvp.TaskView;
import zalnorel.bkkbn.go.id.repositories.services.ActivityApi;
import zalnorel.bkkbn.go.id.session.UserPrefs;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerTaskComponent implements TaskComponent {
  private Provider<TaskView> taskViewProvider;

  private RetrofitProvider retrofitProvider;

  private Provider<ActivityApi> taskRepositoryProvider;

  private DependencyProvider appPreferencesProvider;

  private Provider<TaskModel> taskInteractorProvider;

  private DatabaseProvider daoProvider;

  private Provider<TaskPresenter> taskPresenterProvider;

  private DaggerTaskComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Providers are built in dependency order. Each factory below takes providers made on earlier
    // lines, so moving a line above its inputs would hand that factory a null provider.
    this.taskViewProvider = DoubleCheck.provider(TaskViewFactory.create(builder.taskModule));
    this.retrofitProvider = new RetrofitProvider(builder.appComponent);
    this.taskRepositoryProvider = DoubleCheck.provider(TaskRepositoryFactory.create(builder.taskModule, retrofitProvider));
    this.appPreferencesProvider = new DependencyProvider(builder.appComponent);
    this.taskInteractorProvider = DoubleCheck.provider(TaskInteractorFactory.create(builder.taskModule, taskRepositoryProvider, appPreferencesProvider));
    this.daoProvider = new DatabaseProvider(builder.appComponent);
    // The presenter's factory receives the same memoized taskViewProvider that injectMembers uses,
    // so the presenter and the fragment share one TaskView.
    this.taskPresenterProvider = DoubleCheck.provider(TaskPresenterFactory.create(builder.taskModule, taskViewProvider, taskInteractorProvider, daoProvider));
  }

  @Override
  public void inject(TasksFragment fragment) {
    injectMembers(fragment);
  }

  private TasksFragment injectMembers(TasksFragment instance) {
    // The presenter is injected before the view. Building the presenter already creates the
    // memoized TaskView, so the second call returns that same instance.
    BasePresenterFragment_MembersInjector.injectPresenter(instance, taskPresenterProvider.get());
    TaskMembersInjector.injectView(instance, taskViewProvider.get());
    return instance;
  }

  public static final class Builder {
    private TaskModule taskModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both setters must have been called. A missing module or app component fails here instead of
     * later, at injection time.
     */
    public TaskComponent build() {
      if (taskModule == null) {
        throw new IllegalStateException(TaskModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskComponent(this);
    }

    public Builder taskModule(TaskModule taskModule) {
      // A null argument throws NullPointerException at once instead of being stored.
      this.taskModule = Preconditions.checkNotNull(taskModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class RetrofitProvider implements Provider<Retrofit> {
    private final AppComponent component;

    RetrofitProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Retrofit get() {
      // A null Retrofit from the app component throws NullPointerException with this message
      // instead of reaching the repository factory.
      return Preconditions.checkNotNull(component.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependencyProvider implements Provider<UserPrefs> {
    private final AppComponent component;

    DependencyProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public UserPrefs get() {
      return Preconditions.checkNotNull(component.getAppPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DatabaseProvider implements Provider<ActivityDao> {
    private final AppComponent component;

    DatabaseProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ActivityDao get() {
      return Preconditions.checkNotNull(component.getDao(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
