/*
 * Base for dialogs built from a layout resource. The layout must contain a Button with id btnOk,
 * whose click runs whatever listener was set last.
 */
package zalnorel.bkkbn.go.id.widgets

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import butterknife.ButterKnife
import zalnorel.bkkbn.go.id.R

open class BaseDialog : AlertDialog {

    private var okListener: (() -> Unit)? = null

    protected constructor(context: Context) : super(context)

    constructor(context: Context, layoutRes: Int) : this(context) {
        val view = LayoutInflater.from(context)
                .inflate(layoutRes, null, true)
        // Views are bound here, inside the base constructor, so subclasses' @BindView fields are
        // filled before their own init blocks run.
        ButterKnife.bind(this, view)
        view.findViewById<Button>(R.id.btnOk).apply {
            setOnClickListener {
                // The listener is read at click time, so it may be set after construction. The
                // dialog is not dismissed here.
                okListener?.invoke()
            }
        }
        setView(view)
    }

    fun setOkListener(listener: (() -> Unit)) {
        okListener = listener
    }


}
