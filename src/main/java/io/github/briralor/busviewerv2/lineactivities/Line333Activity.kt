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

class Line333Activity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_line_333)
        this.title = "Línea 333"

        val lineSchedule: ImageView = this.findViewById(R.id.laborales333)
        val btnInfo: FloatingActionButton = this.findViewById(R.id.information333)
        val lineIncidences: WebView = this.findViewById(R.id.line_333_webview)
        val tviewIncidences: TextView = this.findViewById(R.id.line_333_incidences)

        searchIncidencesInBrowser(lineIncidences,
            tviewIncidences, this.getString(R.string.line_333_option))

        Toast.makeText(this, "Cargando...", Toast.LENGTH_SHORT).show()

        // %20 in this URL encodes spaces. The string is passed as is, so the listener's copy must
        // stay encoded identically.
        getPicasso(this)
            .load("http://www.avsa.es/Horarios/333_L333%20MARZO%202017.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(lineSchedule)

        lineSchedule.setOnClickListener {
            val url = Uri.parse("http://www.avsa.es/Horarios/333_L333%20MARZO%202017.jpg")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(url, "image/*")

            this.startActivity(intent)
        }

        btnInfo.setOnClickListener {
            // Uri.parse keeps the percent escapes as given, so the browser receives the encoded
            // path.
            val url = Uri.parse("http://www.avsa.es/pu%C3%A7ol/recorrido.aspx")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = url
            this.startActivity(intent)
        }
    }
}
