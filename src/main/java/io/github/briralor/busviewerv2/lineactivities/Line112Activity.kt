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
 * This is the activity for line 112.
 */
class Line112Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_line_112)
        title = "Línea 112"

        val springImage: ImageView = findViewById(R.id.spring112)
        val informationButton: FloatingActionButton = findViewById(R.id.information112)
        val lineWebView: WebView = findViewById(R.id.line_112_webview)
        val incidencesText: TextView = findViewById(R.id.line_112_incidences)
        val lineOption = getString(R.string.line_112_option)

        searchIncidencesInBrowser(lineWebView, incidencesText, lineOption)

        Toast.makeText(this@Line112Activity, "Cargando...", Toast.LENGTH_SHORT).show()

        // Loading is asynchronous, and the placeholder stays visible until the download finishes
        // or the error icon replaces it.
        getPicasso(this).load("http://www.avsa.es/Horarios/112_INVIERNO%2019-20.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(springImage)

        // Keep this URL in step with the one loaded above, so the viewer opens the picture that is
        // shown.
        springImage.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(
                Uri.parse("http://www.avsa.es/Horarios/112_INVIERNO%2019-20.jpg"),
                "image/*"
            )
            startActivity(intent)
        }

        // Only data is set here, with no type, so the system resolves the intent from the http URL
        // alone.
        informationButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("http://www.avsa.es/recorrido112.ASPX")
            startActivity(intent)
        }
    }
}
