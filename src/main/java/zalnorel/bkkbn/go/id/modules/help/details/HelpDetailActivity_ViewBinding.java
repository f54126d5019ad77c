/*
 * Binds the detail screen's title, author, date, content and back button views from the source
 * view into the activity's fields, and nulls them all on unbind. Every lookup here is required, so
 * a layout missing any of these ids fails at construction.
 */
package zalnorel.bkkbn.go.id.modules.help.details;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zalnorel.bkkbn.go.id.R;

public final class HelpDetailActivity_ViewBinding implements Unbinder {
  private HelpDetailActivity target;

  public HelpDetailActivity_ViewBinding(HelpDetailActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws IllegalStateException naming the field when the id is
    // missing or the view is not the given type.
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.tvNewsAuthor = Utils.findRequiredViewAsType(source, R.id.tv_news_author, "field 'tvNewsAuthor'", TextView.class);
    target.tvNewsDate = Utils.findRequiredViewAsType(source, R.id.tv_news_date, "field 'tvNewsDate'", TextView.class);
    target.tvNewsContent =
        Utils.findRequiredViewAsType(source, R.id.tv_news_content, "field 'tvNewsContent'", TextView.class);
    target.backButton =
        Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    HelpDetailActivity target = this.target;
    // Clearing this.target before the fields makes any later unbind call throw instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsTitle = null;
    target.tvNewsAuthor = null;
    target.tvNewsDate = null;
    target.tvNewsContent = null;
    target.backButton = null;
  }
}
