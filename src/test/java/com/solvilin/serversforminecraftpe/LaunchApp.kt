// Host launcher: starts the API stand-in, runs MainActivity under Robolectric and applies the steps given as arguments.
package com.solvilin.serversforminecraftpe

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.solvilin.serversforminecraftpe.stubs.ApiServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.geometry.Offset

/**
 * Runs one app session from the command line: each argument is a step, and the session prints what
 * every step leaves on screen.
 */
fun main(args: Array<String>) {
    val api = ApiServer().apply { start() }
    System.setProperty("api.url", api.baseUrl)
    System.setProperty("launch.steps", args.joinToString("\u0001"))
    // Old step screenshots are removed first, so a shorter run leaves none from an earlier, longer
    // one.
    File("target/screens").listFiles { f -> f.name.startsWith("step-") }?.forEach { it.delete() }
    val result = JUnitCore().run(Request.method(AppSession::class.java, "run"))
    result.failures.forEach { println(it.trace) }
    api.stop()
    // The exit code is 1 only when the test itself failed; a step that throws is caught in run and
    // does not count.
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

/**
 * Native graphics mode lets captureToImage draw real pixels; the 400x720dp screen at xhdpi is
 * 800x1440 pixels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp-xhdpi")
class AppSession {
    @get:Rule val rule = createEmptyComposeRule()
    /**
     * The last toast already printed, compared by identity so that each toast is printed once.
     */
    private var lastToast: Any? = null

    @Test
    fun run() {
        val steps = System.getProperty("launch.steps").orEmpty().split('\u0001').filter { it.isNotBlank() }.toMutableList()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // A first step such as id:42 becomes the SERVER_ID extra 42 and is removed from the steps.
        steps.firstOrNull()?.takeIf { it.startsWith("id:") }?.let { intent.putExtra(MainActivity.SERVER_ID, it.drop(3).trim().toInt()); steps.removeAt(0) }
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            settle(100, needText = true)
            report(0, "start")
            steps.forEachIndexed { i, step ->
                try {
                    // Everything after the first colon: type:a:b gives a:b, and a step without a
                    // colon, such as done, gives itself.
                    val arg = step.substringAfter(':')
                    when {
                        // tap:@120,300 clicks at pixel offset (120, 300) within the last root
                        // found; this check must come before tap:, which would also match it.
                        step.startsWith("tap:@") -> arg.drop(1).split(',').map { it.trim().toFloat() }.let { (x, y) ->
                            rule.onAllNodes(isRoot()).let { it[it.fetchSemanticsNodes().size - 1] }.performTouchInput { click(Offset(x, y)) }
                        }
                        step.startsWith("tap:") -> tap(arg)
                        // Types into the focused node, or else into the first node that accepts
                        // text; if neither exists, first throws and the step fails.
                        step.startsWith("type:") -> listOf(isFocused(), hasSetTextAction()).map { rule.onAllNodes(it) }.first { it.fetchSemanticsNodes().isNotEmpty() }[0].performTextInput(arg)
                        step == "done" -> rule.onAllNodes(isFocused())[0].performImeAction()
                        step == "back" -> scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                        // wait:500 advances the Compose clock, idles the main looper and sleeps,
                        // each for 500 ms.
                        step.startsWith("wait:") -> arg.toLong().let { ms -> rule.mainClock.advanceTimeBy(ms); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); Thread.sleep(ms) }
                        else -> println("unknown step: $step")
                    }
                } catch (e: Throwable) {
                    // A failed step is printed with the first line of its message, and the session
                    // goes on to the next step.
                    println("step '$step' failed: ${e.message?.lineSequence()?.firstOrNull()}")
                }
                settle(50, needText = false)
                report(i + 1, step)
            }
        }
    }

    private fun tap(text: String) {
        // Tries an exact text match, then a case-insensitive substring, then a content
        // description, and taps the first on-screen node of the first matcher that has one.
        for (m in listOf(hasText(text), hasText(text, substring = true, ignoreCase = true), hasContentDescription(text, substring = true, ignoreCase = true))) {
            val all = rule.onAllNodes(m, useUnmergedTree = true)
            val i = all.fetchSemanticsNodes().indexOfFirst { onScreen(it) }
            if (i >= 0) return all[i].performClick().let { rule.waitForIdle() }
        }
        println("no node with text '$text'")
    }

    private fun roots() = runCatching { rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes() }.getOrDefault(emptyList())

    private fun onScreen(n: SemanticsNode) = roots().any { r -> r.boundsInWindow.overlaps(n.boundsInWindow) }

    /**
     * Walks each root level by level, each level being the children of the last, until a level is
     * empty, and keeps the nodes that overlap the root.
     */
    private fun nodes() = roots().flatMap { root ->
        generateSequence(listOf(root)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten().filter { root.boundsInWindow.overlaps(it.boundsInWindow) }.toList()
    }

    private fun texts() = nodes().flatMap { n: SemanticsNode ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }.filter { it.isNotBlank() }.distinct()

    /** Polls until no determinate progress bar (the splash) is shown and the texts stayed the same three times. */
    private fun settle(polls: Int, needText: Boolean) {
        var last: List<String>? = null
        var same = 0
        repeat(polls) {
            // Advancing the clock by 200 ms drives animations; errors from it are ignored so that
            // polling continues.
            runCatching { rule.mainClock.advanceTimeBy(200); rule.waitForIdle() }
            val now = texts()
            val splash = nodes().any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo).let { p -> p != null && p != ProgressBarRangeInfo.Indeterminate } }
            // A poll counts only when its texts equal the previous poll's, are non-empty if
            // needText is set, and no determinate bar such as the splash's shows. Returning at
            // three means four equal reads in a row.
            same = if (now == last && (now.isNotEmpty() || !needText) && !splash) same + 1 else 0
            if (same >= 3) return
            last = now
            // The real sleep lets background work arrive; 100 polls give up after at least 20
            // seconds.
            Thread.sleep(200)
        }
    }

    private fun report(n: Int, step: String) {
        println("== step $n: $step")
        texts().forEach { println("  $it") }
        // Prints the latest toast only when it is new since the last report.
        ShadowToast.getLatestToast()?.takeIf { it !== lastToast }?.let { lastToast = it; println("toast: ${ShadowToast.getTextOfLatestToast()}") }
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // Drains every activity started since the last report; a chooser is unwrapped to its inner
        // intent and marked (chooser) in the output.
        generateSequence { app.nextStartedActivity }.forEach { started ->
            val i = if (started.action == Intent.ACTION_CHOOSER) started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: started else started
            println("started: action=${i.action} data=${i.dataString} text=${i.getStringExtra(Intent.EXTRA_TEXT)}" + if (i !== started) " (chooser)" else "")
        }
        try {
            // Screenshots the last root and saves it as target/screens/step-n.png.
            val bmp = rule.onAllNodes(isRoot()).let { it[it.fetchSemanticsNodes().size - 1] }.captureToImage().asAndroidBitmap()
            val f = File("target/screens/step-$n.png").absoluteFile.apply { parentFile.mkdirs() }
            f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: $f")
        } catch (e: Throwable) {
            println("no screenshot: ${e.message?.lineSequence()?.firstOrNull()}")
        }
    }
}
