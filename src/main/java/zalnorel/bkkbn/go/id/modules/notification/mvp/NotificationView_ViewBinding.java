/*
 * Binds the news RecyclerView and the SwipeRefreshLayout of the notification list layout to a
 * NotificationView, layered on the base view binding. unbind clears them again.
 */
package zalnorel.bkkbn.go.id.modules.notification.mvp;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import zalnorel.bkkbn.go.id.R;
import zalnorel.bkkbn.go.id.base.BaseView_ViewBinding;

public final class NotificationView_ViewBinding extends BaseView_ViewBinding {
  private NotificationView target;

  public NotificationView_ViewBinding(NotificationView target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type.
    target.rvListNews = Utils.findRequiredViewAsType(source, R.id.rvListNews, "field 'rvListNews'", RecyclerView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NotificationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListNews = null;
    target.swiperefresh = null;

    // Runs after this class's fields are cleared, so the base releases its part last.
    super.unbind();
  }
}
