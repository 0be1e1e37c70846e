package io.github.briralor.busviewerv2.lineactivities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.floatingactionbutton.FloatingActionButton

import io.github.briralor.busviewerv2.R
import io.github.briralor.busviewerv2.lib.getPicasso
import io.github.briralor.busviewerv2.lib.searchIncidencesInBrowser

class Line323Activity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_line_323)
        this.title = "Línea 323"

        val lineSchedule: ImageView = this.findViewById(R.id.laborales323)
        val btnInfo: FloatingActionButton = this.findViewById(R.id.information323)
        val lineIncidences: WebView = this.findViewById(R.id.line_323_webview)
        val tviewIncidences: TextView = this.findViewById(R.id.line_323_incidences)

        searchIncidencesInBrowser(lineIncidences,
            tviewIncidences, this.getString(R.string.line_323_option))

        Toast.makeText(this, "Cargando...", Toast.LENGTH_SHORT).show()

        // The placeholder and error drawables keep the ImageView from being empty while the
        // request runs or if it fails.
        getPicasso(this)
            .load("http://www.avsa.es/Horarios/323_Horario-Invierno-2017.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(lineSchedule)

        lineSchedule.setOnClickListener {
            // Must equal the URL loaded above so that the tap opens the image the user sees.
            val url = Uri.parse("http://www.avsa.es/Horarios/323_Horario-Invierno-2017.jpg")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(url, "image/*")

            this.startActivity(intent)
        }

        btnInfo.setOnClickListener {
            val url = Uri.parse("http://www.avsa.es/recorrido323.aspx")
            val intent = Intent(Intent.ACTION_VIEW)
            // Only data is set, with no type, so any app that views this http URL can handle it.
            intent.data = url
            this.startActivity(intent)
        }
    }

}
