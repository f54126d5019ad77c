/*
 * Supplies the notification detail view by calling the module's provideNotificationDetailView on
 * each get, with no inputs of its own. The component caches the result so the presenter and the
 * activity share it.
 */
package zalnorel.bkkbn.go.id.modules.notification.details.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.notification.details.mvp.NotificationDetailView;

public final class NewsDetailViewFactory implements Factory<NotificationDetailView> {
  private final NotificationDetailModule module;

  public NewsDetailViewFactory(NotificationDetailModule module) {
    this.module = module;
  }

  @Override
  public NotificationDetailView get() {
    // A null view from the module throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideNotificationDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewsDetailViewFactory create(NotificationDetailModule module) {
    return new NewsDetailViewFactory(module);
  }
}
