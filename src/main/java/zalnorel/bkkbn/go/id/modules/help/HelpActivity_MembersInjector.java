/*
 * Sets the fragment's help view field to the supplied view, whatever it held before.
 */
package zalnorel.bkkbn.go.id.modules.help;

import dagger.MembersInjector;

import zalnorel.bkkbn.go.id.modules.help.mvp.HelpView;

public final class HelpActivity_MembersInjector {
  public static void injectView(HelpFragment instance, HelpView helpView) {
    instance.helpView = helpView;
  }
}
