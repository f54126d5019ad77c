/*
 * Assigns the given presenter directly to the fragment's presenter field, replacing whatever it
 * held.
 */
package zalnorel.bkkbn.go.id.base;

public final class BasePresenterFragment_MembersInjector<T extends BasePresenter> {
  public static <T extends BasePresenter> void injectPresenter(
      BaseFragment<T> instance, T presenter) {
    instance.presenter = presenter;
  }
}
