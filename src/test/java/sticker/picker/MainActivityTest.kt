/*
 * Starts the activity under Robolectric and checks two things: the order of the children in its
 * root layout, and that tapping a sticker in the picker's grid puts that sticker's drawable into
 * the image at the top.
 */
package sticker.picker

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.photo_video.Video_editor.video_maker.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun showsBothViewsAndThePickedSticker() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals(TextStickerEditorView::class.java, screen.getChildAt(1).javaClass)
        assertEquals(StickerPickerView::class.java, screen.getChildAt(2).javaClass)
        // This taps position 1 of the opening collection, so the expected id is one above the
        // 2131165528 that StickerPickerViewTest expects at position 0.
        activity.findViewById<RecyclerView>(R.id.stickerRecyclerView)
            .findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(2131165529, shadowOf((screen.getChildAt(0) as ImageView).drawable).createdFromResId)
    }
}
