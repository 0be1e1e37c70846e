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
 * Activity for displaying information for line 1.
 */
class Line1Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_line_1)
        title = "Línea 1"

        // These lookups rely on the ids existing in activity_line_1. A missing id would fail when
        // the value is assigned to its non-null type.
        val horario1Image: ImageView = findViewById(R.id.horario1)
        val mapa1Image: ImageView = findViewById(R.id.mapa1)
        val informationButton: FloatingActionButton = findViewById(R.id.information1)
        val lineWebView: WebView = findViewById(R.id.line_1_webview)
        val incidencesText: TextView = findViewById(R.id.line_1_incidences)
        val lineOption = getString(R.string.line_1_option)

        searchIncidencesInBrowser(lineWebView, incidencesText, lineOption)

        Toast.makeText(this@Line1Activity, "Cargando...", Toast.LENGTH_SHORT).show()

        // The same placeholder and error icons are used for every image, so when downloads fail
        // the two views look alike.
        getPicasso(this).load("http://www.avsa.es/Horarios/1_URBASAGUNT.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(horario1Image)

        getPicasso(this).load("http://www.avsa.es/planos/R1.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(mapa1Image)

        horario1Image.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(
                Uri.parse("http://www.avsa.es/Horarios/1_URBASAGUNT.jpg"),
                "image/*"
            )
            startActivity(intent)
        }

        mapa1Image.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            // Passing data and type in one call keeps both, whereas separate setData and setType
            // calls would each clear the other.
            intent.setDataAndType(Uri.parse("http://www.avsa.es/planos/R1.jpg"), "image/*")
            startActivity(intent)
        }

        informationButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("http://www.avsa.es/recorrido1.aspx")
            startActivity(intent)
        }

    }
}
