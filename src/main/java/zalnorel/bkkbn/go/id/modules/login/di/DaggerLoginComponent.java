/*
 * Wires the login screen's objects from a LoginModule and an AppComponent, then fills a
 * LoginActivity with its presenter and view. The Builder collects both inputs, and initialize
 * chains the factories: Retrofit feeds UserApi, UserApi plus UserPrefs feed LoginModel, and
 * LoginModel plus LoginView feed LoginPresenter. Every factory-backed provider is wrapped in
 * DoubleCheck, so one component instance creates one view, API, model and presenter and gives the
 * same objects to every inject call.
 */
package zalnorel.bkkbn.go.id.modules.login.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.base.BasePresenterActivity_MembersInjector;
import zalnorel.bkkbn.go.id.component.AppComponent;
import zalnorel.bkkbn.go.id.modules.login.LoginActivity;
import zalnorel.bkkbn.go.id.modules.login.LoginActivityMembersInjector;
import zalnorel.bkkbn.go.id.modules.login.mvp.LoginModel;
import zalnorel.bkkbn.go.id.modules.login.mvp.LoginPresenter;
import zalnorel.bkkbn.go.id.modules.login.mvp.LoginView;
import zalnorel.bkkbn.go.id.repositories.services.UserApi;
import zalnorel.bkkbn.go.id.session.UserPrefs;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<LoginView> loginViewProvider;

  private RetrofitProvider retrofitProvider;

  private Provider<UserApi> loginRepositoryProvider;

  private ComponentProvider appPreferencesProvider;

  private Provider<LoginModel> loginModelProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Cached so that the LoginView given to the presenter and the one written into the activity
    // field are the same object.
    this.loginViewProvider = DoubleCheck.provider(LoginViewFactory.create(builder.module));
    this.retrofitProvider = new RetrofitProvider(builder.component);
    // Providers are built in dependency order. Each create call stores the provider passed to it,
    // so moving a line above the one that assigns its input would store null and fail on the first
    // get.
    this.loginRepositoryProvider = DoubleCheck.provider(LoginRepositoryFactory.create(builder.module, retrofitProvider));
    this.appPreferencesProvider = new ComponentProvider(builder.component);
    this.loginModelProvider = DoubleCheck.provider(LoginPresenterFactory.create(builder.module, loginRepositoryProvider, appPreferencesProvider));
    this.loginPresenterProvider = DoubleCheck.provider(LoginInteractorFactory.create(builder.module, loginViewProvider, loginModelProvider));
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // The presenter is fetched first, which builds the whole chain down to Retrofit. The view get
    // on the next line then returns the cached instance the presenter already holds.
    BasePresenterActivity_MembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    LoginActivityMembersInjector.injectView(instance, loginViewProvider.get());
    return instance;
  }

  public static final class Builder {
    private LoginModule module;

    private AppComponent component;

    private Builder() {}

    public LoginComponent build() {
      // Module is checked first, so when neither input was set the message names LoginModule.
      if (module == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule module) {
      // A null argument throws NullPointerException here, before build runs.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Not cached itself: each get calls getRetrofit again, which here happens only through the
   * cached repository provider.
   */
  private static class RetrofitProvider implements Provider<Retrofit> {
    private final AppComponent component;

    RetrofitProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Retrofit get() {
      return provide();
    }

    public Retrofit provide() {
      return  Preconditions.checkNotNull(component.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ComponentProvider implements Provider<UserPrefs> {
    private final AppComponent component;

    ComponentProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public UserPrefs get() {
      return provide();
    }

    public UserPrefs provide() {
      return  Preconditions.checkNotNull(component.getAppPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
