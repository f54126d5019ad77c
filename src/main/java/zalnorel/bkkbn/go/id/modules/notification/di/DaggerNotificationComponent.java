/*
 * Builds the notification screen's objects from a NotificationModule and an AppComponent and
 * injects a NotificationFragment with its presenter and view. initialize links the factories so
 * that Retrofit yields InfoApi, InfoApi plus UserPrefs yield NotificationModel, and that model
 * plus NotificationView yield NotificationPresenter. Every factory-backed provider is wrapped in
 * DoubleCheck, so one component instance gives the same view and presenter to every fragment it
 * injects. Only the two AppComponent adapters query the component on each get.
 */
package zalnorel.bkkbn.go.id.modules.notification.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.base.BasePresenterFragment_MembersInjector;
import zalnorel.bkkbn.go.id.component.AppComponent;
import zalnorel.bkkbn.go.id.modules.notification.NotificationActivityMembersInjector;
import zalnorel.bkkbn.go.id.modules.notification.NotificationFragment;
import zalnorel.bkkbn.go.id.modules.notification.mvp.NotificationModel;
import zalnorel.bkkbn.go.id.modules.notification.mvp.NotificationPresenter;
import zalnorel.bkkbn.go.id.modules.notification.mvp.NotificationView;
import zalnorel.bkkbn.go.id.repositories.services.InfoApi;
import zalnorel.bkkbn.go.id.session.UserPrefs;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerNotificationComponent implements NotificationComponent {
  private Provider<NotificationView> notificationViewProvider;

  private RetrofitProvider retrofitProvider;

  private Provider<InfoApi> notificationRepositoryProvider;

  private ComponentProvider appPreferencesProvider;

  private Provider<NotificationModel> notificationModelProvider;

  private Provider<NotificationPresenter> notificationPresenterProvider;

  private DaggerNotificationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The view is cached so the presenter and the fragment's notificationView field receive one
    // shared instance.
    this.notificationViewProvider = DoubleCheck.provider(NotificationViewFactory.create(builder.module));
    this.retrofitProvider = new RetrofitProvider(builder.component);
    // Each create call captures the provider assigned on an earlier line. Reordering these
    // assignments would capture null and fail when the first get runs.
    this.notificationRepositoryProvider = DoubleCheck.provider(NotificationRepositoryFactory.create(builder.module, retrofitProvider));
    this.appPreferencesProvider = new ComponentProvider(builder.component);
    this.notificationModelProvider = DoubleCheck.provider(NotificationPresenterFactory.create(builder.module, notificationRepositoryProvider, appPreferencesProvider));
    // Created last because it needs both the view provider and the model provider.
    this.notificationPresenterProvider = DoubleCheck.provider(NotificationInteractorFactory.create(builder.module, notificationViewProvider, notificationModelProvider));
  }

  @Override
  public void inject(NotificationFragment arg0) {
    injectNotificationActivity(arg0);
  }

  private NotificationFragment injectNotificationActivity(NotificationFragment instance) {
    // Getting the presenter first forces the view, InfoApi, Retrofit, UserPrefs and model to be
    // created. The following view get reuses the cached view.
    BasePresenterFragment_MembersInjector.injectPresenter(instance, notificationPresenterProvider.get());
    NotificationActivityMembersInjector.injectView(instance, notificationViewProvider.get());
    return instance;
  }

  public static final class Builder {
    private NotificationModule module;

    private AppComponent component;

    private Builder() {}

    public NotificationComponent build() {
      // Both inputs are mandatory. When both are missing, the exception names NotificationModule,
      // since it is checked first.
      if (module == null) {
        throw new IllegalStateException(NotificationModule.class.getCanonicalName() + " must be set");
      }
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotificationComponent(this);
    }

    public Builder notificationModule(NotificationModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent component) {
      // Null is refused here with NullPointerException, so build's checks only catch a setter that
      // was never called.
      this.component = Preconditions.checkNotNull(component);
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
      return provide();
    }

    public Retrofit provide() {
      return  Preconditions.checkNotNull(component.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Uncached adapter: every get calls getAppPreferences again, and a null result throws instead of
   * being passed on.
   */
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
