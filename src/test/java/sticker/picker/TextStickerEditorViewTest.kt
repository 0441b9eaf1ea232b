/*
 * Drives the text sticker editor through its tabs and buttons with Robolectric. Results are read
 * from the sticker inside the editor, the panel under it, the soft keyboard shadow and the tab
 * icons. Each test opens a fresh editor as the activity's whole content, either around a new
 * sticker or around one passed in for editing. Helpers find the sticker as the first child of
 * stickerContainer and the panel as the first child of panelContainer. Another helper lists the
 * tabs showing their active icon, so each test can check that just one tab is active.
 */
package sticker.picker

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.photo_video.Video_editor.video_maker.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import util.AppConfig

@RunWith(RobolectricTestRunner::class)
class TextStickerEditorViewTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * This is the shadow of the activity's InputMethodManager, read to tell whether the soft
     * keyboard is showing.
     */
    private val keyboard = shadowOf(activity.getSystemService(InputMethodManager::class.java))
    private val tabs = listOf(R.id.keyboardTab, R.id.fontsTab, R.id.colorTab, R.id.styleTab)
    /**
     * These are paired with tabs by index: each entry is the drawable its tab shows while active.
     */
    private val activeIcons = listOf(
        R.drawable.ic_keyboard_active, R.drawable.ic_font_active, R.drawable.ic_color_active, R.drawable.ic_font_style_active
    )

    private fun open(sticker: StickerEditText? = null) =
        TextStickerEditorView(activity, sticker).also { activity.setContentView(it) }

    private fun View.tap(id: Int) = findViewById<View>(id).performClick()

    private fun View.panel(): View? = findViewById<ViewGroup>(R.id.panelContainer).getChildAt(0)

    private fun TextStickerEditorView.sticker() =
        findViewById<ViewGroup>(R.id.stickerContainer).getChildAt(0) as StickerEditText

    private fun View.tapItem(listId: Int, position: Int) {
        // Pending main-looper work is run first, so the list's rows are bound before a holder is
        // looked up by position.
        shadowOf(Looper.getMainLooper()).idle()
        findViewById<RecyclerView>(listId).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The tabs whose icon is their active one. */
    private fun View.activeTabs() = tabs.filter {
        shadowOf(findViewById<ImageView>(it).drawable).createdFromResId == activeIcons[tabs.indexOf(it)]
    }

    @Test
    fun newStickerOpensInASquareWithTheKeyboardTabActive() {
        val editor = open()
        val container = editor.findViewById<ViewGroup>(R.id.stickerContainer)
        // The expected side is the screen width times 0.8, the same ratio as
        // ScreenUtils.widthRatio(), truncated to whole pixels. For example, a 320-pixel-wide
        // screen gives 256.
        val side = (activity.resources.displayMetrics.widthPixels * 0.8f).toInt()
        assertTrue(container.getChildAt(0) is StickerEditText)
        assertEquals(side, container.layoutParams.width)
        assertEquals(side, container.layoutParams.height)
        assertEquals(listOf(R.id.keyboardTab), editor.activeTabs())
    }

    @Test
    fun keyboardTabEmptiesThePanelShowsTheKeyboardAndFocusesTheSticker() {
        val editor = open()
        // Another tab is opened first, so the keyboard tab is seen to clear a panel that is
        // already there rather than just keep the starting state.
        editor.tap(R.id.colorTab)
        editor.tap(R.id.keyboardTab)
        assertNull(editor.panel())
        assertTrue(keyboard.isSoftInputVisible)
        assertTrue(editor.sticker().isFocused)
        assertEquals(listOf(R.id.keyboardTab), editor.activeTabs())
    }

    @Test
    fun colorTabHidesTheKeyboardAndColoursTheTextAndIgnoresASecondTap() {
        val editor = open()
        // The keyboard is shown first, so that the colour tab can be seen to hide it.
        editor.tap(R.id.keyboardTab)
        editor.tap(R.id.colorTab)
        assertFalse(keyboard.isSoftInputVisible)
        val list = editor.panel() as RecyclerView
        assertEquals(AppConfig.colors().size, list.adapter!!.itemCount)
        assertEquals(LinearLayoutManager.HORIZONTAL, (list.layoutManager as LinearLayoutManager).orientation)
        // Position 3 is the fourth palette entry, Color.RED, so the sticker's text colour must
        // become red.
        editor.tapItem(R.id.colorList, 3)
        assertEquals(AppConfig.colors()[3], editor.sticker().currentTextColor)
        editor.tap(R.id.colorTab)
        // The same list instance is expected: a second tap on the tab already in force leaves the
        // panel as it is rather than building a new one.
        assertSame(list, editor.panel())
        assertEquals(listOf(R.id.colorTab), editor.activeTabs())
    }

    @Test
    fun fontsTabSetsTheTappedTypeface() {
        val editor = open()
        editor.tap(R.id.fontsTab)
        // Position 1 is serif. The expected typeface uses Typeface.NORMAL because no style has
        // been toggled yet.
        editor.tapItem(R.id.fontList, 1)
        assertEquals(Typeface.create(AppConfig.fonts()[1], Typeface.NORMAL), editor.sticker().typeface)
        assertEquals(listOf(R.id.fontsTab), editor.activeTabs())
    }

    @Test
    fun styleTabAlignsStylesAndTogglesDecorations() {
        val editor = open()
        val sticker = editor.sticker()
        editor.tap(R.id.styleTab)
        editor.tap(R.id.alignRightButton)
        assertEquals(Gravity.RIGHT, sticker.gravity and Gravity.HORIZONTAL_GRAVITY_MASK)
        // Two taps on the same style turn it on and then back to NORMAL.
        editor.tap(R.id.styleBoldItalicButton)
        assertEquals(Typeface.BOLD_ITALIC, sticker.typeface.style)
        editor.tap(R.id.styleBoldItalicButton)
        assertEquals(Typeface.NORMAL, sticker.typeface.style)
        // Underline is tapped once and strikethrough twice; each tap flips its flag, so only
        // underline is left on.
        editor.tap(R.id.underlineButton)
        editor.tap(R.id.strikeThroughButton)
        editor.tap(R.id.strikeThroughButton)
        assertEquals(Paint.UNDERLINE_TEXT_FLAG, sticker.paintFlags and (Paint.UNDERLINE_TEXT_FLAG or Paint.STRIKE_THRU_TEXT_FLAG))
        assertEquals(listOf(R.id.styleTab), editor.activeTabs())
    }

    @Test
    fun doneHandsBackTheStickerOnlyWhenItHasText() {
        val editor = open()
        val sticker = editor.sticker()
        // With empty text, the test expects null plus a toast asking for text. Once there is text,
        // the sticker itself comes back, detached from the editor.
        assertNull(editor.getEditTextView())
        assertEquals("Type your text", ShadowToast.getTextOfLatestToast())
        sticker.setText("Hi")
        assertSame(sticker, editor.getEditTextView())
        assertNull(sticker.parent)
    }

    @Test
    fun finishEditingRestoresTheOpeningAttributesAndDetachKeepsTheEdits() {
        val sticker = StickerEditText(activity, null).apply { setText("Hi"); applyTextColor(Color.RED) }
        // These are the attributes from before editing, compared after finishEditing.
        val opening = sticker.textAttrData
        val editor = open(sticker)
        assertTrue(editor.isEditingSticker())
        editor.tap(R.id.styleTab)
        editor.tap(R.id.styleBoldButton)
        editor.tap(R.id.underlineButton)
        editor.tap(R.id.alignCenterButton)
        editor.tap(R.id.colorTab)
        editor.tapItem(R.id.colorList, 0)
        // These are taken before finishEditing undoes them, and are set back later to check that
        // detaching keeps them.
        val edited = sticker.textAttrData
        assertSame(sticker, editor.finishEditing())
        // Bold, underline, centre alignment and black (palette position 0) must all revert to the
        // opening red, normal, left-aligned text.
        assertEquals(opening, sticker.textAttrData)
        assertEquals(Typeface.NORMAL, sticker.typeface.style)
        assertNull(sticker.parent)

        val again = open(sticker)
        // The edited attributes are put back on the reopened sticker, so detachStickerView can be
        // seen to leave them in place.
        sticker.textAttrData = edited
        assertSame(sticker, again.detachStickerView())
        assertEquals(edited, sticker.textAttrData)
        assertNull(sticker.parent)

        val fresh = open()
        // An editor opened without a sticker to edit is expected to return null from both
        // finishEditing and detachStickerView.
        assertNull(fresh.finishEditing())
        assertNull(fresh.detachStickerView())
    }

    @Test
    fun resumeLogsAndReshowsTheKeyboardOnlyIfItWasShown() {
        val editor = open()
        // The keyboard was never shown here, so it must stay hidden even after the 500 ms wait.
        editor.showKeyboardOnResume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(keyboard.isSoftInputVisible)
        editor.tap(R.id.keyboardTab)
        // The keyboard is hidden by hand after being shown, so the resume call below has something
        // to restore.
        activity.getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(editor.windowToken, 0)
        editor.showKeyboardOnResume()
        assertEquals("add text layout on resume", ShadowLog.getLogsForTag("AnalyticsLogger").last().msg)
        // The keyboard comes back after a delay: at 499 ms it is still hidden, and one more
        // millisecond brings it up at 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499))
        assertFalse(keyboard.isSoftInputVisible)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertTrue(keyboard.isSoftInputVisible)
    }
}
