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
 * Activity for displaying information for line 102.
 */
class Line102Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come before the findViewById calls. Each id must exist in this
        // layout, since the lookups are stored in non-null types.
        setContentView(R.layout.activity_line_102)
        title = "Línea 102"

        val laborales102Image: ImageView = findViewById(R.id.laborales102)
        val sabados102Image: ImageView = findViewById(R.id.sabados102)
        val mapa102Image: ImageView = findViewById(R.id.mapa102)
        val informationButton: FloatingActionButton = findViewById(R.id.information102)
        val lineWebView: WebView = findViewById(R.id.line_102_webview)
        val incidencesText: TextView = findViewById(R.id.line_102_incidences)
        val lineOption = getString(R.string.line_102_option)

        searchIncidencesInBrowser(lineWebView, incidencesText, lineOption)

        Toast.makeText(this@Line102Activity, "Cargando...", Toast.LENGTH_SHORT).show()

        // Picasso shows the launcher icon while the download runs and swaps in the round icon if
        // it fails, so a bad URL shows up as that icon.
        getPicasso(this).load("http://www.avsa.es/Horarios/102_LABORABLE.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(laborales102Image)

        getPicasso(this).load("http://www.avsa.es/Horarios/102_102SABADOSFESTIVOS.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(sabados102Image)

        getPicasso(this).load("http://www.avsa.es/planos/R102.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(mapa102Image)

        // The URL must stay identical to the one loaded for this view. setDataAndType sets both
        // fields at once because setting them separately makes the second call clear the first.
        laborales102Image.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(
                Uri.parse("http://www.avsa.es/Horarios/102_LABORABLE.jpg"),
                "image/*"
            )
            startActivity(intent)
        }

        sabados102Image.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(
                Uri.parse("http://www.avsa.es/Horarios/102_102SABADOSFESTIVOS.jpg"),
                "image/*"
            )
            startActivity(intent)
        }

        mapa102Image.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse("http://www.avsa.es/planos/R102.jpg"), "image/*")
            startActivity(intent)
        }

        // Only data is set here, with no MIME type, so the intent is resolved from the http URL
        // alone.
        informationButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("http://www.avsa.es/recorrido102.ASPX")
            startActivity(intent)
        }

    }
}
