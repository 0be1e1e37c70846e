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
 * This is the activity for line 110.
 */
class Line110Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_line_110)
        title = "Línea 110"

        val lectivos110Image: ImageView = findViewById(R.id.lectivos110)
        val lineWebView: WebView = findViewById(R.id.line_110_webview)
        val incidencesText: TextView = findViewById(R.id.line_110_incidences)
        val lineOption = getString(R.string.line_110_option)

        searchIncidencesInBrowser(lineWebView, incidencesText, lineOption)

        Toast.makeText(this@Line110Activity, "Cargando...", Toast.LENGTH_SHORT).show()

        // The path is already percent-encoded and is passed unchanged to both Picasso and
        // Uri.parse, so it must not be encoded again.
        getPicasso(this).load("http://www.avsa.es/Horarios/110_L%C3%ADnea%20110.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(lectivos110Image)

        lectivos110Image.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(
                Uri.parse("http://www.avsa.es/Horarios/110_L%C3%ADnea%20110.jpg"),
                "image/*"
            )
            startActivity(intent)
        }
    }
}
