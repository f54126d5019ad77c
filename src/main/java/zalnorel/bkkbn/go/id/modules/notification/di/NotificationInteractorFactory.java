/*
 * Produces the NotificationPresenter from the view and model handed out by its two providers, via
 * the module's provideNotificationPresenter. Nothing is cached here, so each get fetches both
 * inputs and builds a new presenter unless the providers or a wrapper cache them.
 */
package zalnorel.bkkbn.go.id.modules.notification.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.notification.mvp.NotificationModel;
import zalnorel.bkkbn.go.id.modules.notification.mvp.NotificationPresenter;
import zalnorel.bkkbn.go.id.modules.notification.mvp.NotificationView;

import javax.inject.Provider;

public final class NotificationInteractorFactory implements Factory<NotificationPresenter> {
  private final NotificationModule module;

  private final Provider<NotificationView> viewProvider;

  private final Provider<NotificationModel> modelProvider;

  @Override
  public NotificationPresenter get() {
    return createPresenter();
  }

  /**
   * Stored as given, with no null checks.
   */
  public NotificationInteractorFactory(NotificationModule module, Provider<NotificationView> viewProvider,
      Provider<NotificationModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  public NotificationPresenter createPresenter() {
    // The view is requested before the model. A null presenter becomes a NullPointerException
    // carrying the message below.
    return  Preconditions.checkNotNull(module.provideNotificationPresenter(viewProvider.get(), modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotificationInteractorFactory create(NotificationModule module,
      Provider<NotificationView> viewProvider, Provider<NotificationModel> modelProvider) {
    return new NotificationInteractorFactory(module, viewProvider, modelProvider);
  }
}
