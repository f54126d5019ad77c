/*
 * Sets the fragment's home view field to the given view.
 */
package zalnorel.bkkbn.go.id.modules.home;

import zalnorel.bkkbn.go.id.modules.home.mvp.HomeView;

public final class HomeMembersInjector {
  public static void injectView(HomeFragment instance, HomeView view) {
    instance.homeView = view;
  }
}
