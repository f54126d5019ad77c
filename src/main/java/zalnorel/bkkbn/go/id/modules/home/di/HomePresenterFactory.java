/*
 * Builds the home presenter by asking the module for one with the current view, model and DAO
 * taken from their providers. Whether those are shared instances depends on the providers passed
 * in: in the home component the view and model are cached, while the DAO is fetched from the app
 * component on each call. The factory itself keeps no instance.
 */
package zalnorel.bkkbn.go.id.modules.home.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.db.task.ActivityDao;
import zalnorel.bkkbn.go.id.modules.home.mvp.HomeModel;
import zalnorel.bkkbn.go.id.modules.home.mvp.HomePresenter;
import zalnorel.bkkbn.go.id.modules.home.mvp.HomeView;

import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<HomePresenter> {
  private final HomeModule module;

  private final Provider<HomeView> homeViewProvider;

  private final Provider<HomeModel> interactorProvider;

  private final Provider<ActivityDao> daoProvider;

  public HomePresenterFactory(
      HomeModule module,
      Provider<HomeView> homeViewProvider,
      Provider<HomeModel> interactorProvider,
      Provider<ActivityDao> daoProvider) {
    this.module = module;
    this.homeViewProvider = homeViewProvider;
    this.interactorProvider = interactorProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public HomePresenter get() {
    return providePresenter();
  }

  /**
   * Providers are read in the order view, model, DAO at call time, so a model or DAO failure
   * surfaces here rather than at component build. A null presenter from the module is rejected
   * with a NullPointerException.
   */
  public HomePresenter providePresenter() {
    return Preconditions.checkNotNull(
        module.provideHomePresenter(homeViewProvider.get(), interactorProvider.get(), daoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The component passes the same cached view provider it uses for fragment injection, which ties
   * presenter and fragment to one view.
   */
  public static HomePresenterFactory create(
      HomeModule module,
      Provider<HomeView> homeViewProvider,
      Provider<HomeModel> interactorProvider,
      Provider<ActivityDao> daoProvider) {
    return new HomePresenterFactory(module, homeViewProvider, interactorProvider, daoProvider);
  }
}
