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

class Line324Activity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_line_324)
        this.title = "Línea 324"

        // All four lookups depend on the layout set just above and on these ids existing in it.
        val lineSchedule: ImageView = this.findViewById(R.id.laborales324)
        val btnInfo: FloatingActionButton = this.findViewById(R.id.information324)
        val lineIncidences: WebView = this.findViewById(R.id.line_324_webview)
        val tviewIncidences: TextView = this.findViewById(R.id.line_324_incidences)

        searchIncidencesInBrowser(lineIncidences,
            tviewIncidences, this.getString(R.string.line_324_option))

        Toast.makeText(this, "Cargando...", Toast.LENGTH_SHORT).show()

        // The placeholder appears at once and is swapped for the image or, if the load fails, for
        // the round icon.
        getPicasso(this)
            .load("http://www.avsa.es/Horarios/324_xCH--L324-Vall-CastelloOct19.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(lineSchedule)

        lineSchedule.setOnClickListener {
            val url = Uri.parse("http://www.avsa.es/Horarios/324_xCH--L324-Vall-CastelloOct19.jpg")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(url, "image/*")

            this.startActivity(intent)
        }

        btnInfo.setOnClickListener {
            val url = Uri.parse("http://www.avsa.es/recorrido324.aspx")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = url
            this.startActivity(intent)
        }
    }

}
