/*
 * Builds a standalone Koin application once, holding the given configuration together with
 * platformModule, and keeps it in a private field that koinApp exposes read-only.
 */
package com.pellalix.kmpnotifier.di

import com.pellalix.kmpnotifier.notification.configuration.NotificationPlatformConfiguration
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module

object LibDependencyInitializer {
    private var _koinApplication: KoinApplication? = null
    val koinApp: KoinApplication?
        get() {
            return _koinApplication
        }

    fun initialize(
        configuration: NotificationPlatformConfiguration
    ) {
        // Check if already initialized
        if (isInitialized()) return

        // Create a module for configuration
        val configModule = module {
            single { configuration }
        }

        // Initialize Koin
        val koinApplication = koinApplication {
            modules(
                configModule + platformModule
            )
        }
        // This runs before the field is set, so isInitialized stays false during the call; if it
        // throws, nothing is stored and a later initialize starts over.
        onLibraryInitialized(koinApplication.koin)
        _koinApplication = koinApplication
    }

    fun isInitialized(): Boolean {
        return _koinApplication != null
    }
}
