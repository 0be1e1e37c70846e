/*
 * Shows the app's main screen: one floating button per bus line, each opening its own line screen,
 * plus a button that hands the incidence page to any app able to view it. onCreate finds the
 * buttons in the layout and attaches a click listener to each. The toolbar becomes the action bar
 * first, so the menu inflated in onCreateOptionsMenu appears in it. onOptionsItemSelected handles
 * the information item and passes anything else to the base class.
 */
package io.github.briralor.busviewerv2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.material.floatingactionbutton.FloatingActionButton

import io.github.briralor.busviewerv2.lineactivities.Line102Activity
import io.github.briralor.busviewerv2.lineactivities.Line110Activity
import io.github.briralor.busviewerv2.lineactivities.Line112Activity
import io.github.briralor.busviewerv2.lineactivities.Line115Activity
import io.github.briralor.busviewerv2.lineactivities.Line1Activity
import io.github.briralor.busviewerv2.lineactivities.Line2Activity
import io.github.briralor.busviewerv2.lineactivities.Line310Activity
import io.github.briralor.busviewerv2.lineactivities.Line320Activity
import io.github.briralor.busviewerv2.lineactivities.Line322Activity
import io.github.briralor.busviewerv2.lineactivities.Line323Activity
import io.github.briralor.busviewerv2.lineactivities.Line324Activity
import io.github.briralor.busviewerv2.lineactivities.Line325Activity
import io.github.briralor.busviewerv2.lineactivities.Line326Activity
import io.github.briralor.busviewerv2.lineactivities.Line329Activity
import io.github.briralor.busviewerv2.lineactivities.Line333Activity
import io.github.briralor.busviewerv2.lineactivities.Line335Activity
import io.github.briralor.busviewerv2.lineactivities.Line344Activity

import org.jetbrains.anko.alert

class MainActivity : AppCompatActivity() {
    /**
     * Every listener is attached here once, when the activity is created; the buttons do nothing
     * until this has run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // This has to happen before the options menu is built, or the items from menu_main have no
        // action bar to appear in.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // findViewById gives a platform type, so an id missing from activity_main is only noticed
        // as a NullPointerException when setOnClickListener is called on that button below.
        val line1Button = findViewById<FloatingActionButton>(R.id.line_1_button)
        val line2Button = findViewById<FloatingActionButton>(R.id.line_2_button)
        val line102Button = findViewById<FloatingActionButton>(R.id.line_102_button)
        val line110Button = findViewById<FloatingActionButton>(R.id.line_110_button)
        val line112Button = findViewById<FloatingActionButton>(R.id.line_112_button)
        val line115Button = findViewById<FloatingActionButton>(R.id.line_115_button)
        val line310Button = findViewById<FloatingActionButton>(R.id.line_310_button)
        val line320Button = findViewById<FloatingActionButton>(R.id.line_320_button)
        val line322Button = findViewById<FloatingActionButton>(R.id.line_322_button)
        val line323Button = findViewById<FloatingActionButton>(R.id.line_323_button)
        val line324Button = findViewById<FloatingActionButton>(R.id.line_324_button)
        val line325Button = findViewById<FloatingActionButton>(R.id.line_325_button)
        val line326Button = findViewById<FloatingActionButton>(R.id.line_326_button)
        val line329Button = findViewById<FloatingActionButton>(R.id.line_329_button)
        val line333Button = findViewById<FloatingActionButton>(R.id.line_333_button)
        val line335Button = findViewById<FloatingActionButton>(R.id.line_335_button)
        val line344Button = findViewById<FloatingActionButton>(R.id.line_344_button)
        val incidencesButton = findViewById<FloatingActionButton>(R.id.incidences)

        // Inside these listener lambdas, this is the activity, so each Intent names an explicit
        // target class and starts the screen for that single line. A new line therefore needs four
        // pieces: an import, a lookup, a listener and a button in the layout.
        line1Button.setOnClickListener {
            val intent = Intent(this, Line1Activity::class.java)
            startActivity(intent)
        }
        line2Button.setOnClickListener {
            val intent = Intent(this, Line2Activity::class.java)
            startActivity(intent)
        }
        line102Button.setOnClickListener {
            val intent = Intent(this, Line102Activity::class.java)
            startActivity(intent)
        }
        line110Button.setOnClickListener {
            val intent = Intent(this, Line110Activity::class.java)
            startActivity(intent)
        }
        line112Button.setOnClickListener {
            val intent = Intent(this, Line112Activity::class.java)
            startActivity(intent)
        }
        line115Button.setOnClickListener {
            val intent = Intent(this, Line115Activity::class.java)
            startActivity(intent)
        }
        line310Button.setOnClickListener {
            val intent = Intent(this, Line310Activity::class.java)
            startActivity(intent)
        }
        line320Button.setOnClickListener {
            val intent = Intent(this, Line320Activity::class.java)
            startActivity(intent)
        }
        line322Button.setOnClickListener {
            val intent = Intent(this, Line322Activity::class.java)
            startActivity(intent)
        }
        line323Button.setOnClickListener {
            val intent = Intent(this, Line323Activity::class.java)
            startActivity(intent)
        }
        line324Button.setOnClickListener {
            val intent = Intent(this, Line324Activity::class.java)
            startActivity(intent)
        }
        line325Button.setOnClickListener {
            val intent = Intent(this, Line325Activity::class.java)
            startActivity(intent)
        }
        line326Button.setOnClickListener {
            val intent = Intent(this, Line326Activity::class.java)
            startActivity(intent)
        }
        line329Button.setOnClickListener {
            val intent = Intent(this, Line329Activity::class.java)
            startActivity(intent)
        }
        line333Button.setOnClickListener {
            val intent = Intent(this, Line333Activity::class.java)
            startActivity(intent)
        }
        line335Button.setOnClickListener {
            val intent = Intent(this, Line335Activity::class.java)
            startActivity(intent)
        }
        line344Button.setOnClickListener {
            val intent = Intent(this, Line344Activity::class.java)
            startActivity(intent)
        }
        // Unlike the line buttons, this uses an implicit ACTION_VIEW intent, so the address in the
        // incidence_url string resource is opened by whichever installed app handles it.
        incidencesButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(getString(R.string.incidence_url))
            }
            // If no installed app can handle the URI, startActivity throws
            // ActivityNotFoundException.
            startActivity(intent)
        }
    }

    /**
     * Returning true is what makes the inflated menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Returning true marks the click as handled; returning the base class result lets the
     * framework process items this activity does not know.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        return when (item.itemId) {
            R.id.action_information -> {
                // alert only builds the dialog, with the information string as its message; show()
                // is what displays it.
                alert(R.string.information).show()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
