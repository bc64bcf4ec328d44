/*
 * Loads the page named by the "url" extra into a WebView and keeps the title bar in step with it.
 * The chrome client copies each page title into tv_web_title, and the back text closes the screen.
 * start writes the URL under the same extra key that onCreate reads.
 */
package com.obsadex.play.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cszs.freemusicasyoulike.R

/** Shows the page at the "url" extra (agreements, extra-info links). */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<View>(R.id.tv_back).setOnClickListener { finish() }
        findViewById<WebView>(R.id.web_view).apply {
            // With a WebViewClient set, links are loaded inside this WebView rather than handed to
            // another app.
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, title: String?) {
                    // A null title leaves the title view empty.
                    findViewById<TextView>(R.id.tv_web_title).text = title
                }
            }
            loadUrl(intent.getStringExtra("url").orEmpty())
        }
    }

    companion object {
        fun start(context: Context, url: String) =
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", url))
    }
}
