/*
 * A filter dialog with a date field and four checkboxes. The date comes from a DatePickerDialog.
 * The checkbox states become comma-separated status codes, empty when nothing is checked.
 */
package zalnorel.bkkbn.go.id.widgets

import android.app.DatePickerDialog
import android.content.Context
import android.support.v7.widget.AppCompatCheckBox
import android.widget.EditText
import butterknife.BindView
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.utils.DateUtils
import java.util.Calendar

class DialogTaskFilter(context: Context) : BaseDialog(context, R.layout.dialog_task_filter) {

    @BindView(R.id.etFilterDate)
    lateinit var etFilterDate: EditText

    @BindView(R.id.checkTaskDone)
    lateinit var checkTaskDone: AppCompatCheckBox

    @BindView(R.id.checkTaskUndone)
    lateinit var checkTaskUndone: AppCompatCheckBox

    @BindView(R.id.checkTaskSync)
    lateinit var checkTaskSync: AppCompatCheckBox

    @BindView(R.id.checkTaskUnsync)
    lateinit var checkTaskUnsync: AppCompatCheckBox

    private var day: Int = 0
    private var month: Int = 0
    private var year: Int = 0

    init {
        // The fields are reset to the current date on each click, so the picker always opens on
        // today, not on the last chosen date.
        etFilterDate.setOnClickListener {
            val calendar: Calendar = Calendar.getInstance()
            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH)
            day = calendar.get(Calendar.DAY_OF_MONTH)
            val datePicker = DatePickerDialog(context, DatePickerDialog.OnDateSetListener { _, pickedYear, pickedMonth, pickedDay ->
                getFilterDateView().setText("$pickedDay-${pickedMonth + 1}-$pickedYear")
            }, year, month, day)
            datePicker.show()

        }
    }

    fun getFilterDateView(): EditText {
        return etFilterDate
    }

    fun getFilterDate(): String? {
        return DateUtils.toStartOfDayString(etFilterDate.text.toString())
    }

    /**
     * Done gives "2" and undone gives "0,1". Both give "2,0,1"; neither gives "".
     */
    fun getDoneStatusFilter(): String {
        var temp = ""
        if (checkTaskDone.isChecked) {
            temp += "2"
        }
        if (checkTaskUndone.isChecked) {
            if (temp.isNotEmpty()) {
                temp += ","
            }
            temp += "0,1"
        }
        return temp
    }

    /**
     * Synced gives "1" and unsynced gives "0". Both give "1,0"; neither gives "".
     */
    fun getSyncStatusFilter(): String {
        var temp = ""
        if (checkTaskSync.isChecked) {
            temp += "1"
        }
        if (checkTaskUnsync.isChecked) {
            if (temp.isNotEmpty()) {
                temp += ","
            }
            temp += "0"
        }
        return temp
    }


}
