/*
 * Shows the 310 line with one remote timetable image and an incidences area filled by
 * searchIncidencesInBrowser. Tapping the image opens its URL in an external image viewer. This
 * screen has no information button.
 */
package io.github.briralor.busviewerv2.lineactivities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import io.github.briralor.busviewerv2.R
import io.github.briralor.busviewerv2.lib.getPicasso
import io.github.briralor.busviewerv2.lib.searchIncidencesInBrowser
import android.webkit.WebView

/**
 * This is the activity for the 310 route.
 */
class Line310Activity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_line_310)
        title = "Línea 310"

        val lectivos310Image: ImageView = findViewById(R.id.lectivos310)
        val lineWebView: WebView = findViewById(R.id.line_310_webview)
        val incidencesText: TextView = findViewById(R.id.line_310_incidences)
        val lineOption = getString(R.string.line_310_option)

        searchIncidencesInBrowser(lineWebView, incidencesText, lineOption)
        // The toast comes right after the incidences call returns and does not wait for the image.
        Toast.makeText(this@Line310Activity, "Cargando...", Toast.LENGTH_SHORT).show()

        // The placeholder shows while loading, and the round icon marks a failed download.
        getPicasso(this).load("http://www.avsa.es/Horarios/310_R3102.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(lectivos310Image)

        // The viewer URL duplicates the one loaded above, so if the picture changes, both must be
        // updated.
        lectivos310Image.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(
                Uri.parse("http://www.avsa.es/Horarios/310_R3102.jpg"),
                "image/*"
            )
            startActivity(intent)
        }
    }
}
