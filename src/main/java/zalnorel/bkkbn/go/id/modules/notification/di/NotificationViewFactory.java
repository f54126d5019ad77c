/*
 * Supplies the NotificationView returned by the module's provideNotificationView and turns a null
 * into NullPointerException. It keeps no instance, so the component's DoubleCheck wrapper is what
 * makes the view shared.
 */
package zalnorel.bkkbn.go.id.modules.notification.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.notification.mvp.NotificationView;

public final class NotificationViewFactory implements Factory<NotificationView> {
  private final NotificationModule module;

  @Override
  public NotificationView get() {
    return createView();
  }

  public NotificationViewFactory(NotificationModule module) {
    this.module = module;
  }

  public NotificationView createView() {
    return  Preconditions.checkNotNull(module.provideNotificationView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotificationViewFactory create(NotificationModule module) {
    return new NotificationViewFactory(module);
  }
}
