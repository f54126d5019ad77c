/*
 * Builds the NotificationModel from an InfoApi and a UserPrefs through the module's
 * provideNotificationModel. Both inputs are pulled from their providers on every get, and no
 * result is stored, so repeated calls create a new model each time unless a cache wraps this
 * factory.
 */
package zalnorel.bkkbn.go.id.modules.notification.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.notification.mvp.NotificationModel;
import zalnorel.bkkbn.go.id.repositories.services.InfoApi;
import zalnorel.bkkbn.go.id.session.UserPrefs;

import javax.inject.Provider;

public final class NotificationPresenterFactory implements Factory<NotificationModel> {
  private final NotificationModule module;

  private final Provider<InfoApi> repositoryProvider;

  private final Provider<UserPrefs> appPreferencesProvider;

  @Override
  public NotificationModel get() {
    return createModel();
  }

  public NotificationPresenterFactory(NotificationModule module, Provider<InfoApi> repositoryProvider,
      Provider<UserPrefs> appPreferencesProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public NotificationModel createModel() {
    // InfoApi is fetched before UserPrefs. If provideNotificationModel returns null, a
    // NullPointerException with the message below is thrown.
    return  Preconditions.checkNotNull(module.provideNotificationModel(repositoryProvider.get(), appPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotificationPresenterFactory create(NotificationModule module,
      Provider<InfoApi> repositoryProvider, Provider<UserPrefs> appPreferencesProvider) {
    return new NotificationPresenterFactory(module, repositoryProvider, appPreferencesProvider);
  }
}
