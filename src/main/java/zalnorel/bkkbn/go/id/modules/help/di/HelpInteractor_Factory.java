/*
 * Produces a HelpPresenter by asking the module to build one from the view and model, fetching
 * both from their providers on every get call.
 */
package zalnorel.bkkbn.go.id.modules.help.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.help.mvp.HelpModel;
import zalnorel.bkkbn.go.id.modules.help.mvp.HelpPresenter;
import zalnorel.bkkbn.go.id.modules.help.mvp.HelpView;

import javax.inject.Provider;

public final class HelpInteractor_Factory implements Factory<HelpPresenter> {
  private final HelpModule module;

  private final Provider<HelpView> viewProvider;

  private final Provider<HelpModel> modelProvider;

  public HelpInteractor_Factory(
      HelpModule module,
      Provider<HelpView> viewProvider,
      Provider<HelpModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public HelpPresenter get() {
    // Each get calls the module again, so any reuse comes from the providers or from a wrapper
    // around this factory; a null result throws instead of being returned.
    return Preconditions.checkNotNull(
        module.provideHelpPresenter(viewProvider.get(), modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HelpInteractor_Factory create(
      HelpModule module,
      Provider<HelpView> viewProvider,
      Provider<HelpModel> modelProvider) {
    return new HelpInteractor_Factory(module, viewProvider, modelProvider);
  }
}
