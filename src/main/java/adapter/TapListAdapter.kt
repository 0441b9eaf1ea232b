/*
 * Subclasses build each row view with createView, fill it with bind, and pass a new list to show,
 * which swaps the whole list and redraws all rows. A tap on a row hands that row's item to onTap.
 * Until show is first called, the list is empty and no rows appear.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter whose item views are built in code; a tap hands the item to onTap.
 */
abstract class TapListAdapter<T>(private val onTap: (T) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list: List<T> = emptyList()

    abstract fun createView(context: Context): View

    abstract fun bind(view: View, item: T)

    protected fun show(items: List<T>) {
        list = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(createView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        bind(holder.itemView, item)
        // The listener is set again on every bind, so a recycled view reports the item it shows
        // now rather than the one it was built for.
        holder.itemView.setOnClickListener { onTap(item) }
    }
}
