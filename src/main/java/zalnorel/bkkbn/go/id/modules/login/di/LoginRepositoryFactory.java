/*
 * Turns the Retrofit instance from its provider into a UserApi through the module's
 * provideUserServices, and refuses a null result.
 */
package zalnorel.bkkbn.go.id.modules.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.repositories.services.UserApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds UserApi from the Retrofit supplied by retrofitProvider. Nothing is stored, so each get
 * calls provideUserServices again.
 */
public final class LoginRepositoryFactory implements Factory<UserApi> {
  private final LoginModule module;

  private final Provider<Retrofit> retrofitProvider;

  @Override
  public UserApi get() {
    return createRepository();
  }

  /**
   * No null checks on the arguments.
   */
  public LoginRepositoryFactory(LoginModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * A null from provideUserServices throws NullPointerException with the message below. Whether a
   * null Retrofit can reach that method depends on the provider passed in.
   */
  public UserApi createRepository() {
    return  Preconditions.checkNotNull(module.provideUserServices(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginRepositoryFactory create(LoginModule module, Provider<Retrofit> retrofitProvider) {
    return new LoginRepositoryFactory(module, retrofitProvider);
  }
}
