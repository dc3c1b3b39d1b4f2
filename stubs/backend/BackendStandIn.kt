// Stand-in for the app's backend, which relays chat commands through the desktop tracer to the
// player's game client and is not rebuilt: a small HTTP server on 127.0.0.1 that answers the app's
// requests for the tracer ids it is started with, and records what it was asked.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class BackendStandIn(private val knownTracerIds: Set<String>) {
    /** One pair request as received: the JSON object's fields. */
    data class Pairing(val instanceId: String, val deviceToken: String, val deviceId: String)

    data class ChatCommand(val tracerId: String, val text: String)

    val pairings = CopyOnWriteArrayList<Pairing>()
    val commands = CopyOnWriteArrayList<ChatCommand>()
    val removedDeviceIds = CopyOnWriteArrayList<String>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** What PoeApiImpl's endpoint setting (system property poefomo.endpoint) is to point at. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/api"

    fun start(): BackendStandIn {
        server.createContext("/api/trading/pair") { exchange ->
            val body = readJson(exchange)
            val pairing = Pairing(body.text("InstanceId"), body.text("DeviceToken"), body.text("UniqueDeviceId"))
            if (pairing.instanceId in knownTracerIds) {
                pairings.removeIf { it.instanceId == pairing.instanceId && it.deviceId == pairing.deviceId }
                pairings.add(pairing)
                reply(exchange, 200, "paired")
            } else {
                reply(exchange, 404, "unknown tracer id")
            }
        }
        server.createContext("/api/trading/chatcommand") { exchange ->
            val body = readJson(exchange)
            val command = ChatCommand(body.text("tracerId"), body.text("text"))
            if (pairings.any { it.instanceId == command.tracerId }) {
                commands.add(command)
                println("backend: chat command for ${command.tracerId}: ${command.text}")
                reply(exchange, 200, "sent")
            } else {
                reply(exchange, 404, "tracer id not paired")
            }
        }
        server.createContext("/api/trading/removedeviceid/") { exchange ->
            val deviceId = exchange.requestURI.path.substringAfterLast('/')
            if (pairings.removeIf { it.deviceId == deviceId }) {
                removedDeviceIds.add(deviceId)
                reply(exchange, 200, "removed")
            } else {
                reply(exchange, 404, "device id not paired")
            }
        }
        server.createContext("/api/trading/stats") { exchange ->
            reply(exchange, 200, "pairings=${pairings.size} commands=${commands.size}")
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun readJson(exchange: HttpExchange): JsonObject =
        Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject

    private fun JsonObject.text(key: String): String = get(key)?.jsonPrimitive?.content ?: ""

    private fun reply(exchange: HttpExchange, status: Int, text: String) {
        val bytes = text.toByteArray()
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
