package com.tortarix.poefomo

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import backend.BackendStandIn
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: App and MainActivity as Android starts them, under Robolectric, with
 * the backend stand-in on 127.0.0.1. Prints what the first screen shows and saves a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private lateinit var backend: BackendStandIn

    @get:Rule(order = 0)
    val host = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                installResourcesProvider()
                backend = startBackend(System.getProperty("tracerId", TRACER_ID))
                try {
                    base.evaluate()
                } finally {
                    backend.stop()
                }
            }
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        println("backend stand-in: ${backend.baseUrl}")
        println("screen shows:")
        screenTexts(compose).forEach { println("  $it") }
        println("screenshot: ${saveScreenshot("start").absolutePath}")
    }
}
