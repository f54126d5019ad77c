/*
 * Produces the HelpView from the module's provideHelpView, calling it on every get and throwing
 * rather than returning null.
 */
package zalnorel.bkkbn.go.id.modules.help.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.help.mvp.HelpView;

public final class HelpModule_ProvideViewFactory implements Factory<HelpView> {
  private final HelpModule module;

  /**
   * Holds only the module, since the view needs no other dependency.
   */
  public HelpModule_ProvideViewFactory(HelpModule module) {
    this.module = module;
  }

  @Override
  public HelpView get() {
    return Preconditions.checkNotNull(
        module.provideHelpView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HelpModule_ProvideViewFactory create(HelpModule module) {
    return new HelpModule_ProvideViewFactory(module);
  }
}
