package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * Each item is a drawable resource id written as a string; its view shows that drawable.
 */
class StickerAdapter(onClick: (String) -> Unit) : TapListAdapter<String>(onClick) {
    fun setItems(items: ArrayList<String>) = show(items)

    override fun createView(context: Context): View = ImageView(context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: View, item: String) {
        (view as ImageView).setImageResource(item.toInt())
    }
}
