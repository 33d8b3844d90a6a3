/*
 * Shows the professions in a list with the current choice preselected. Confirm sends the adapter's
 * selection to the callback and closes the dialog.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellatra.ke.bindcard.vo.ProfessionVo

/** Lists the professions (ProfessionAdapter); confirm hands the chosen one on and closes. */
class ProfessionPickerDialog(
    activity: Activity,
    theme: Int,
    private val professions: MutableList<ProfessionVo>?,
    private val selected: ProfessionVo?,
    private val onPicked: (ProfessionVo?) -> Unit
) : Dialog(activity, theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_profession_picker)
        val adapter = ProfessionAdapter()
        // The list is copied so the adapter never changes the caller's list. A null list becomes
        // an empty one.
        adapter.setProfessions(ArrayList(professions ?: mutableListOf()))
        adapter.updateSelectedProfession(selected)
        // The !! fails with an exception if the layout has no view with this id.
        val list = findViewById<RecyclerView>(R.id.rv_profession)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        findViewById<View>(R.id.profession_confirm)!!.setOnClickListener {
            // The callback accepts null, for when the adapter holds no selection; the dialog is
            // dismissed after the callback returns.
            onPicked(adapter.selectedProfession)
            dismiss()
        }
    }
}
