/*
 * Checks the sticker picker on its own, set as the whole content of a started activity. It covers
 * the grid the picker opens on, what each collection button loads, when taps reach the callback,
 * and how listAssetPaths turns an asset folder into URLs. The sticker helper runs pending
 * main-looper work before it reads a row, so the grid has bound its views.
 */
package sticker.picker

import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.photo_video.Video_editor.video_maker.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StickerPickerViewTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val picker = StickerPickerView(activity).also { activity.setContentView(it) }
    private val grid = picker.findViewById<RecyclerView>(R.id.stickerRecyclerView)
    private val picks = ArrayList<String>()

    private fun sticker(position: Int): ImageView {
        shadowOf(Looper.getMainLooper()).idle()
        return grid.findViewHolderForAdapterPosition(position)!!.itemView as ImageView
    }

    @Test
    fun opensOnCollectionOneInFiveColumns() {
        assertEquals(9, grid.adapter!!.itemCount)
        assertEquals(5, (grid.layoutManager as GridLayoutManager).spanCount)
        // Expected ids in the first collection go up by one per position from 2131165528, so
        // position 8 gives 2131165536 and position 4 gives 2131165532.
        assertEquals(2131165536, shadowOf(sticker(8).drawable).createdFromResId)
    }

    @Test
    fun eachCollectionButtonShowsItsStickersInOrder() {
        val buttons = listOf(
            R.id.collection1Button, R.id.collection2Button, R.id.collection3Button,
            R.id.collection4Button, R.id.collection5Button, R.id.collection6Button,
            R.id.collection7Button, R.id.collection8Button, R.id.collection9Button
        )
        val sizes = listOf(9, 21, 20, 9, 24, 25, 21, 14, 16)
        val firsts = listOf(528, 507, 581, 608, 546, 621, 647, 684, 715)
        for (n in 0 until 9) {
            picker.findViewById<ImageView>(buttons[n]).performClick()
            assertEquals(sizes[n], grid.adapter!!.itemCount)
            // Each expected first id is 2131165000 plus that collection's offset; for the first
            // button this is 2131165000 + 528 = 2131165528.
            assertEquals(2131165000 + firsts[n], shadowOf(sticker(0).drawable).createdFromResId)
        }
    }

    @Test
    fun aTappedStickerGoesToTheCallbackOnlyWhenOneIsSet() {
        // This tap comes before any callback is set, so picks must end up holding only the second
        // tap.
        sticker(4).performClick()
        picker.callback = object : StickerPickerView.Callback {
            override fun onStickerSelected(sticker: String) {
                picks.add(sticker)
            }
        }
        sticker(4).performClick()
        assertEquals(listOf("2131165532"), picks)
    }

    @Test
    fun listsAFoldersAssetsAsUrls() {
        assertEquals(
            listOf("file:///android_asset/sticker/collection9/1.png", "file:///android_asset/sticker/collection9/2.png"),
            picker.listAssetPaths("sticker/collection9")
        )
        assertEquals(emptyList<String>(), picker.listAssetPaths("sticker/none"))
    }
}
