/*
 * Builds the object graph for the task-detail screen from a TaskDetailModule and an AppComponent
 * and injects it into TaskDetailActivity. initialize wires providers in dependency order: the view
 * first, then Retrofit feeding the ActivityApi, then the ActivityApi and UserPrefs feeding the
 * model, then view, model and ActivityDao feeding the presenter. Module-backed providers are
 * wrapped in DoubleCheck, so one component instance creates at most one view, API, model and
 * presenter and shares them with every caller. The three AppComponent adapters are not cached and
 * ask the AppComponent again on each get.
 */
package zalnorel.bkkbn.go.id.modules.tasks.detail.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.base.BasePresenterActivity_MembersInjector;
import zalnorel.bkkbn.go.id.db.task.ActivityDao;
import zalnorel.bkkbn.go.id.component.AppComponent;
import zalnorel.bkkbn.go.id.modules.tasks.detail.TaskDetailActivity;
import zalnorel.bkkbn.go.id.modules.tasks.detail.TaskDetailActivity_MembersInjector;
import zalnorel.bkkbn.go.id.modules.tasks.detail.mvp.TaskDetailModel;
import zalnorel.bkkbn.go.id.modules.tasks.detail.mvp.TaskDetailPresenter;
import zalnorel.bkkbn.go.id.modules.tasks.detail.mvp.TaskDetailView;
import zalnorel.bkkbn.go.id.repositories.services.ActivityApi;
import zalnorel.bkkbn.go.id.session.UserPrefs;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerTaskDetailComponent implements TaskDetailComponent {
  private Provider<TaskDetailView> viewProvider;

  private RetrofitProvider retrofitProvider;

  private Provider<ActivityApi> repositoryProvider;

  private SessionProvider appPreferencesProvider;

  /**
   * Despite its name, this supplies the TaskDetailModel. The presenter comes from
   * presenterProvider.
   */
  private Provider<TaskDetailModel> modelProvider;

  private DatabaseProvider daoProvider;

  private Provider<TaskDetailPresenter> presenterProvider;

  private DaggerTaskDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Caching the view means the presenter and the activity's view field receive the same
    // TaskDetailView instance.
    this.viewProvider = DoubleCheck.provider(TaskDetailModule_ProvideViewFactory.create(builder.taskDetailModule));

    this.retrofitProvider =
        new RetrofitProvider(builder.appComponent);

    // Each factory keeps the provider objects it is given, so every dependency field must be
    // assigned above the line that uses it; moving this line above retrofitProvider would store
    // null and fail on the first get.
    this.repositoryProvider = DoubleCheck.provider(TaskDetailModule_ProvideRepositoryFactory.create(builder.taskDetailModule, retrofitProvider));

    this.appPreferencesProvider =
        new SessionProvider(builder.appComponent);

    this.modelProvider = DoubleCheck.provider(TaskDetailModule_ProvidePresenterFactory.create(builder.taskDetailModule, repositoryProvider, appPreferencesProvider));

    this.daoProvider =
        new DatabaseProvider(builder.appComponent);

    // Nothing is built yet; the presenter and everything under it is created lazily on the first
    // presenterProvider.get().
    this.presenterProvider = DoubleCheck.provider(TaskDetailModule_ProvideInteractorFactory.create(builder.taskDetailModule, viewProvider, modelProvider, daoProvider));
  }

  @Override
  public void inject(TaskDetailActivity activity) {
    injectMembers(activity);
  }

  private TaskDetailActivity injectMembers(TaskDetailActivity instance) {
    // Requesting the presenter first creates the view, model, API and DAO along the way; the later
    // viewProvider.get() then returns that same cached view instead of a new one.
    BasePresenterActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    TaskDetailActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private TaskDetailModule taskDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    public TaskDetailComponent build() {
      // Both inputs are required; build fails fast with an IllegalStateException naming the
      // missing type rather than failing later inside a provider.
      if (taskDetailModule == null) {
        throw new IllegalStateException(TaskDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskDetailComponent(this);
    }

    public Builder taskDetailModule(TaskDetailModule taskDetailModule) {
      // checkNotNull rejects a null module at set time, so the error appears here and not at
      // build.
      this.taskDetailModule = Preconditions.checkNotNull(taskDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's getRetrofit to a Provider; a null result throws NullPointerException
   * carrying the message below.
   */
  private static class RetrofitProvider implements Provider<Retrofit> {
    private final AppComponent appComponent;

    RetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern for UserPrefs through getAppPreferences, uncached, so every get asks the
   * AppComponent again.
   */
  private static class SessionProvider implements Provider<UserPrefs> {
    private final AppComponent appComponent;

    SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPrefs get() {
      return Preconditions.checkNotNull(appComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the ActivityDao from getDao; the presenter provider is cached, so this is normally
   * called once per component.
   */
  private static class DatabaseProvider implements Provider<ActivityDao> {
    private final AppComponent appComponent;

    DatabaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityDao get() {
      return Preconditions.checkNotNull(appComponent.getDao(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
