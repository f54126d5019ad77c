/*
 * Builds the home screen's object graph from a home module and an app-wide component, then injects
 * a presenter and a view into a home fragment. The builder must receive both inputs before build.
 * Initialize chains providers so the retrofit instance feeds the user API, the API and preferences
 * feed the model, and the view, model and DAO feed the presenter. View, API, model and presenter
 * are wrapped in DoubleCheck, so each is created once per component; retrofit, preferences and DAO
 * are fetched from the app component on every request.
 */
package zalnorel.bkkbn.go.id.modules.home.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.base.BasePresenterFragment_MembersInjector;
import zalnorel.bkkbn.go.id.db.task.ActivityDao;
import zalnorel.bkkbn.go.id.component.AppComponent;
import zalnorel.bkkbn.go.id.modules.home.HomeFragment;
import zalnorel.bkkbn.go.id.modules.home.HomeMembersInjector;
import zalnorel.bkkbn.go.id.modules.home.mvp.HomeModel;
import zalnorel.bkkbn.go.id.modules.home.mvp.HomePresenter;
import zalnorel.bkkbn.go.id.modules.home.mvp.HomeView;
import zalnorel.bkkbn.go.id.repositories.services.UserApi;
import zalnorel.bkkbn.go.id.session.UserPrefs;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerHomeComponent implements HomeComponent {
  private Provider<HomeView> homeViewProvider;

  /**
   * Not cached here; each get asks the app component again.
   */
  private RetrofitProvider retrofitProvider;

  private Provider<UserApi> repositoryProvider;

  private DataSourceProvider appPreferencesProvider;

  private Provider<HomeModel> homeModelProvider;

  private DatabaseProvider daoProvider;

  private Provider<HomePresenter> homePresenterProvider;

  private DaggerHomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from ones assigned above it, so moving a line earlier
   * would pass a null provider into a factory.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck makes this provider return the same view on every get, which is what lets the
    // fragment and the presenter share one view.
    this.homeViewProvider = DoubleCheck.provider(HomeViewFactory.create(builder.homeModule));
    this.retrofitProvider = new RetrofitProvider(builder.appComponent);
    this.repositoryProvider =
        DoubleCheck.provider(HomeRepositoryFactory.create(builder.homeModule, retrofitProvider));
    this.appPreferencesProvider = new DataSourceProvider(builder.appComponent);
    this.homeModelProvider =
        DoubleCheck.provider(
            HomeInteractorFactory.create(
                builder.homeModule, repositoryProvider, appPreferencesProvider));
    this.daoProvider = new DatabaseProvider(builder.appComponent);
    this.homePresenterProvider =
        DoubleCheck.provider(
            HomePresenterFactory.create(
                builder.homeModule, homeViewProvider, homeModelProvider, daoProvider));
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectMembers(homeFragment);
  }

  /**
   * The presenter is resolved first, which also creates the cached view, so the view injected next
   * is the same instance the presenter was given. Calling inject on a second fragment hands it
   * that same presenter and view.
   */
  private HomeFragment injectMembers(HomeFragment instance) {
    BasePresenterFragment_MembersInjector.injectPresenter(
        instance, homePresenterProvider.get());
    HomeMembersInjector.injectView(instance, homeViewProvider.get());
    return instance;
  }

  public static final class Builder {
    private HomeModule homeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs are checked here rather than in the setters, so forgetting either one fails at
     * build with the missing type's name.
     */
    public HomeComponent build() {
      if (homeModule == null) {
        throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    /**
     * Passing null fails at once with a NullPointerException, before build is reached.
     */
    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the app component's preferences getter to a Provider and rejects a null result with a
   * NullPointerException carrying the message below.
   */
  private static class DataSourceProvider implements Provider<UserPrefs> {
    private final AppComponent appComponent;

    DataSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPrefs get() {
      return Preconditions.checkNotNull(
          appComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern for the app component's DAO getter.
   */
  private static class DatabaseProvider implements Provider<ActivityDao> {
    private final AppComponent appComponent;

    DatabaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityDao get() {
      return Preconditions.checkNotNull(
          appComponent.getDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern for the app component's Retrofit getter; the user API provider is its
   * only consumer here.
   */
  private static class RetrofitProvider implements Provider<Retrofit> {
    private final AppComponent appComponent;

    RetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(
          appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
