/*
 * JUnit rule wrapping each app test. An outer statement installs resources, re-arms koin-compose,
 * sets the device id and starts the backend; the compose rule sits inside it, and the test body
 * runs innermost. Teardown runs in reverse: launched activities close and the message flag resets
 * first, then the backend stops and global singletons are cleared. Helpers let tests launch
 * MainActivity, pair, seed messages, and click or wait by visible text.
 */
package com.tortarix.poefomo

import android.provider.Settings
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import backend.BackendStandIn
import cafe.adriel.voyager.core.model.ScreenModelStore
import com.pellalix.kmpnotifier.di.LibDependencyInitializer
import com.pellalix.kmpnotifier.notification.NotifierManager
import com.tortarix.poefomo.core.data.local.model.Message
import com.tortarix.poefomo.core.data.local.storage.Storage
import com.tortarix.poefomo.core.data.remote.PoeApi
import com.tortarix.poefomo.core.util.ApiResponse
import com.tortarix.poefomo.feature_home.presentation.screens.home.HomeScreen
import com.tortarix.poefomo.feature_messages.presentation.screens.message.MessageScreen
import com.tortarix.poefomo.feature_messages.presentation.screens.message.MessageState
import com.tortarix.poefomo.feature_scan.presentation.screens.scan.ScanScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform

/**
 * Written as ANDROID_ID for each test, so getDeviceId returns it.
 */
const val DEVICE_ID = "device-1"

/**
 * Builds a whisper in the game's log format; pass stash = "" for a whisper with no stash place.
 */
fun whisper(name: String = "Bob", item: String = "Iron Ring", stash: String = " (stash tab \"Sale\"; position: left 3, top 5)") =
    "@From $name: Hi, I would like to buy your $item listed for 5 chaos in Standard$stash"

/**
 * Runs a test on the app as Android starts it, with the backend stand-in on 127.0.0.1. Afterwards
 * it resets what outlives Robolectric's Application in the shared sandbox (Koin's global context
 * and koin-compose's cached defaults, Voyager's screen models, the notifier's first configuration and listeners, AppKt's
 * listener flag), so that every test passes alone and in any order.
 */
class AppRule : TestRule {
    /**
     * An empty rule launches no activity itself; launch() starts MainActivity, so a test can seed
     * storage first.
     */
    val compose: ComposeTestRule = createEmptyComposeRule()
    lateinit var backend: BackendStandIn

    /**
     * Resolved from the current Koin on every access, so these never hold an instance from an
     * earlier test's stopped Koin.
     */
    val storage: Storage get() = KoinPlatform.getKoin().get()
    val api: PoeApi get() = KoinPlatform.getKoin().get()

    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    override fun apply(base: Statement, description: Description): Statement =
        RuleChain.outerRule { inner, _ ->
            object : Statement() {
                override fun evaluate() {
                    installResourcesProvider()
                    // Runs before any activity composes, so koin-compose's locals read this test's
                    // Koin.
                    resetKoinComposeDefaults()
                    Settings.Secure.putString(App.instance.contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
                    backend = startBackend(TRACER_ID)
                    try {
                        inner.evaluate()
                    } finally {
                        backend.stop()
                        // Disposes the screen models Voyager keeps for each screen object, since
                        // those objects outlive the test.
                        listOf(HomeScreen, MessageScreen, ScanScreen).forEach(ScreenModelStore::onDispose)
                        stopKoin()
                        // Clears the notifier library's cached Koin application so its next setup
                        // starts fresh.
                        staticField(LibDependencyInitializer::class.java, "_koinApplication").set(null, null)
                        NotifierManager.listeners.clear()
                        staticField(Class.forName("com.tortarix.poefomo.AppKt"), "notifierListenerAdded").set(null, false)
                    }
                }
            }
        }.around(compose).apply(object : Statement() {
            override fun evaluate() {
                try {
                    base.evaluate()
                } finally {
                    scenarios.forEach { it.close() }
                    MessageState.hasNewMessages = false
                }
            }
        }, description)

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also {
        scenarios += it
        compose.waitForIdle()
    }

    /**
     * Pairs TRACER_ID directly through the API and asserts that the call returned Success(true).
     */
    fun pair() = assertEquals(ApiResponse.Success(true), runBlocking { api.attemptPairing(TRACER_ID, null) })

    fun saveMessages(vararg messages: Message) = storage.save("messages", messages.toList())

    /**
     * Fails after 10 seconds if no node with the text appears.
     */
    fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    fun click(text: String) {
        waitForText(text)
        // onNodeWithText needs exactly one match, so clicking text shown twice fails;
        // MessageJobsTest picks from onAllNodesWithText for repeated Reply buttons.
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    private fun staticField(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }

    /** koin-compose keeps the first Koin as its locals' default for the sandbox's life: re-arm them. */
    private fun resetKoinComposeDefaults() {
        // A LazyValueHolder computes its default from the lambda on first read, after this test's
        // Koin has started, rather than keeping the first test's instance.
        val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        val lazyHolder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        holder.set(LocalKoinApplication, lazyHolder.newInstance({ KoinPlatform.getKoin() }))
        holder.set(LocalKoinScope, lazyHolder.newInstance({ KoinPlatform.getKoin().scopeRegistry.rootScope }))
    }
}
