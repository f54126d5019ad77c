/*
 * Builds a NotificationDetailModel from an InfoApi and a UserPrefs, each taken from its provider,
 * through the module's provideNotificationDetailModel. Despite the presenter in its name, its
 * product is the model, which the component caches and feeds into the factory that builds the
 * presenter.
 */
package zalnorel.bkkbn.go.id.modules.notification.details.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.notification.details.mvp.NotificationDetailModel;
import zalnorel.bkkbn.go.id.repositories.services.InfoApi;
import zalnorel.bkkbn.go.id.session.UserPrefs;

import javax.inject.Provider;

public final class NewsDetailPresenterFactory implements Factory<NotificationDetailModel> {
  private final NotificationDetailModule module;

  private final Provider<InfoApi> repositoryProvider;

  private final Provider<UserPrefs> appPreferencesProvider;

  public NewsDetailPresenterFactory(
      NotificationDetailModule module,
      Provider<InfoApi> repositoryProvider,
      Provider<UserPrefs> appPreferencesProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public NotificationDetailModel get() {
    // The InfoApi is fetched first, then the UserPrefs, and a null model from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideNotificationDetailModel(repositoryProvider.get(), appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewsDetailPresenterFactory create(
      NotificationDetailModule module,
      Provider<InfoApi> repositoryProvider,
      Provider<UserPrefs> appPreferencesProvider) {
    return new NewsDetailPresenterFactory(module, repositoryProvider, appPreferencesProvider);
  }
}
