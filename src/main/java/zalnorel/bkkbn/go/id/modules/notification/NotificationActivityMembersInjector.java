package zalnorel.bkkbn.go.id.modules.notification;

import zalnorel.bkkbn.go.id.modules.notification.mvp.NotificationView;

/**
 * Despite its name, this injects into NotificationFragment.
 */
public final class NotificationActivityMembersInjector {
  public static void injectView(NotificationFragment instance, NotificationView notificationView) {
    // This is a direct field write, so notificationView must not be private.
    instance.notificationView = notificationView;
  }
}
