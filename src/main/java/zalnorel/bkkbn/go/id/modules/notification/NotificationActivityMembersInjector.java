package zalnorel.bkkbn.go.id.modules.notification;

import dagger.MembersInjector;

import zalnorel.bkkbn.go.id.modules.notification.mvp.NotificationView;

/**
 * Despite its name, this injects into NotificationFragment.
 */
public final class NotificationActivityMembersInjector {
  public static void injectView(NotificationFragment instance, NotificationView homeView) {
    // This is a direct field write, so homeView must not be private.
    instance.homeView = homeView;
  }
}
