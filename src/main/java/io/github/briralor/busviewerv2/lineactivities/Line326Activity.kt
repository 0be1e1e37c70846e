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

class Line326Activity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_line_326)
        this.title = "Línea 326"

        val lineSchedule: ImageView = this.findViewById(R.id.laborales326)
        val btnInfo: FloatingActionButton = this.findViewById(R.id.information326)
        val lineIncidences: WebView = this.findViewById(R.id.line_326_webview)
        val tviewIncidences: TextView = this.findViewById(R.id.line_326_incidences)

        searchIncidencesInBrowser(lineIncidences,
            tviewIncidences, this.getString(R.string.line_326_option))

        Toast.makeText(this, "Cargando...", Toast.LENGTH_SHORT).show()

        // The request is bound to lineSchedule; if it fails, the round launcher icon stays in
        // place of the schedule.
        getPicasso(this)
            .load("http://www.avsa.es/Horarios/326_Horario.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(lineSchedule)

        lineSchedule.setOnClickListener {
            val url = Uri.parse("http://www.avsa.es/Horarios/326_Horario.jpg")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(url, "image/*")

            this.startActivity(intent)
        }

        btnInfo.setOnClickListener {
            // Only data is set, so the system resolves the intent from the http scheme alone.
            val url = Uri.parse("http://www.avsa.es/linea326.aspx")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = url
            this.startActivity(intent)
        }
    }
}
