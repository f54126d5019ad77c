/*
 * Assigns the given presenter directly to the activity's presenter field, replacing whatever it
 * held.
 */
package zalnorel.bkkbn.go.id.base;

public final class BasePresenterActivity_MembersInjector<T extends BasePresenter> {
  public static <T extends BasePresenter> void injectPresenter(BaseActivity<T> instance, T presenter) {
    instance.presenter = presenter;
  }
}
