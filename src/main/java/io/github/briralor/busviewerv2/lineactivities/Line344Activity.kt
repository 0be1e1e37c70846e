package io.github.briralor.busviewerv2.lineactivities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.github.briralor.busviewerv2.R
import io.github.briralor.busviewerv2.lib.getPicasso
import io.github.briralor.busviewerv2.lib.searchIncidencesInBrowser

class Line344Activity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_line_344)
        title = "Línea 344"

        val laboralImageView = findViewById<ImageView>(R.id.laborales344)
        val floatingActionButton = findViewById<FloatingActionButton>(R.id.information344)
        val webView = findViewById<WebView>(R.id.line_344_webview)
        val incidencesTextView = findViewById<TextView>(R.id.line_344_incidences)
        val lineOption = getString(R.string.line_344_option)

        searchIncidencesInBrowser(webView, incidencesTextView, lineOption)

        Toast.makeText(this, "Cargando...", Toast.LENGTH_SHORT).show()

        // The launcher icon stays until the download finishes, and the round launcher icon is
        // shown if it fails. The click listener below reuses this exact URL, so the two must stay
        // in sync.
        getPicasso(this).load("http://www.avsa.es/Horarios/344_344_HORARIO_344.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(laboralImageView)

        laboralImageView.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(
                Uri.parse("http://www.avsa.es/Horarios/344_344_HORARIO_344.jpg"),
                "image/*"
            )
            startActivity(intent)
        }

        floatingActionButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            // Only the data URI is set, with no MIME type, so any app that handles web links can
            // open the route page.
            intent.data = Uri.parse("http://www.avsa.es/recorrido344.ASPX")
            startActivity(intent)
        }
    }
}
