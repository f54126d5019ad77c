/*
 * Produces the UserApi by passing the Retrofit from its provider to the module's
 * provideUserServices. Every get repeats both steps, which is why the component caches this
 * factory.
 */
package zalnorel.bkkbn.go.id.modules.profile.edit.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.repositories.services.UserApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EditProfileRepositoryFactory implements Factory<UserApi> {
  private final EditProfileModule module;

  private final Provider<Retrofit> retrofitProvider;

  public EditProfileRepositoryFactory(
      EditProfileModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    // A null UserApi from the module fails here with NullPointerException before it reaches the
    // model.
    return Preconditions.checkNotNull(
        module.provideUserServices(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditProfileRepositoryFactory create(
      EditProfileModule module, Provider<Retrofit> retrofitProvider) {
    return new EditProfileRepositoryFactory(module, retrofitProvider);
  }
}
