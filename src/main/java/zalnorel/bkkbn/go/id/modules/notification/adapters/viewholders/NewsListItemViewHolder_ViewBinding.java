/*
 * Binds the five views of a news list row to fields on a NewsListItemViewHolder. The constructor
 * looks each one up by id in the row's root view and stores it on the holder, and unbind clears
 * those fields again. One binding allows a single unbind call.
 */
package zalnorel.bkkbn.go.id.modules.notification.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zalnorel.bkkbn.go.id.R;

public final class NewsListItemViewHolder_ViewBinding implements Unbinder {
  private NewsListItemViewHolder target;

  public NewsListItemViewHolder_ViewBinding(NewsListItemViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view is not a TextView, and the quoted field
    // name goes into that error.
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.tvNewsPoster = Utils.findRequiredViewAsType(source, R.id.tv_news_poster, "field 'tvNewsPoster'", TextView.class);
    target.tvNewsRelativeTime = Utils.findRequiredViewAsType(source, R.id.tv_news_relative_time, "field 'tvNewsRelativeTime'", TextView.class);
    // Looked up without a type cast, so this layout may be any kind of View.
    target.infoContainerLayout = Utils.findRequiredView(source, R.id.info_container_layout, "field 'infoContainerLayout'");
    target.tvNewsDate = Utils.findRequiredViewAsType(source, R.id.tv_news_date, "field 'tvNewsDate'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsListItemViewHolder target = this.target;
    // A second unbind call lands here and throws, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsTitle = null;
    target.tvNewsPoster = null;
    target.tvNewsRelativeTime = null;
    target.infoContainerLayout = null;
    target.tvNewsDate = null;
  }
}
