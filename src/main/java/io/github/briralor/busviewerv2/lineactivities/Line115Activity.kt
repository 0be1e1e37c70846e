package io.github.briralor.busviewerv2.lineactivities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.github.briralor.busviewerv2.R
import io.github.briralor.busviewerv2.lib.getPicasso
import io.github.briralor.busviewerv2.lib.searchIncidencesInBrowser
import android.webkit.WebView

/**
 * This is the activity for line 115.
 */
class Line115Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_line_115)
        title = "Línea 115"

        val lectivos115Image: ImageView = findViewById(R.id.lectivos115)
        val festivos115Image: ImageView = findViewById(R.id.festivos115)
        val informationButton: FloatingActionButton = findViewById(R.id.information115)
        val lineWebView: WebView = findViewById(R.id.line_115_webview)
        val incidencesText: TextView = findViewById(R.id.line_115_incidences)
        // The per-line value passed on to searchIncidencesInBrowser comes from a string resource
        // rather than a literal in this class.
        val lineOption = getString(R.string.line_115_option)

        searchIncidencesInBrowser(lineWebView, incidencesText, lineOption)

        // The toast appears at once and is not tied to either download, so it may vanish before
        // they finish.
        Toast.makeText(this@Line115Activity, "Cargando...", Toast.LENGTH_SHORT).show()

        getPicasso(this).load("http://www.avsa.es/Horarios/115_LECTIVO.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(lectivos115Image)

        // This path is already percent-encoded, and the identical string is repeated in the
        // festivos115Image handler, so both copies must change together.
        getPicasso(this).load("http://www.avsa.es/Horarios/115_SABADOS%20Y%20FESTIVOS.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(festivos115Image)

        lectivos115Image.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(
                Uri.parse("http://www.avsa.es/Horarios/115_LECTIVO.jpg"),
                "image/*"
            )
            startActivity(intent)
        }

        // Each view has its own listener, so a tap on one image never opens the other image's URL.
        festivos115Image.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(
                Uri.parse("http://www.avsa.es/Horarios/115_SABADOS%20Y%20FESTIVOS.jpg"),
                "image/*"
            )
            startActivity(intent)
        }

        // The route page is opened exactly as written, with no MIME type set.
        informationButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("http://www.avsa.es/recorrido115.aspx")
            startActivity(intent)
        }
    }
}
