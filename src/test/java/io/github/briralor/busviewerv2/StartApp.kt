/*
 * Renders the launch screen to an image file. After setup() the window has been laid out, so the
 * decor view's measured size fixes the bitmap. The view then draws itself onto a Canvas over that
 * bitmap, and the pixels are saved as a PNG under target.
 */
package io.github.briralor.busviewerv2

import android.graphics.Bitmap
import android.graphics.Canvas
import com.squareup.picasso.PicassoProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: does the host's part and no more. Creates Picasso's provider, which Robolectric never
 * creates from the manifest, starts MainActivity as the launcher would and writes its window to a
 * PNG. Not named as a test, so `mvn test` skips it; `mvn -B test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/main-screen.png").absoluteFile
        // PNG is lossless, so the quality argument 100 has no effect. use closes the stream even
        // if compress throws.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Main screen: $png")
    }
}
