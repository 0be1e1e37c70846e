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

class Line335Activity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_line_335)

        title = "Línea 335"

        val laboralImageView = findViewById<ImageView>(R.id.laborales335)
        val recorridoImageView = findViewById<ImageView>(R.id.recorrido335)
        val floatingActionButton = findViewById<FloatingActionButton>(R.id.information335)
        val webView = findViewById<WebView>(R.id.line_335_webview)
        val incidencesTextView = findViewById<TextView>(R.id.line_335_incidences)
        val lineOption = getString(R.string.line_335_option)

        searchIncidencesInBrowser(webView, incidencesTextView, lineOption)

        Toast.makeText(this, "Cargando...", Toast.LENGTH_SHORT).show()

        // The launcher icon shows while the image downloads, and the round launcher icon replaces
        // it if the download fails.
        getPicasso(this).load("http://www.avsa.es/Horarios/335_bus%20nit.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(laboralImageView)

        getPicasso(this).load("http://www.avsa.es/Recorridos/R335.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(recorridoImageView)

        laboralImageView.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse("http://www.avsa.es/Horarios/335_bus%20nit.jpg"), "image/*")
            startActivity(intent)
        }

        recorridoImageView.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse("http://www.avsa.es/Recorridos/R335.jpg"), "image/*")
            startActivity(intent)
        }

        floatingActionButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            // No MIME type is set here, so any app that handles web links can open this page.
            intent.data = Uri.parse("http://www.avsa.es/L335.ASPX")
            startActivity(intent)
        }

    }
}
