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

class Line320Activity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_line_320)
        this.title = "Línea 320"

        // These lookups only work after setContentView above; before it they find no view, and
        // these non-null declarations would fail.
        val lineSchedule: ImageView = this.findViewById(R.id.laborales320)
        val btnInfo: FloatingActionButton = this.findViewById(R.id.information320)
        val lineIncidences: WebView = this.findViewById(R.id.line_320_webview)
        val tviewIncidences: TextView = this.findViewById(R.id.line_320_incidences)

        searchIncidencesInBrowser(lineIncidences,
            tviewIncidences, this.getString(R.string.line_320_option))

        Toast.makeText(this, "Cargando...", Toast.LENGTH_SHORT).show()

        // The image loads asynchronously: the launcher icon shows meanwhile and the round icon
        // replaces it on failure. Keep this URL in step with the one in the click listener below.
        getPicasso(this)
            .load("http://www.avsa.es/Horarios/320_L320%20Vall-Valencia.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(lineSchedule)

        lineSchedule.setOnClickListener {
            val url = Uri.parse("http://www.avsa.es/Horarios/320_L320%20Vall-Valencia.jpg")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(url, "image/*")

            this.startActivity(intent)
        }

        btnInfo.setOnClickListener {
            val url = Uri.parse("http://www.avsa.es/recorrido320.aspx")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = url
            this.startActivity(intent)
        }
    }

}
