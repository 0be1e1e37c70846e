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
 * This is the activity for line 2.
 */
class Line2Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_line_2)
        title = "Línea 2"

        val laborales2Image: ImageView = findViewById(R.id.laborales2)
        val sabados2Image: ImageView = findViewById(R.id.sabados2)
        // The two map views are separate, each with its own URL and listener. Adding a third map
        // means adding a new view id, a new request and a new handler.
        val mapa2_1Image: ImageView = findViewById(R.id.mapa2_1)
        val mapa2_2Image: ImageView = findViewById(R.id.mapa2_2)
        val informationButton: FloatingActionButton = findViewById(R.id.information2)
        val lineWebView: WebView = findViewById(R.id.line_2_webview)
        val incidencesText: TextView = findViewById(R.id.line_2_incidences)
        val lineOption = getString(R.string.line_2_option)

        // The result of this call, if any, is not used here.
        searchIncidencesInBrowser(lineWebView, incidencesText, lineOption)

        Toast.makeText(this@Line2Activity, "Cargando...", Toast.LENGTH_SHORT).show()

        getPicasso(this).load("http://www.avsa.es/Horarios/2_URBAPORT.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(laborales2Image)

        // This path is already percent-encoded, and the identical string appears again in the
        // sabados2Image handler, so both copies must change together.
        getPicasso(this).load("http://www.avsa.es/Horarios/2_JULIO-%20SABADOS%20URBA%20PORT.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(sabados2Image)

        // The four requests run independently, so a failure shows the error icon only in its own
        // view.
        getPicasso(this).load("http://www.avsa.es/recorridos/R2CORINTO.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(mapa2_1Image)

        getPicasso(this).load("http://www.avsa.es/recorridos/R2PTOSAGUNTO.jpg")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher_round)
            .into(mapa2_2Image)

        laborales2Image.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(
                Uri.parse("http://www.avsa.es/Horarios/2_URBAPORT.jpg"),
                "image/*"
            )
            startActivity(intent)
        }

        sabados2Image.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(
                Uri.parse("http://www.avsa.es/Horarios/2_JULIO-%20SABADOS%20URBA%20PORT.jpg"),
                "image/*"
            )
            startActivity(intent)
        }

        mapa2_1Image.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(
                Uri.parse("http://www.avsa.es/recorridos/R2CORINTO.jpg"),
                "image/*"
            )
            startActivity(intent)
        }

        mapa2_2Image.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(
                Uri.parse("http://www.avsa.es/recorridos/R2PTOSAGUNTO.jpg"),
                "image/*"
            )
            startActivity(intent)
        }

        // This handler sets only the data, so the intent is matched by the URL with no MIME type.
        informationButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("http://www.avsa.es/L2.aspx")
            startActivity(intent)
        }
    }
}
