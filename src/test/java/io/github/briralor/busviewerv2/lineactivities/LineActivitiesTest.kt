/*
 * Robolectric tests that open every line screen as the launcher does and check its title, toast,
 * images, links and hidden incidences page. The JVM's proxy settings route all HTTP traffic to a
 * MockWebServer, so the dispatcher set by answer() serves Picasso's image loads. lineScreens()
 * collects intents by clicking MainActivity's buttons, open() builds each screen, and views()
 * walks its layout for the parts under test. Image results arrive from Picasso's threads, so they
 * are awaited with waitFor. tearDown must drop Picasso's singleton and clear the proxy before the
 * next test starts.
 */
package io.github.briralor.busviewerv2.lineactivities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoProvider
import io.github.briralor.busviewerv2.MainActivity
import io.github.briralor.busviewerv2.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LineActivitiesTest {
    /**
     * JUnit makes a new test instance for each test method, so every test has its own server and
     * request count.
     */
    private val server = MockWebServer()

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        server.start()
        // The operator's site is out of reach: the JVM's proxy setting sends Picasso's requests here.
        System.setProperty("http.proxyHost", server.hostName)
        System.setProperty("http.proxyPort", server.port.toString())
    }

    @After
    fun tearDown() {
        // Picasso keeps its instance, with its caches, threads and this test's Context, in a static
        // field that outlives the test's app: end it with the test, so the next one builds its own.
        val singleton = Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }
        (singleton.get(null) as Picasso?)?.let { singleton.set(null, null); it.shutdown() }
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        server.shutdown()
    }

    /** The line screens in the launcher's order, each opened with the intent its button sends. */
    private fun lineScreens(): List<Intent> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = main.findViewById<View>(R.id.incidences).parent as ViewGroup
        // The line buttons are taken as the siblings of the incidences button, in the grid's child
        // order. Each click queues one intent, which is read back at once.
        return (0 until grid.childCount).map { grid.getChildAt(it) }.filter { it.id != R.id.incidences }
            .map { it.performClick(); shadowOf(main).nextStartedActivity }
    }

    /**
     * For ...lineactivities.Line102Activity, the first case-sensitive "Line" is the class name's,
     * since the package has a lowercase "line". That leaves "102Activity" and then "102".
     */
    private fun lineOf(intent: Intent) = intent.component!!.className.substringAfter("Line").removeSuffix("Activity")

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): AppCompatActivity {
        val screen = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun views(activity: Activity): List<View> {
        val all = mutableListOf<View>()
        fun walk(view: View) {
            all += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.findViewById(android.R.id.content))
        return all
    }

    private fun images(activity: Activity) =
        views(activity).filterIsInstance<ImageView>().filter { it !is FloatingActionButton }

    /**
     * The cast throws, failing the test, when the view's drawable is null or not a BitmapDrawable.
     */
    private fun bitmapOf(view: ImageView) = (view.drawable as BitmapDrawable).bitmap

    private fun shows(view: ImageView, resId: Int) =
        bitmapOf(view).sameAs(BitmapFactory.decodeResource(view.resources, resId))

    /** Picasso fetches on its own threads and hands results to the main looper in timed batches. */
    private fun waitFor(done: () -> Boolean) {
        // Each of up to 200 rounds lets Picasso's threads run for 20 ms of real time, then
        // advances the paused main looper by 250 ms so that batched deliveries run. The last
        // done() check turns a timeout into a failed assertion.
        repeat(200) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        }
        assertTrue("timed out", done())
    }

    /** Answers every request with a fresh response. */
    private fun answer(response: () -> MockResponse) = server.setDispatcher(object : Dispatcher() {
        override fun dispatch(request: RecordedRequest) = response()
    })

    private fun serveImages() {
        val jpeg = ByteArrayOutputStream()
        // A blank 30 by 20 JPEG: its width of 30 tells a loaded image apart from the launcher
        // icons used as placeholder and error images.
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg)
        answer { MockResponse().setHeader("Content-Type", "image/jpeg").setBody(Buffer().write(jpeg.toByteArray())) }
    }

    @Test
    fun screensOpenWithTitleToastAndTheirImages() {
        serveImages()
        for (intent in lineScreens()) {
            val activity = open(intent)
            val line = lineOf(intent)

            assertEquals("Línea $line", activity.supportActionBar!!.title)
            assertEquals("Cargando...", ShadowToast.getTextOfLatestToast())
            val images = images(activity)
            // Right after setup every image already shows ic_launcher, before any response has
            // been delivered. The line number labels a failing screen.
            assertTrue(line, images.isNotEmpty() && images.all { shows(it, R.mipmap.ic_launcher) })
            waitFor { images.all { bitmapOf(it).width == 30 } }
        }
    }

    @Test
    fun failedRequestShowsTheErrorImage() {
        // Every request gets a 404, so Picasso's load fails and the first image must switch to
        // ic_launcher_round.
        answer { MockResponse().setResponseCode(404) }
        val image = images(open(lineScreens().first())).first()

        waitFor { shows(image, R.mipmap.ic_launcher_round) }
    }

    @Test
    fun imageTapsOpenTheAddressesThatWereLoaded() {
        serveImages()
        var asked = 0
        for (intent in lineScreens()) {
            val activity = open(intent)
            val images = images(activity)
            // The server's count runs across all screens of the test, so asked holds the total up
            // to the previous screen. This screen is done once each of its images has made one
            // request.
            waitFor { server.requestCount == asked + images.size }
            asked = server.requestCount
            // takeRequest returns requests in arrival order, so these are exactly this screen's.
            // Through the proxy each request line carries the absolute URL, which is why path can
            // match the intents' full data strings.
            val requested = images.map { server.takeRequest().path }.toSet()

            val opened = images.map { image ->
                image.performClick()
                val view = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, view.action)
                assertEquals("image/*", view.type)
                view.dataString
            }.toSet()
            assertEquals(requested, opened)
        }
    }

    @Test
    fun informationButtonsOpenTheRoutePage() {
        for (intent in lineScreens()) {
            val activity = open(intent)
            val line = lineOf(intent)
            for (button in views(activity).filterIsInstance<FloatingActionButton>()) {
                button.performClick()

                val page = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, page.action)
                assertEquals("http", page.data!!.scheme)
                assertNull(page.type)
                // A page named by a number is the screen's own line's.
                val number = page.data!!.path!!.filter { it.isDigit() }
                // Digits are pulled from the whole path, so a path such as /a1b2 gives 12. A path
                // with no digits passes.
                assertTrue(page.dataString, number.isEmpty() || number == line)
            }
        }
    }

    private fun webViewOf(activity: Activity) = views(activity).filterIsInstance<WebView>().single()

    /** Plays the end of the page's load, as the WebView's client would hear it. */
    private fun pageFinished(webView: WebView) =
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)

    /** Plays the page's end and answers the option script; returns the notice script's callback. */
    private fun finishPage(webView: WebView): (String) -> Unit {
        val shadow = shadowOf(webView)
        pageFinished(webView)
        shadow.lastEvaluatedJavascriptCallback.onReceiveValue("null")
        // The returned function reads the shadow only when called. By then the activity has
        // evaluated its next script, so the function answers that script and not the option
        // script.
        return { shadow.lastEvaluatedJavascriptCallback.onReceiveValue(it) }
    }

    @Test
    fun incidencesAreReadFromTheHiddenPage() {
        val activity = open(lineScreens().first())
        val webView = webViewOf(activity)
        val text = activity.findViewById<TextView>(R.id.line_1_incidences)

        assertEquals(View.GONE, webView.visibility)
        assertTrue(webView.settings.javaScriptEnabled && webView.settings.domStorageEnabled)
        assertEquals("http://www.avsa.es/Horarios.aspx", shadowOf(webView).lastLoadedUrl)

        // Each step replays a full page end. The value is given JSON-encoded, as
        // evaluateJavascript delivers it, and a null value keeps the loading text.
        finishPage(webView)("null")
        assertEquals("Cargando incidencias...", text.text.toString())
        finishPage(webView)("\"Desvío por obras.\\nParada provisional.\"")
        // The escaped newline disappears, joining the two sentences with nothing between them. The
        // blank value that follows gives the no-incidences text.
        assertEquals("Desvío por obras.Parada provisional.", text.text.toString())
        finishPage(webView)("\" \"")
        assertEquals("No hay incidencias", text.text.toString())
    }

    @Test
    fun eachScreenSelectsItsOwnLineOption() {
        lineScreens().forEachIndexed { index, intent ->
            val webView = webViewOf(open(intent))
            pageFinished(webView)

            // The page lists the lines in the launcher's order, counting from 1.
            val script = shadowOf(webView).lastEvaluatedJavascript
            // For example, the third screen, at index 2, must select .options[3].value.
            assertTrue(intent.component!!.className, script.contains(".options[${index + 1}].value"))
        }
    }
}
