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

class Line325Activity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_line_325)
        this.title = "Línea 325"

        val lineSchedule: ImageView = this.findViewById(R.id.laborales325)
        // A second ImageView; it has its own load request and its own click listener, both using
        // the same URL.
        val lineRoute: ImageView = this.findViewById(R.id.recorrido325)
        val btnInfo: FloatingActionButton = this.findViewById(R.id.information325)
        val lineIncidences: WebView = this.findViewById(R.id.line_325_webview)
        val tviewIncidences: TextView = this.findViewById(R.id.line_325_incidences)

        searchIncidencesInBrowser(lineIncidences,
            tviewIncidences, this.getString(R.string.line_325_option))

        Toast.makeText(this, "Cargando...", Toast.LENGTH_SHORT).show()

        getPicasso(this)
            .load("http://www.avsa.es/Horarios/325_AVISO_PLAYA%20CHILCHES.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(lineSchedule)

        // Independent of the request above: either image can fail and fall back to the round icon
        // without affecting the other.
        getPicasso(this)
            .load("http://www.avsa.es/Horarios/325_325_Horario.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(lineRoute)

        lineSchedule.setOnClickListener {
            val url = Uri.parse("http://www.avsa.es/Horarios/325_AVISO_PLAYA%20CHILCHES.jpg")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(url, "image/*")

            this.startActivity(intent)
        }

        // Opens the URL loaded into lineRoute, not the one in lineSchedule. Changing either image
        // means editing both its load and its listener.
        lineRoute.setOnClickListener {
            val url = Uri.parse("http://www.avsa.es/Horarios/325_325_Horario.jpg")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(url, "image/*")

            this.startActivity(intent)
        }

        btnInfo.setOnClickListener {
            val url = Uri.parse("http://www.avsa.es/recorrido325.ASPX")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = url
            this.startActivity(intent)
        }
    }
}
