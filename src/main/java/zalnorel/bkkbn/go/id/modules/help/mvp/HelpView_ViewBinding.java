/*
 * Extends the base view binding with the search list, search button and search text field of the
 * help screen, looked up optionally so layouts lacking them still bind. Construction runs the base
 * binding first; unbind clears this class's fields and then hands off to the base unbind.
 */
package zalnorel.bkkbn.go.id.modules.help.mvp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.internal.Utils;

import zalnorel.bkkbn.go.id.R;
import zalnorel.bkkbn.go.id.base.BaseView_ViewBinding;

public final class HelpView_ViewBinding extends BaseView_ViewBinding {
  private HelpView target;

  public HelpView_ViewBinding(HelpView target, View source) {
    // The base class binds its own fields and keeps its own target reference, separate from the
    // one here.
    super(target, source);

    this.target = target;

    // The list field comes from the rv_list_news id, not from an id named after the field.
    target.rvListNews = Utils.findOptionalViewAsType(source, R.id.rv_list_news, "field 'rvListNews'", RecyclerView.class);
    target.btnSearch =
        Utils.findOptionalViewAsType(source, R.id.btn_search, "field 'btnSearch'", ImageButton.class);
    target.searchBarText =
        Utils.findOptionalViewAsType(source, R.id.et_searchbar, "field 'searchBarText'", EditText.class);
  }

  @Override
  public void unbind() {
    HelpView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListNews = null;
    target.btnSearch = null;
    target.searchBarText = null;

    // Runs after this class's fields are cleared so the base binding releases its fields last;
    // skipping it would leave those fields holding views.
    super.unbind();
  }
}
