/*
 * Lists learning notes with a title, a shortened publish time and an edit button that opens
 * EditNotesActivity with that note's id, title and body.
 */
package com.valdevik.umajor.main.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.bean.LearningNotesBean
import com.valdevik.umajor.main.activity.EditNotesActivity

class LearningNotesAdapter : BaseQuickAdapter<LearningNotesBean.Data, BaseViewHolder>(R.layout.item_learning_notes) {

    override fun convert(helper: BaseViewHolder, item: LearningNotesBean.Data) {
        val title = helper.itemView.findViewById<TextView>(ViewIds.tv_title)
        title.text=item.title
        val time = helper.itemView.findViewById<TextView>(ViewIds.tv_time)
        // Keeps only the text before the first dot, so "12:30:05.0" shows as "12:30:05". A value
        // with no dot is shown whole.
        time.text= item.publicDate.split(".")[0]
        // A new listener is set on every bind. It reads adapterPosition when clicked, not when
        // bound, so it picks the row the view currently holds.
        helper.itemView.findViewById<TextView>(ViewIds.tv_edit).setOnClickListener {
            // A row being removed has no position
            if (helper.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            EditNotesActivity.run {
                // The position is read again for each argument after the NO_POSITION check above.
                start(context,
                    2,
                    data.get(helper.adapterPosition).notesid,
                    data.get(helper.adapterPosition).title,
                    data.get(helper.adapterPosition).body
                )
            }
        }




    }


}
