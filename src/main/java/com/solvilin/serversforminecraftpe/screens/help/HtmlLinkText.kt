/*
 * Renders an HTML string as Compose text whose links are styled and open when tapped. The HTML is
 * parsed into a Spanned, and its plain text is copied into an AnnotatedString. Each URLSpan range
 * gets a link style and a "URL" string annotation holding its address. On click, the tapped
 * character offset is matched against those annotations, and the first match is opened with an
 * ACTION_VIEW intent from the current context. Only plain text and link ranges are carried over,
 * so other HTML formatting such as bold does not appear.
 */
package com.solvilin.serversforminecraftpe.screens.help

import android.content.Intent
import android.net.Uri
import android.text.style.URLSpan
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.text.HtmlCompat

@Composable
fun HtmlLinkText(
    modifier: Modifier,
    html: String,
    linkColor: Color = Color.Blue,
    textStyle: TextStyle
) {
    val context = LocalContext.current

    // The HTML is parsed again only when html, linkColor or textStyle changes, not on every
    // recomposition.
    val annotatedText = remember(html, linkColor, textStyle) {
        val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val plainText = spanned.toString()
        val builder = AnnotatedString.Builder()
        // Span offsets from the Spanned stay valid in the builder because the same text is
        // appended at position zero.
        builder.append(plainText)

        // Extract link annotations
        val urlSpans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
        urlSpans.forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            val url = span.url
            // The link style is built from textStyle, so size and font match the surrounding text.
            // Only color, weight and underline are overridden.
            builder.addStyle(
                style = textStyle.toSpanStyle().copy(
                    color = linkColor,
                    fontWeight = FontWeight.SemiBold,
                    textDecoration = TextDecoration.Underline
                ),
                start = start,
                end = end
            )
            builder.addStringAnnotation(
                tag = "URL",
                annotation = url,
                start = start,
                end = end
            )
        }
        builder.toAnnotatedString()
    }

    // A tap outside every link range finds no annotation and does nothing.
    ClickableText(
        text = annotatedText,
        modifier = modifier,
        style = textStyle,
        onClick = { offset ->
            annotatedText.getStringAnnotations(tag = "URL", start = offset, end = offset)
                .firstOrNull()?.let { annotation ->
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(annotation.item)))
                }
        }
    )
}
