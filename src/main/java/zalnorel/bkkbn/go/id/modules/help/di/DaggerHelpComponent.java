/*
 * Wires the help screen's objects from a HelpModule and an AppComponent, both of which the Builder
 * requires before build. initialize chains providers so that Retrofit and the user preferences
 * come from the AppComponent, the API service is built from Retrofit, the model from the service
 * and preferences, and the presenter from the view and model. Each module-made object is wrapped
 * in DoubleCheck, so one instance is shared by every injection through this component. inject
 * fills a HelpFragment with the presenter and then the view.
 */
package zalnorel.bkkbn.go.id.modules.help.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.base.BasePresenterFragment_MembersInjector;
import zalnorel.bkkbn.go.id.component.AppComponent;
import zalnorel.bkkbn.go.id.modules.help.HelpActivity_MembersInjector;
import zalnorel.bkkbn.go.id.modules.help.HelpFragment;
import zalnorel.bkkbn.go.id.modules.help.mvp.HelpModel;
import zalnorel.bkkbn.go.id.modules.help.mvp.HelpPresenter;
import zalnorel.bkkbn.go.id.modules.help.mvp.HelpView;
import zalnorel.bkkbn.go.id.session.UserPrefs;
import zalnorel.bkkbn.go.id.repositories.services.HelpApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerHelpComponent implements HelpComponent {
  private RetrofitProvider retrofitProvider;

  private Provider<HelpApi> repositoryProvider;

  private AppSettingsProvider appPreferencesProvider;

  private Provider<HelpModel> modelProvider;

  private Provider<HelpView> viewProvider;

  private Provider<HelpPresenter> presenterProvider;

  private DaggerHelpComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each module-made value is created on its first get and reused after that; the two
    // AppComponent adapters are not wrapped and ask the AppComponent on every call.
    this.viewProvider = DoubleCheck.provider(HelpModule_ProvideViewFactory.create(builder.helpModule));
    this.retrofitProvider = new RetrofitProvider(builder.appComponent);
    this.repositoryProvider =
        DoubleCheck.provider(
            HelpModule_ProvideRepositoryFactory.create(
                builder.helpModule, retrofitProvider));
    this.appPreferencesProvider = new AppSettingsProvider(builder.appComponent);
    // HelpPresenter_Factory yields the HelpModel here, built from the cached service and the
    // preferences adapter.
    this.modelProvider =
        DoubleCheck.provider(
            HelpPresenter_Factory.create(
                builder.helpModule, repositoryProvider, appPreferencesProvider));
    // Needs viewProvider and modelProvider, so it is created last.
    this.presenterProvider =
        DoubleCheck.provider(
            HelpInteractor_Factory.create(builder.helpModule, viewProvider, modelProvider));
  }

  @Override
  public void inject(HelpFragment helpActivity) {
    injectHelpActivity(helpActivity);
  }

  /**
   * Fetching the presenter first builds the view, service and model as needed; the view injected
   * next is the same cached instance the presenter received.
   */
  private HelpFragment injectHelpActivity(HelpFragment instance) {
    BasePresenterFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    HelpActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private HelpModule helpModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the component must have been set; each setter below also rejects null
     * straight away.
     */
    public HelpComponent build() {
      if (helpModule == null) {
        throw new IllegalStateException(HelpModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHelpComponent(this);
    }

    public Builder helpModule(HelpModule helpModule) {
      this.helpModule = Preconditions.checkNotNull(helpModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppSettingsProvider implements Provider<UserPrefs> {
    private final AppComponent appComponent;

    AppSettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPrefs get() {
      // A null from the AppComponent becomes an exception here instead of reaching the model.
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
