/*
 * Hosts a text-sticker editor that places a StickerEditText in a square preview container and
 * swaps the panel below it between the keyboard, a color list, a font list and a grid of style
 * buttons. A tab click sets currentTab, shows that tab's panel in panelContainer through
 * setPanelView, which animates it in, and then redraws the tab icons from currentTab. The color,
 * font and style controls pass their values straight to the sticker view. keyboardVisible records
 * whether this view last showed or hid the soft keyboard, so showKeyboardOnResume can reopen it.
 * When a caller takes the sticker back through detachStickerView, finishEditing or
 * getEditTextView, it is first removed from the container, because an Android view can have only
 * one parent.
 */
package sticker.picker

import adapter.ColorAdapter
import adapter.FontAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import anim.EaseInterpolator
import com.photo_video.Video_editor.video_maker.R
import model.TextAttributes
import util.AnalyticsLogger
import util.AppConfig
import util.ScreenUtils

/**
 * The optional sticker argument means edit an existing sticker; hasExistingSticker then changes
 * what finishEditing and detachStickerView return.
 */
@SuppressLint("ViewConstructor")
class TextStickerEditorView(
    context: Context?, editTextSticker: StickerEditText? = null
) : LinearLayout(context) {

    /**
     * Each picked color is applied at once to the current sticker view; this class keeps no color
     * of its own.
     */
    private val colorAdapter: ColorAdapter = ColorAdapter { color ->
        stickerView?.applyTextColor(color)
    }
    /**
     * The adapter reports a font index, which applyFont passes on to the sticker.
     */
    private val fontAdapter: FontAdapter = FontAdapter {font ->
        applyFont(font)
    }
    /**
     * Starts on TEXT, so the first updateTabIcons call in init highlights the keyboard tab.
     */
    private var currentTab = EditorTab.TEXT
    private var stickerView: StickerEditText? = null
    private var hasExistingSticker = false
    /**
     * Read from the existing sticker at construction; finishEditing assigns it back to the sticker
     * before returning it.
     */
    private var textAttributes: TextAttributes? = null

    /**
     * Set by showKeyboard and cleared by hideKeyboard, then read when the resume delay ends.
     */
    private var keyboardVisible: Boolean = false

    /**
     * The existing sticker must be assigned before initViews, because addStickerToContainer
     * creates a new StickerEditText only while stickerView is still null.
     */
    init {
        if (editTextSticker != null) {
            hasExistingSticker = true
            stickerView = editTextSticker
            textAttributes = stickerView?.textAttrData
        }
        initViews()
        updateTabIcons()
    }

    enum class EditorTab {
        NONE, TEXT, FONTS, COLOR, STYLE
    }

    /**
     * The layout is inflated into this view first, since every later findViewById for tabs and
     * containers depends on it.
     */
    private fun initViews() {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        inflate(context, R.layout.layout_add_text, this)
        colorAdapter.setColors(AppConfig.colors())
        bindTabClicks()
        addStickerToContainer()
    }

    private fun addStickerToContainer() {
        if (stickerView == null) {
            stickerView = StickerEditText(context, null).apply {
                id = generateViewId()
            }
        }
        val screenWidth = ScreenUtils.screenWidth(context)
        val widthRatio = ScreenUtils.widthRatio()
        // The sticker preview area is a square sized from the screen width
        findViewById<LinearLayout>(R.id.stickerContainer).apply {
            // Width and height use the same expression, so the container is square; for example, a
            // screen 1080 px wide and a ratio of 0.8 give 864 by 864 px.
            layoutParams.width = (screenWidth * widthRatio).toInt()
            layoutParams.height = (screenWidth * widthRatio).toInt()
        }.addView(stickerView)
    }

    /**
     * For an existing sticker, removes it from the preview container and returns it; for a new
     * sticker, leaves the view in place and returns null.
     */
    fun detachStickerView(): StickerEditText? {
        return if (hasExistingSticker) {
            findViewById<LinearLayout>(R.id.stickerContainer).removeView(stickerView)
            stickerView
        } else {
            null
        }
    }

    /**
     * The keyboard is hidden first, while this view still has its window token. If textAttributes
     * is null, the elvis returns null early and the sticker stays in the container; the let block
     * yields Unit, so that early return happens only in the null case.
     */
    fun finishEditing(): StickerEditText? {
        hideKeyboard()
        return if (hasExistingSticker) {
            textAttributes?.let {
                stickerView?.textAttrData = it
            } ?: return null
            findViewById<LinearLayout>(R.id.stickerContainer).removeView(stickerView)
            stickerView?.clearFocus()
            stickerView
        } else {
            stickerView?.clearFocus()
            null
        }
    }

    /**
     * The tick interval equals the total time, so only onFinish matters and the keyboard reopens
     * about 500 ms after the call.
     */
    fun showKeyboardOnResume() {
        AnalyticsLogger.logEvent("add text layout on resume")
        // Reopen the keyboard after a short delay if it was shown before pausing
        val countDownTimer = object : CountDownTimer(500, 500) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                if (keyboardVisible){
                    showKeyboard()
                }
            }
        }
        countDownTimer.start()
    }

    /**
     * The panel fades in from half opacity while sliding up 64 px over 250 ms.
     */
    private fun animatePanelIn(view: View) {
        val animatorSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1.0f), ObjectAnimator.ofFloat(
                    view, "translationY", 64.0f, 0.0f
                )
            )
            duration = 250
            interpolator = EaseInterpolator()
        }
        animatorSet.start()
    }

    private fun bindTabClicks() {
        // The keyboard tab has no same-tab guard, so tapping it again clears the panel and asks
        // for the keyboard again.
        findViewById<AppCompatImageView>(R.id.keyboardTab).setOnClickListener {
            currentTab = EditorTab.TEXT
            showTextPanel()
            updateTabIcons()
        }

        // The other tabs return early when already active, so the same panel is not inflated and
        // animated again.
        findViewById<AppCompatImageView>(R.id.colorTab).setOnClickListener {
            if (currentTab == EditorTab.COLOR) return@setOnClickListener
            hideKeyboard()
            currentTab = EditorTab.COLOR
            showColorPanel()
            updateTabIcons()
        }

        findViewById<AppCompatImageView>(R.id.fontsTab).setOnClickListener {
            if (currentTab == EditorTab.FONTS) return@setOnClickListener
            currentTab = EditorTab.FONTS
            hideKeyboard()
            showFontsPanel()
            updateTabIcons()
        }

        findViewById<AppCompatImageView>(R.id.styleTab).setOnClickListener {
            if (currentTab == EditorTab.STYLE) return@setOnClickListener
            currentTab = EditorTab.STYLE
            hideKeyboard()
            showStylePanel()
            updateTabIcons()
        }
    }

    private fun applyFont(fontIndex: Int) {
        stickerView?.setFont(fontIndex)
    }

    /**
     * A fresh panel is inflated on each switch, but the shared adapter keeps its colors because
     * setColors ran once in initViews.
     */
    private fun showColorPanel() {
        val panel = inflate(context, R.layout.layout_edit_text_color, null)
        setPanelView(panel)

        val rvColors: RecyclerView = panel.findViewById(R.id.colorList)
        rvColors.apply {
            adapter = colorAdapter
            layoutManager = LinearLayoutManager(panel.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    private fun showFontsPanel() {
        val panel = inflate(context, R.layout.layout_edit_text_fonts, null)
        setPanelView(panel)

        panel.findViewById<RecyclerView>(R.id.fontList).apply {
            adapter = fontAdapter
            // The outer view's context is named explicitly because, inside apply, context refers
            // to the RecyclerView's.
            layoutManager = LinearLayoutManager(this@TextStickerEditorView.context, RecyclerView.VERTICAL, false)
        }
    }

    /**
     * Style buttons pass Typeface style constants to toggleTextStyle and Paint flags to
     * toggleTextDecoration; what a toggle does is decided in StickerEditText.
     */
    private fun showStylePanel() {
        val panel = inflate(context, R.layout.layout_edit_text_style, null)
        setPanelView(panel)
        panel.findViewById<AppCompatImageView>(R.id.alignLeftButton).setOnClickListener {
            stickerView?.setAlignment(StickerEditText.StickerAlignment.LEFT)
        }
        panel.findViewById<AppCompatImageView>(R.id.alignCenterButton).setOnClickListener {
            stickerView?.setAlignment(StickerEditText.StickerAlignment.CENTER)
        }
        panel.findViewById<AppCompatImageView>(R.id.alignRightButton).setOnClickListener {
            stickerView?.setAlignment(StickerEditText.StickerAlignment.RIGHT)
        }
        panel.findViewById<AppCompatImageView>(R.id.styleNormalButton).setOnClickListener {
            stickerView?.toggleTextStyle(Typeface.NORMAL)
        }
        panel.findViewById<AppCompatImageView>(R.id.styleBoldButton).setOnClickListener {
            stickerView?.toggleTextStyle(Typeface.BOLD)
        }
        panel.findViewById<AppCompatImageView>(R.id.styleItalicButton).setOnClickListener {
            stickerView?.toggleTextStyle(Typeface.ITALIC)
        }
        panel.findViewById<AppCompatImageView>(R.id.styleBoldItalicButton).setOnClickListener {
            stickerView?.toggleTextStyle(Typeface.BOLD_ITALIC)
        }
        panel.findViewById<AppCompatImageView>(R.id.strikeThroughButton).setOnClickListener {
            stickerView?.toggleTextDecoration(Paint.STRIKE_THRU_TEXT_FLAG)
        }
        panel.findViewById<AppCompatImageView>(R.id.underlineButton).setOnClickListener {
            stickerView?.toggleTextDecoration(Paint.UNDERLINE_TEXT_FLAG)
        }
    }

    /**
     * Clears whichever panel was shown, so this tab uses only the soft keyboard; focus is
     * requested after the keyboard call.
     */
    private fun showTextPanel() {
        currentTab = EditorTab.TEXT
        findViewById<LinearLayout>(R.id.panelContainer).removeAllViews()
        showKeyboard()
        stickerView?.requestFocus()
    }

    /**
     * Replacing the contents instead of adding keeps at most one panel in the container.
     */
    private fun setPanelView(view: View) {
        findViewById<LinearLayout>(R.id.panelContainer).apply {
            removeAllViews()
            addView(view)
            animatePanelIn(view)
        }
    }

    /**
     * All four icons are reset to default, then only the current tab's icon is set to active.
     */
    private fun updateTabIcons() {
        findViewById<AppCompatImageView>(R.id.keyboardTab).setImageResource(R.drawable.ic_keyboard_default)
        findViewById<AppCompatImageView>(R.id.fontsTab).setImageResource(R.drawable.ic_font_default)
        findViewById<AppCompatImageView>(R.id.colorTab).setImageResource(R.drawable.ic_color_default)
        findViewById<AppCompatImageView>(R.id.styleTab).setImageResource(R.drawable.ic_font_style_default)

        when (currentTab) {
            EditorTab.TEXT -> findViewById<AppCompatImageView>(R.id.keyboardTab).setImageResource(R.drawable.ic_keyboard_active)
            EditorTab.FONTS -> findViewById<AppCompatImageView>(R.id.fontsTab).setImageResource(R.drawable.ic_font_active)
            EditorTab.STYLE -> findViewById<AppCompatImageView>(R.id.styleTab).setImageResource(R.drawable.ic_font_style_active)
            EditorTab.COLOR -> findViewById<AppCompatImageView>(R.id.colorTab).setImageResource(R.drawable.ic_color_active)
            EditorTab.NONE -> TODO()
        }
    }

    /**
     * Returns the sticker only if it has text, removing it from the container first; otherwise a
     * toast asks the user to type and the method returns null with the sticker left in place.
     * Unlike detachStickerView, this does not check hasExistingSticker.
     */
    fun getEditTextView(): StickerEditText? {
        return if (stickerView?.getMainText()!!.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.stickerContainer).removeView(stickerView)
            stickerView
        } else {
            Toast.makeText(
                context, context.getString(R.string.type_your_text), Toast.LENGTH_LONG
            ).show()
            null
        }
    }

    /**
     * keyboardVisible is cleared before the call, whether or not the keyboard was actually open.
     */
    private fun hideKeyboard() {
        keyboardVisible = false
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * SHOW_IMPLICIT is only a request, so keyboardVisible becomes true even if the keyboard does
     * not appear.
     */
    private fun showKeyboard() {
        keyboardVisible = true
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(stickerView, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * True only when the view was constructed with an existing sticker.
     */
    fun isEditingSticker(): Boolean = hasExistingSticker
}
