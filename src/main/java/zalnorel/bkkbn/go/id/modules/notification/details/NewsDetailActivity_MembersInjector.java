/*
 * Sets the detail view field on a NewsDetailActivity through the static injectView. injectMembers
 * always throws UnsupportedOperationException, so injectView is the only working way to fill the
 * field.
 */
package zalnorel.bkkbn.go.id.modules.notification.details;

import dagger.MembersInjector;

import zalnorel.bkkbn.go.id.modules.notification.details.mvp.NotificationDetailView;

public final class NewsDetailActivity_MembersInjector implements MembersInjector<NewsDetailActivity> {
  // Instances hold no providers; the component calls injectView directly.
  @Override
  public void injectMembers(NewsDetailActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectView(NewsDetailActivity instance, NotificationDetailView notificationDetailView) {
    instance.notificationDetailView = notificationDetailView;
  }
}
