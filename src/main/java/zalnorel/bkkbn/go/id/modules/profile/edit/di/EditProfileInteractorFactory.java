/*
 * Builds an EditProfilePresenter by fetching a view and a model from its providers and passing
 * both to the module's provideEditProfilePresenter. Every get fetches and calls the module again.
 * Instance reuse comes only from the providers passed in, or from a cache around this factory.
 */
package zalnorel.bkkbn.go.id.modules.profile.edit.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.profile.edit.mvp.EditProfileModel;
import zalnorel.bkkbn.go.id.modules.profile.edit.mvp.EditProfilePresenter;
import zalnorel.bkkbn.go.id.modules.profile.edit.mvp.EditProfileView;

import javax.inject.Provider;

public final class EditProfileInteractorFactory implements Factory<EditProfilePresenter> {
  private final EditProfileModule module;

  private final Provider<EditProfileView> viewProvider;

  private final Provider<EditProfileModel> modelProvider;

  public EditProfileInteractorFactory(
      EditProfileModule module,
      Provider<EditProfileView> viewProvider,
      Provider<EditProfileModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public EditProfilePresenter get() {
    // The view is fetched before the model, and a null presenter from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideEditProfilePresenter(viewProvider.get(), modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditProfileInteractorFactory create(
      EditProfileModule module,
      Provider<EditProfileView> viewProvider,
      Provider<EditProfileModel> modelProvider) {
    return new EditProfileInteractorFactory(module, viewProvider, modelProvider);
  }
}
