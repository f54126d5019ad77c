/*
 * Produces the HelpApi service by passing the Retrofit instance from its provider to the module's
 * provideHelpService, once per get call.
 */
package zalnorel.bkkbn.go.id.modules.help.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.repositories.services.HelpApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HelpModule_ProvideRepositoryFactory implements Factory<HelpApi> {
  private final HelpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HelpModule_ProvideRepositoryFactory(
      HelpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HelpApi get() {
    // A null from provideHelpService raises an exception here rather than reaching the model.
    return Preconditions.checkNotNull(
        module.provideHelpService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that only stores the module and Retrofit provider; no work happens until get is
   * called.
   */
  public static HelpModule_ProvideRepositoryFactory create(
      HelpModule module, Provider<Retrofit> retrofitProvider) {
    return new HelpModule_ProvideRepositoryFactory(module, retrofitProvider);
  }
}
