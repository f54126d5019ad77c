/*
 * Binds the title, author, date and content TextViews of the notification detail layout to fields
 * on a NotificationDetailView, on top of what the base binding sets up. The base constructor runs
 * first and the base unbind runs last, so the base bindings outlive this class's own fields.
 */
package zalnorel.bkkbn.go.id.modules.notification.details.mvp;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import zalnorel.bkkbn.go.id.R;
import zalnorel.bkkbn.go.id.base.BaseView_ViewBinding;

public final class NotificationDetailView_ViewBinding extends BaseView_ViewBinding {
  private NotificationDetailView target;

  public NotificationDetailView_ViewBinding(NotificationDetailView target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a TextView.
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tvNewsTitle, "field 'tvNewsTitle'", TextView.class);
    target.tvNewsAuthor = Utils.findRequiredViewAsType(source, R.id.tvNewsAuthor, "field 'tvNewsAuthor'", TextView.class);
    target.tvNewsDate = Utils.findRequiredViewAsType(source, R.id.tvNewsDate, "field 'tvNewsDate'", TextView.class);
    target.tvNewsContent = Utils.findRequiredViewAsType(source, R.id.tvNewsContent, "field 'tvNewsContent'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationDetailView target = this.target;
    // A repeated unbind throws here, so the base unbind is not reached a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsTitle = null;
    target.tvNewsAuthor = null;
    target.tvNewsDate = null;
    target.tvNewsContent = null;

    super.unbind();
  }
}
