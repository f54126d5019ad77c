/*
 * Assembles the object graph for the news detail screen and fills in a NewsDetailActivity. Builder
 * collects a NotificationDetailModule and an AppComponent, and the constructor wires providers in
 * dependency order: the module's view, an InfoApi built from the app's Retrofit, a model built
 * from that InfoApi plus the app's UserPrefs, and a presenter built from the view and the model.
 * Nothing is created until inject asks for the presenter. The cached providers then hand the same
 * view, service, model and presenter to every later inject on this component.
 */
package zalnorel.bkkbn.go.id.modules.notification.details.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.base.BasePresenterActivity_MembersInjector;
import zalnorel.bkkbn.go.id.component.AppComponent;
import zalnorel.bkkbn.go.id.modules.notification.details.NewsDetailActivity;
import zalnorel.bkkbn.go.id.modules.notification.details.NewsDetailActivity_MembersInjector;
import zalnorel.bkkbn.go.id.modules.notification.details.mvp.NotificationDetailModel;
import zalnorel.bkkbn.go.id.modules.notification.details.mvp.NotificationDetailPresenter;
import zalnorel.bkkbn.go.id.modules.notification.details.mvp.NotificationDetailView;
import zalnorel.bkkbn.go.id.repositories.services.InfoApi;
import zalnorel.bkkbn.go.id.session.UserPrefs;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NewsDetailComponentImpl implements NotificationDetailComponent {
  /**
   * Cached with DoubleCheck, so one view per component, shared by the presenter and the activity.
   */
  private Provider<NotificationDetailView> viewProvider;

  /**
   * Not cached, so each get asks the AppComponent again for its Retrofit.
   */
  private RetrofitProvider retrofitProvider;

  private Provider<InfoApi> repositoryProvider;

  /**
   * Not cached either, so each get asks the AppComponent again for its UserPrefs.
   */
  private DependencyProvider appPreferencesProvider;

  private Provider<NotificationDetailModel> modelProvider;

  private Provider<NotificationDetailPresenter> presenterProvider;

  private NewsDetailComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each step below reads providers set by earlier steps. Reordering them would hand a
    // still-null provider to a factory, which would then fail on its first get.
    this.viewProvider =
        DoubleCheck.provider(NewsDetailViewFactory.create(builder.notificationDetailModuleBuilder));

    this.retrofitProvider = new RetrofitProvider(builder.appComponent);

    // The module turns the app's Retrofit into the InfoApi here, and the cache keeps that one
    // service for the component's life.
    this.repositoryProvider =
        DoubleCheck.provider(
            NewsDetailRepositoryFactory.create(
                builder.notificationDetailModuleBuilder, retrofitProvider));

    this.appPreferencesProvider = new DependencyProvider(builder.appComponent);

    // NewsDetailPresenterFactory yields the NotificationDetailModel here, built from the cached
    // InfoApi and a fresh UserPrefs lookup.
    this.modelProvider =
        DoubleCheck.provider(
            NewsDetailPresenterFactory.create(
                builder.notificationDetailModuleBuilder,
                repositoryProvider,
                appPreferencesProvider));

    // NewsDetailInteractorFactory yields the presenter, built from the cached view and the cached
    // model.
    this.presenterProvider =
        DoubleCheck.provider(
            NewsDetailInteractorFactory.create(
                builder.notificationDetailModuleBuilder, viewProvider, modelProvider));
  }

  @Override
  public void inject(NewsDetailActivity notificationDetailActivityy) {
    injectNewsDetailActivity(notificationDetailActivityy);
  }

  private NewsDetailActivity injectNewsDetailActivity(NewsDetailActivity activity) {
    // Getting presenterProvider first also creates the cached view, so the next line returns that
    // same instance.
    BasePresenterActivity_MembersInjector.injectPresenter(activity, presenterProvider.get());
    NewsDetailActivity_MembersInjector.injectView(activity, viewProvider.get());
    return activity;
  }

  public static final class Builder {
    private NotificationDetailModule notificationDetailModuleBuilder;

    private AppComponent appComponent;

    private Builder() {}

    public NotificationDetailComponent build() {
      // Both parts are required. A missing one fails here with IllegalStateException naming its
      // type, before any provider is wired.
      if (notificationDetailModuleBuilder == null) {
        throw new IllegalStateException(
            NotificationDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new NewsDetailComponentImpl(this);
    }

    public Builder notificationDetailModule(NotificationDetailModule notificationDetailModule) {
      // A null argument is rejected at once with NullPointerException, so build's checks only
      // catch a setter that was never called.
      this.notificationDetailModuleBuilder = Preconditions.checkNotNull(notificationDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class DependencyProvider implements Provider<UserPrefs> {
    private final AppComponent appComponent;

    DependencyProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPrefs get() {
      // A null from the app component fails here with NullPointerException carrying this message,
      // instead of reaching the module.
      return Preconditions.checkNotNull(
          appComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
