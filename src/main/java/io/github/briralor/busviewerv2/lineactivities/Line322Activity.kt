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

class Line322Activity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_line_322)
        this.title = "Línea 322"

        val lineSchedule: ImageView = this.findViewById(R.id.laborales322)
        val btnInfo: FloatingActionButton = this.findViewById(R.id.information322)
        val lineIncidences: WebView = this.findViewById(R.id.line_322_webview)
        val tviewIncidences: TextView = this.findViewById(R.id.line_322_incidences)

        searchIncidencesInBrowser(lineIncidences,
            tviewIncidences, this.getString(R.string.line_322_option))

        // Shown immediately; it does not track when the image load completes.
        Toast.makeText(this, "Cargando...", Toast.LENGTH_SHORT).show()

        getPicasso(this)
            .load("http://www.avsa.es/Horarios/322_322_Horario-322-Martes-y-Viernes.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(lineSchedule)

        lineSchedule.setOnClickListener {
            val url = Uri.parse(
                    "http://www.avsa.es/Horarios/322_322_Horario-322-Martes-y-Viernes.jpg")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(url, "image/*")

            this.startActivity(intent)
        }

        btnInfo.setOnClickListener {
            val url = Uri.parse("http://www.avsa.es/recorrido322.aspx")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = url
            this.startActivity(intent)
        }
    }
}
