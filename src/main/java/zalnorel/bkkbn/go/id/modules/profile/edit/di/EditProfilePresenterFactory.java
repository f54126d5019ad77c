/*
 * Builds an EditProfileModel from a UserApi and a UserPrefs, each taken from its provider, through
 * the module's provideEditProfileModel. Although named as a presenter factory, it produces the
 * model, which the component caches and passes to the factory that builds the presenter.
 */
package zalnorel.bkkbn.go.id.modules.profile.edit.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.profile.edit.mvp.EditProfileModel;
import zalnorel.bkkbn.go.id.repositories.services.UserApi;
import zalnorel.bkkbn.go.id.session.UserPrefs;

import javax.inject.Provider;

public final class EditProfilePresenterFactory implements Factory<EditProfileModel> {
  private final EditProfileModule module;

  private final Provider<UserApi> repositoryProvider;

  private final Provider<UserPrefs> appPreferencesProvider;

  public EditProfilePresenterFactory(
      EditProfileModule module,
      Provider<UserApi> repositoryProvider,
      Provider<UserPrefs> appPreferencesProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public EditProfileModel get() {
    // UserApi is fetched before UserPrefs, and a null model from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideEditProfileModel(repositoryProvider.get(), appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditProfilePresenterFactory create(
      EditProfileModule module,
      Provider<UserApi> repositoryProvider,
      Provider<UserPrefs> appPreferencesProvider) {
    return new EditProfilePresenterFactory(module, repositoryProvider, appPreferencesProvider);
  }
}
