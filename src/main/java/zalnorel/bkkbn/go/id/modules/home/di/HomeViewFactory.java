/*
 * Returns the module's home view, rejecting null with a NullPointerException; caching comes only
 * from the wrapper the component puts around it.
 */
package zalnorel.bkkbn.go.id.modules.home.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.home.mvp.HomeView;

public final class HomeViewFactory implements Factory<HomeView> {
  private final HomeModule module;

  public HomeViewFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public HomeView get() {
    return provideView();
  }

  public HomeView provideView() {
    return Preconditions.checkNotNull(
        module.provideHomeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeViewFactory create(HomeModule module) {
    return new HomeViewFactory(module);
  }
}
