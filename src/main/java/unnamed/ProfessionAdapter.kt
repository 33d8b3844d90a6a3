/*
 * RecyclerView adapter for a single-choice list of professions. Each row shows a description and a
 * state icon, and the icon is visible only on the row whose code matches the selected profession.
 * Tapping a row or calling updateSelectedProfession changes the selection and rebinds the whole
 * list.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellatra.ke.bindcard.vo.ProfessionVo

class ProfessionAdapter : RecyclerView.Adapter<ProfessionAdapter.ProfessionViewHolder>() {
    var selectedProfession: ProfessionVo? = null

    /**
     * Private copy of the rows: setProfessions clears it and copies the given list, so later
     * changes to the caller's list do not appear.
     */
    private val professions: ArrayList<ProfessionVo> = arrayListOf()

    fun setProfessions(list: ArrayList<ProfessionVo>) {
        this.professions.clear()
        this.professions.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfessionAdapter.ProfessionViewHolder {
        val viewProfession = LayoutInflater.from(parent.context).inflate(R.layout.item_profession, parent, false)
        return ProfessionViewHolder(viewProfession)
    }

    override fun onBindViewHolder(holder: ProfessionAdapter.ProfessionViewHolder, position: Int) {
        holder.bindDescription(professions[position])
        holder.itemView.setOnClickListener {
            // Uses the position captured at bind time. notifyDataSetChanged then rebinds every
            // row, so the icon moves to the newly selected row.
            selectedProfession = professions[position]
            notifyDataSetChanged()
        }
        val profession = professions[position]
        // A selected profession with a null code marks no row, even a row whose own code is also
        // null.
        if (selectedProfession?.code != null && selectedProfession?.code == profession?.code) {
            holder.stateView.visibility = View.VISIBLE
        } else {
            holder.stateView.visibility = View.INVISIBLE
        }
    }

    override fun getItemCount(): Int {
        return professions.size
    }

    fun updateSelectedProfession(profession: ProfessionVo?) {
        selectedProfession = profession
        notifyDataSetChanged()
    }

    class ProfessionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val descriptionView: TextView = itemView.findViewById(R.id.tv_type_item)!!
        val stateView: ImageView = itemView.findViewById(R.id.iv_state_item)!!

        fun bindDescription(profession: ProfessionVo?) {
            descriptionView.text = profession?.description
        }
    }
}
