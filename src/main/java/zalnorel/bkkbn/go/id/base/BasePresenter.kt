package zalnorel.bkkbn.go.id.base

import io.reactivex.b.a_2

/**
 * Base class for Presenter.
 */
abstract class BasePresenter {
    abstract fun start()

    /**
     * Disposables released when the view is destroyed.
     */
    protected val disposables = a_2()

    /**
     * Releases the disposables, called when the view is destroyed.
     */
    fun dispose() = disposables.c()

}
