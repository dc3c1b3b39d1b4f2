/*
 * Dependency graph for the app: one shared HTTP client, secure key-value vault, storage and API,
 * and a fresh screen model on each request.
 */
package com.tortarix.poefomo.di

import com.liftric.kvault.KVault
import com.tortarix.poefomo.App
import com.tortarix.poefomo.core.data.local.storage.Storage
import com.tortarix.poefomo.core.data.local.storage.StorageImpl
import com.tortarix.poefomo.core.data.remote.PoeApi
import com.tortarix.poefomo.core.data.remote.PoeApiImpl
import com.tortarix.poefomo.feature_home.presentation.screens.home.HomeScreenModel
import com.tortarix.poefomo.feature_messages.presentation.screens.message.MessageScreenModel
import com.tortarix.poefomo.feature_scan.presentation.screens.scan.ScanScreenModel
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

val appModule = module {
    // Installing JSON content negotiation makes request and response bodies convert through
    // kotlinx.serialization.
    single { HttpClient(OkHttp) { install(ContentNegotiation) { json() } } }
    single { KVault(App.instance) }
    single<Storage> { StorageImpl(get()) }
    single<PoeApi> { PoeApiImpl(get(), get()) }
    // factory, not single, so each injection builds a new model; constructor arguments are
    // resolved by type from the singles above.
    factory { HomeScreenModel(get(), get()) }
    factory { MessageScreenModel(get(), get()) }
    factory { ScanScreenModel(get()) }
}

fun initKoin() {
    // startKoin fails if a Koin is already running, so this can run only once unless stopKoin runs
    // in between, as AppRule does after each test.
    startKoin {
        androidContext(App.instance)
        modules(appModule)
    }
}
