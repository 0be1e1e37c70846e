package io.github.briralor.busviewerv2

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val buttons = listOf(
        R.id.line_1_button, R.id.line_2_button, R.id.line_102_button, R.id.line_110_button,
        R.id.line_112_button, R.id.line_115_button, R.id.line_310_button, R.id.line_320_button,
        R.id.line_322_button, R.id.line_323_button, R.id.line_324_button, R.id.line_329_button,
        R.id.line_333_button, R.id.line_335_button, R.id.line_344_button, R.id.incidences
    )

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @Test
    fun opensWithToolbarAndButtons() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // A title given to the support action bar shows on the layout's Toolbar.
        activity.supportActionBar!!.title = "Horarios"
        assertEquals("Horarios", toolbar.title)
        for (id in buttons) assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
    }
}
