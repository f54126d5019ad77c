/*
 * Produces the user API from the module using the Retrofit instance its provider returns. Nothing
 * is cached here; the component wraps this factory in DoubleCheck.
 */
package zalnorel.bkkbn.go.id.modules.home.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.repositories.services.UserApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HomeRepositoryFactory implements Factory<UserApi> {
  private final HomeModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HomeRepositoryFactory(HomeModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return provideRepository();
  }

  /**
   * The Retrofit provider is read on every call, so without the wrapper each get would build a
   * fresh API object; a null result throws a NullPointerException.
   */
  public UserApi provideRepository() {
    return Preconditions.checkNotNull(
        module.provideUserServices(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeRepositoryFactory create(
      HomeModule module, Provider<Retrofit> retrofitProvider) {
    return new HomeRepositoryFactory(module, retrofitProvider);
  }
}
