/*
 * Finds the dashboard's bottom navigation view and pager inside the given root view and stores
 * them in the activity's fields; unbind clears both and works only once, a second call throwing.
 */
package zalnorel.bkkbn.go.id.modules.dashboard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zalnorel.bkkbn.go.id.R;
import zalnorel.bkkbn.go.id.widgets.BottomNavigationViewPlus;
import zalnorel.bkkbn.go.id.widgets.PopViewPager;

public final class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  public DashboardActivity_ViewBinding(DashboardActivity target, View view) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or holds a view of a
    // different type.
    target.mBottomNavigationView = Utils.findRequiredViewAsType(view, R.id.activity_dashboard_bnvp, "field 'mBottomNavigationView'", BottomNavigationViewPlus.class);
    target.mViewPager = Utils.findRequiredViewAsType(view, R.id.activity_dashboard_pager, "field 'mViewPager'", PopViewPager.class);
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNavigationView = null;
    target.mViewPager = null;
  }
}
