/*
 * Base presenter whose subclasses add subscriptions to a shared CompositeDisposable; clear
 * disposes them but keeps the composite usable, so start may run again.
 */
package zalnorel.bkkbn.go.id.base

import io.reactivex.disposables.CompositeDisposable

/**
 * Base class for Presenter.
 */
abstract class BasePresenter {
    abstract fun start()

    /**
     * Disposables released when the view is destroyed.
     */
    protected val disposables = CompositeDisposable()

    /**
     * Releases the disposables, called when the view is destroyed.
     */
    fun dispose() = disposables.clear()

}
