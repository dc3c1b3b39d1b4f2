package com.tortarix.poefomo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import backend.BackendStandIn
import org.jetbrains.compose.resources.AndroidContextProvider
import org.robolectric.Robolectric
import java.io.File

/** The tracer id the backend stand-in knows unless told another. */
const val TRACER_ID = "6f1c2a4e-8b3d-4e5f-9a7b-1c2d3e4f5a6b"

/**
 * What Android's host does before the app starts that Robolectric's runner leaves out, and what a
 * run reads off the screen: shared by the start command and the tests.
 */
fun installResourcesProvider() {
    Robolectric.setupContentProvider(
        AndroidContextProvider::class.java,
        "com.tortarix.poefomo.resources.AndroidContextProvider"
    )
}

/** Starts the backend stand-in on 127.0.0.1 and points the app's endpoint setting at it. */
fun startBackend(vararg tracerIds: String): BackendStandIn =
    BackendStandIn(tracerIds.toSet()).start().also { System.setProperty("poefomo.endpoint", it.baseUrl) }

/** Every text and content description on the screen, in layout order. */
fun screenTexts(compose: ComposeTestRule): List<String> {
    compose.waitForIdle()
    val texts = compose.onAllNodes(SemanticsMatcher("text") { true }, useUnmergedTree = true)
        .fetchSemanticsNodes()
    return texts.flatMap { node ->
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
            node.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }
    }
}

/** Draws every window (the activity and any sheet or dialog) onto one PNG under target/screenshots. */
fun saveScreenshot(name: String): File {
    val windows = WindowManagerGlobal.getInstance()
    val views = windows.viewRootNames.mapNotNull { windows.getRootView(it) }
    val bitmap = Bitmap.createBitmap(views.first().width, views.first().height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    for (view in views) {
        val location = IntArray(2).also { view.getLocationOnScreen(it) }
        canvas.save()
        canvas.translate(location[0].toFloat(), location[1].toFloat())
        view.draw(canvas)
        canvas.restore()
    }
    val file = File("target/screenshots/$name.png").apply { parentFile.mkdirs() }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}
