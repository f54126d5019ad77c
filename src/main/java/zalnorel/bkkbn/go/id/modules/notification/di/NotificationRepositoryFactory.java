/*
 * Creates the InfoApi by passing the Retrofit from its provider to the module's
 * provideNotificationService. It keeps no instance, so each get calls provideNotificationService
 * again.
 */
package zalnorel.bkkbn.go.id.modules.notification.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.repositories.services.InfoApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NotificationRepositoryFactory implements Factory<InfoApi> {
  private final NotificationModule module;

  private final Provider<Retrofit> retrofitProvider;

  @Override
  public InfoApi get() {
    return createRepository();
  }

  /**
   * No null checks on the arguments.
   */
  public NotificationRepositoryFactory(NotificationModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public InfoApi createRepository() {
    // A null service throws NullPointerException with the message below instead of being returned.
    return  Preconditions.checkNotNull(module.provideNotificationService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotificationRepositoryFactory create(NotificationModule module, Provider<Retrofit> retrofitProvider) {
    return new NotificationRepositoryFactory(module, retrofitProvider);
  }
}
