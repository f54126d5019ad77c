/*
 * Builds a NotificationDetailPresenter by taking a view and a model from the given providers and
 * passing both to the module's provideNotificationDetailPresenter. Each get fetches from both
 * providers again and calls the module again. Any reuse of instances depends on those providers,
 * or on a cache wrapped around this factory.
 */
package zalnorel.bkkbn.go.id.modules.notification.details.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.notification.details.mvp.NotificationDetailModel;
import zalnorel.bkkbn.go.id.modules.notification.details.mvp.NotificationDetailPresenter;
import zalnorel.bkkbn.go.id.modules.notification.details.mvp.NotificationDetailView;

import javax.inject.Provider;

public final class NewsDetailInteractorFactory implements Factory<NotificationDetailPresenter> {
  private final NotificationDetailModule module;

  private final Provider<NotificationDetailView> viewProvider;

  private final Provider<NotificationDetailModel> modelProvider;

  public NewsDetailInteractorFactory(
      NotificationDetailModule module,
      Provider<NotificationDetailView> viewProvider,
      Provider<NotificationDetailModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public NotificationDetailPresenter get() {
    // The view is fetched before the model, and a null presenter from the module throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideNotificationDetailPresenter(viewProvider.get(), modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewsDetailInteractorFactory create(
      NotificationDetailModule module,
      Provider<NotificationDetailView> viewProvider,
      Provider<NotificationDetailModel> modelProvider) {
    return new NewsDetailInteractorFactory(module, viewProvider, modelProvider);
  }
}
