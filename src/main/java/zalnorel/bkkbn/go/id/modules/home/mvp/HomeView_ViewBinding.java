/*
 * Binds the home screen's name, title, images, progress bar and task-count text views into the
 * home view, on top of what the base binding attaches. Every lookup is required, so a layout
 * missing any id, or holding a different view type there, throws during construction. Unbind
 * clears these fields before delegating to the base class.
 */
package zalnorel.bkkbn.go.id.modules.home.mvp;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import zalnorel.bkkbn.go.id.R;
import zalnorel.bkkbn.go.id.base.BaseView_ViewBinding;

public final class HomeView_ViewBinding extends BaseView_ViewBinding {
  private HomeView target;

  public HomeView_ViewBinding(HomeView target, View source) {
    // Base fields are bound before the ones below, so a failure in the base lookup stops
    // construction before any home field is set.
    super(target, source);

    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The people and background images are bound as Fresco SimpleDraweeView, so the layout entries
    // must be that type or a subclass, or the cast check throws.
    target.ivPeople = Utils.findRequiredViewAsType(source, R.id.ivPeople, "field 'ivPeople'"
        , SimpleDraweeView.class);
    target.progressView =
        Utils.findRequiredViewAsType(source,R.id.progressView, "field 'progressView'", ProgressBar.class);
    target.tvCurrentMonth =
        Utils.findRequiredViewAsType(source, R.id.tvCurrentMonth, "field 'tvCurrentMonth'", TextView.class);
    target.tvTotalTask =
        Utils.findRequiredViewAsType(source, R.id.tvTotalTask, "field 'tvTotalTask'", TextView.class);
    target.tvTotalTaskDone =
        Utils.findRequiredViewAsType(source, R.id.tvTotalTaskDone, "field 'tvTotalTaskDone'", TextView.class);
    target.tvTotalTaskUndone =
        Utils.findRequiredViewAsType(source, R.id.tvTotalTaskUndone, "field 'tvTotalTaskUndone'", TextView.class);
    target.progressValue =
        Utils.findRequiredViewAsType(source, R.id.progressValue, "field 'progressValue'", TextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'"
        , SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    HomeView target = this.target;
    // Guards against a second unbind; this class's target is nulled before its fields, so a repeat
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTitle = null;
    target.ivPeople = null;
    target.progressView = null;
    target.tvCurrentMonth = null;
    target.tvTotalTask = null;
    target.tvTotalTaskDone = null;
    target.tvTotalTaskUndone = null;
    target.progressValue = null;
    target.ivBackground = null;

    // Called last so the base binding releases its own views after this class's fields are
    // cleared.
    super.unbind();
  }
}
