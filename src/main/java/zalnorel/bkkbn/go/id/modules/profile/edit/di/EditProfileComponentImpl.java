/*
 * Assembles the object graph for the edit-profile screen and fills in an EditProfileActivity.
 * Builder collects an EditProfileModule and an AppComponent, and the constructor wires providers
 * in dependency order: the module's view, a UserApi built from the app's Retrofit, a model built
 * from that UserApi plus the app's UserPrefs, and a presenter built from the view and the model.
 * Creation waits for the first inject. After that, the cached providers give every inject on this
 * component the same view, service, model and presenter.
 */
package zalnorel.bkkbn.go.id.modules.profile.edit.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.base.BasePresenterActivity_MembersInjector;
import zalnorel.bkkbn.go.id.component.AppComponent;
import zalnorel.bkkbn.go.id.modules.profile.edit.EditProfileActivity;
import zalnorel.bkkbn.go.id.modules.profile.edit.EditProfileActivity_MembersInjector;
import zalnorel.bkkbn.go.id.modules.profile.edit.mvp.EditProfileModel;
import zalnorel.bkkbn.go.id.modules.profile.edit.mvp.EditProfilePresenter;
import zalnorel.bkkbn.go.id.modules.profile.edit.mvp.EditProfileView;
import zalnorel.bkkbn.go.id.repositories.services.UserApi;
import zalnorel.bkkbn.go.id.session.UserPrefs;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EditProfileComponentImpl implements EditProfileComponent {
  /**
   * Cached with DoubleCheck, so the presenter and the activity receive one shared view.
   */
  private Provider<EditProfileView> viewProvider;

  /**
   * Not cached, so every get calls the AppComponent again for Retrofit.
   */
  private RetrofitProvider retrofitProvider;

  private Provider<UserApi> repositoryProvider;

  /**
   * Not cached, so every get calls the AppComponent again for UserPrefs.
   */
  private DependencyProvider appPreferencesProvider;

  private Provider<EditProfileModel> modelProvider;

  private Provider<EditProfilePresenter> presenterProvider;

  private EditProfileComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Later steps read the providers set by earlier ones. Moving a step up would give a factory a
    // still-null provider that fails on first use.
    this.viewProvider =
        DoubleCheck.provider(EditProfileViewFactory.create(builder.editProfileModuleBuilder));

    this.retrofitProvider = new RetrofitProvider(builder.appComponent);

    // The module turns the app's Retrofit into the UserApi, and the cache keeps one service per
    // component.
    this.repositoryProvider =
        DoubleCheck.provider(
            EditProfileRepositoryFactory.create(
                builder.editProfileModuleBuilder, retrofitProvider));

    this.appPreferencesProvider = new DependencyProvider(builder.appComponent);

    // EditProfilePresenterFactory yields the EditProfileModel here, from the cached UserApi and a
    // fresh UserPrefs lookup.
    this.modelProvider =
        DoubleCheck.provider(
            EditProfilePresenterFactory.create(
                builder.editProfileModuleBuilder,
                repositoryProvider,
                appPreferencesProvider));

    // EditProfileInteractorFactory yields the presenter from the cached view and model.
    this.presenterProvider =
        DoubleCheck.provider(
            EditProfileInteractorFactory.create(
                builder.editProfileModuleBuilder, viewProvider, modelProvider));
  }

  @Override
  public void inject(EditProfileActivity editProfileActivity) {
    injectEditProfileActivity(editProfileActivity);
  }

  private EditProfileActivity injectEditProfileActivity(EditProfileActivity activity) {
    // Getting presenterProvider first also creates the cached view, so the next line returns that
    // same instance.
    BasePresenterActivity_MembersInjector.injectPresenter(activity, presenterProvider.get());
    EditProfileActivity_MembersInjector.injectView(activity, viewProvider.get());
    return activity;
  }

  public static final class Builder {
    private EditProfileModule editProfileModuleBuilder;

    private AppComponent appComponent;

    private Builder() {}

    public EditProfileComponent build() {
      // Both parts must be set, or build throws IllegalStateException naming the missing type and
      // no provider is wired.
      if (editProfileModuleBuilder == null) {
        throw new IllegalStateException(
            EditProfileModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new EditProfileComponentImpl(this);
    }

    public Builder editProfileModule(EditProfileModule editProfileModule) {
      // Null is rejected here with NullPointerException, so build's checks only catch a setter
      // that was never called.
      this.editProfileModuleBuilder = Preconditions.checkNotNull(editProfileModule);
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
      // A null from the app component stops here with NullPointerException and this message.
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
