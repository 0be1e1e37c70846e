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

class Line329Activity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_line_329)
        this.title = "Línea 329"

        val lineSchedule: ImageView = this.findViewById(R.id.schedule329)
        val btnInfo: FloatingActionButton = this.findViewById(R.id.information329)
        val lineIncidences: WebView = this.findViewById(R.id.line_329_webview)
        val tviewIncidences: TextView = this.findViewById(R.id.line_329_incidences)

        searchIncidencesInBrowser(lineIncidences,
            tviewIncidences, this.getString(R.string.line_329_option))

        // Shown before the load is even started, so it appears as soon as the screen opens.
        Toast.makeText(this, "Cargando...", Toast.LENGTH_SHORT).show()

        getPicasso(this)
            .load("http://www.avsa.es/Horarios/329_hORARIO.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(lineSchedule)

        // The tap re-requests the image by URL in another app instead of enlarging the copy
        // already shown.
        lineSchedule.setOnClickListener {
            val url = Uri.parse("http://www.avsa.es/Horarios/329_hORARIO.jpg")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(url, "image/*")

            this.startActivity(intent)
        }

        btnInfo.setOnClickListener {
            val url = Uri.parse("http://www.avsa.es/recorridosurbalavall.aspx")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = url
            this.startActivity(intent)
        }
    }
}
