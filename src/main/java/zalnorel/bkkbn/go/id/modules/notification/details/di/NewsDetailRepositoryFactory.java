/*
 * Produces the InfoApi service by handing the Retrofit from its provider to the module's
 * provideNotificationService. Each get repeats both steps, so the component wraps this factory in
 * a cache.
 */
package zalnorel.bkkbn.go.id.modules.notification.details.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.repositories.services.InfoApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NewsDetailRepositoryFactory implements Factory<InfoApi> {
  private final NotificationDetailModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NewsDetailRepositoryFactory(
      NotificationDetailModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InfoApi get() {
    // A null service from the module fails here with NullPointerException instead of reaching the
    // model.
    return Preconditions.checkNotNull(
        module.provideNotificationService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewsDetailRepositoryFactory create(
      NotificationDetailModule module, Provider<Retrofit> retrofitProvider) {
    return new NewsDetailRepositoryFactory(module, retrofitProvider);
  }
}
