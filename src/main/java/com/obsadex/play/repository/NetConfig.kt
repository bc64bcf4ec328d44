package com.obsadex.play.repository

/** Where the music server is; the start command and tests point it at the server they start. */
object NetConfig {
    var baseUrl: String = "http://localhost:8080/"
}
