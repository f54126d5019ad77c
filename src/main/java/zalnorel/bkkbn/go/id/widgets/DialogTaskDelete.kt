/*
 * A dialog that reads a reason from a text field and runs a listener when its cancel button is
 * clicked.
 */
package zalnorel.bkkbn.go.id.widgets

import android.content.Context
import android.widget.Button
import android.widget.EditText
import butterknife.BindView
import zalnorel.bkkbn.go.id.R

class DialogTaskDelete(context: Context) : BaseDialog(context, R.layout.dialog_task_delete) {

    @BindView(R.id.etAlasan)
    lateinit var etAlasan: EditText
    @BindView(R.id.btnCancel)
    lateinit var btnCancel: Button

    private var deleteListener: (() -> Unit)? = null

    /**
     * btnCancel is already bound here, because BaseDialog binds views before this block runs.
     */
    init {
        btnCancel.setOnClickListener {
            deleteListener?.invoke()
        }
    }

    fun getReason(): String {
        return etAlasan.text.toString()
    }

    fun setDeleteListener(onClickListener: () -> (Unit)) {
        deleteListener = onClickListener
    }

}
