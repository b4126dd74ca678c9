/*
 * Text view that takes HTML text and shows it cut to a character limit with a show-more link,
 * toggling to the full text with a show-less link on any click. setText keeps the raw HTML and
 * precomputes the trimmed version, and updateText renders whichever variant the collapsed flag
 * selects. The cut point is pushed past anchor markup so that a link is not split mid-tag.
 */
package ru.privafen.ui.api.custom_view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ru.dalsania.privafen.R
import java.util.regex.Matcher
import java.util.regex.Pattern

class ExpandableTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs),
    View.OnClickListener {

    /**
     * Character limit, read from the trimLength XML attribute or 100 when it is absent.
     */
    private var trimLength = 100
    private val defaultTrimLength = 100
    private var originalText: CharSequence? = null
    private var trimmedText: CharSequence? = null
    private val collapsedSuffix =
        "<html><body>...&nbsp;<font color='#7F4CF7'>${context.getString(R.string.show_more)}</font></body></html>"
    private val expandSuffix =
        "<html><body>&nbsp;<font color='#7F4CF7'>${context.getString(R.string.show_less)}</font></body></html>"
    private var bufferType: BufferType? = null
    /**
     * True shows the trimmed text, false shows the full text with the show-less suffix.
     */
    private var collapsed = true

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView).apply {
            trimLength = getInt(
                R.styleable.ExpandableTextView_trimLength, defaultTrimLength
            )
        }.recycle()
        setOnClickListener(this)
    }

    private fun getDisplayableText(): CharSequence? {
        // Expanded text is rebuilt from the raw HTML on each render, while the collapsed text is
        // the cached result of getTrimmedText.
        return if (collapsed) trimmedText else originalText.toString() + getExpandSuffix()
    }

    private fun getTrimmedText(): CharSequence? {
        originalText?.let { text ->
            return if (text.length > trimLength) {
                val pattern: Pattern = Pattern.compile("<a href(.*?)</a>")
                val matcher: Matcher = pattern.matcher(text)
                val linksList = mutableListOf<LinkInfo>()
                while (matcher.find()) {
                    val href = originalText!!.subSequence(matcher.start(), matcher.end())
                    linksList.add(LinkInfo(href.toString(), matcher.start(), matcher.end()))
                }
                // Links starting before the cut extend it by their markup length
                var cutLength = trimLength
                // Links are visited in match order, and cutLength grows as they are visited, so
                // with a cut already at 140 a later link starting at 120 also counts and extends
                // it further.
                linksList.forEach { link ->
                    if (link.start < cutLength) {
                        // Example: trimLength 100 with one 40-character link at 30 cuts at 140.
                        // Only the local cut grows; trimLength keeps the configured value.
                        val extraLength = link.linkHtml.length
                        cutLength += extraLength
                    }
                }

                // Clamping keeps the cut inside the text when link extensions overshoot its
                // length.
                originalText!!.subSequence(0, cutLength.coerceAtMost(text.length)).toString() + collapsedSuffix
            } else {
                originalText.toString() + getExpandSuffix()
            }
        }

        return originalText.toString() + getExpandSuffix()
    }

    private fun getExpandSuffix(): String {
        // Text within the limit gets no show-less link, since there is nothing to collapse.
        return if (originalText!!.length > trimLength) expandSuffix else ""
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        originalText = text
        trimmedText = getTrimmedText()
        bufferType = type
        updateText()
    }

    private fun updateText() {
        // Calling super avoids re-entering the override, which would otherwise replace the stored
        // raw HTML with the rendered text.
        super.setText(Html.fromHtml(getDisplayableText().toString()), bufferType)
    }

    override fun onClick(v: View) {
        // Only the flag changes; the cached trimmed text is reused.
        collapsed = collapsed.not()
        updateText()
    }

    fun setTrimLength(lines: Int) {
        trimLength = calculateHeight(lines)
        trimmedText = getTrimmedText()
        updateText()
    }

    fun calculateHeight(lines: Int): Int {
        return (lineCount * lines + if (lines > 0) (lines - 1) * paint.fontSpacing else 0f).toInt()
    }

    private data class LinkInfo(val linkHtml: String, val start: Int, val end: Int)
}
