/*
 * Wires one list row's title view into the holder's field on construction and clears it on unbind;
 * the title lookup is optional, so a row layout without that id leaves the field null instead of
 * failing.
 */
package zalnorel.bkkbn.go.id.modules.help.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zalnorel.bkkbn.go.id.R;

public final class HelpListItemViewHolder_ViewBinding implements Unbinder {
  private HelpListItemViewHolder target;

  public HelpListItemViewHolder_ViewBinding(HelpListItemViewHolder target, View source) {
    this.target = target;

    target.tvNewsTitle = Utils.findOptionalViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpListItemViewHolder target = this.target;
    // A second unbind throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsTitle = null;
  }
}
