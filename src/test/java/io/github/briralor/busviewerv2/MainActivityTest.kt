/*
 * Robolectric tests of the launcher screen. Each test builds a fresh MainActivity with start(),
 * clicks a view or invokes a menu item, and reads the result back from Robolectric's shadows:
 * either the next intent the activity started or the latest alert dialog shown. Two tests share
 * the lineButtons table. One checks that every listed button is visible and the other that each
 * opens its own screen, so a new line button is covered only once it is added there.
 */
package io.github.briralor.busviewerv2

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.squareup.picasso.PicassoProvider
import io.github.briralor.busviewerv2.lineactivities.Line1Activity
import io.github.briralor.busviewerv2.lineactivities.Line102Activity
import io.github.briralor.busviewerv2.lineactivities.Line110Activity
import io.github.briralor.busviewerv2.lineactivities.Line112Activity
import io.github.briralor.busviewerv2.lineactivities.Line115Activity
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * mapOf keeps insertion order, so the clicks in eachLineButtonStartsItsLine follow this
     * listing. Targets are compared by class name, not by instance.
     */
    private val lineButtons = mapOf(
        R.id.line_1_button to Line1Activity::class.java,
        R.id.line_2_button to Line2Activity::class.java,
        R.id.line_102_button to Line102Activity::class.java,
        R.id.line_110_button to Line110Activity::class.java,
        R.id.line_112_button to Line112Activity::class.java,
        R.id.line_115_button to Line115Activity::class.java,
        R.id.line_310_button to Line310Activity::class.java,
        R.id.line_320_button to Line320Activity::class.java,
        R.id.line_322_button to Line322Activity::class.java,
        R.id.line_323_button to Line323Activity::class.java,
        R.id.line_324_button to Line324Activity::class.java,
        R.id.line_325_button to Line325Activity::class.java,
        R.id.line_326_button to Line326Activity::class.java,
        R.id.line_329_button to Line329Activity::class.java,
        R.id.line_333_button to Line333Activity::class.java,
        R.id.line_335_button to Line335Activity::class.java,
        R.id.line_344_button to Line344Activity::class.java
    )

    /**
     * The provider is registered before the activity is built, so Picasso already has its Context
     * when the activity first asks for it. setup() takes the activity through create, start and
     * resume, so its views and menu exist on return.
     */
    private fun start(): MainActivity {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun opensWithToolbarAndButtons() {
        val activity = start()

        // A title given to the support action bar shows on the layout's Toolbar.
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // The test sets the title itself, so a pass shows that the Toolbar is installed as the
        // support action bar. The !! fails with a NullPointerException if the activity installed
        // none.
        activity.supportActionBar!!.title = "Horarios"
        assertEquals("Horarios", toolbar.title)
        // Adding the id to the key set gives a new set: the 17 line buttons plus the incidences
        // button.
        for (id in lineButtons.keys + R.id.incidences) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
        }
    }

    @Test
    fun eachLineButtonStartsItsLine() {
        val activity = start()

        for ((id, screen) in lineButtons) {
            activity.findViewById<View>(id).performClick()
            // nextStartedActivity removes the oldest queued intent, so each click's intent is read
            // before the next click. component is null for an implicit intent, which makes the !!
            // fail.
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun incidencesButtonViewsTheIncidencesPage() {
        val activity = start()

        activity.findViewById<View>(R.id.incidences).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Uri equality compares the full string form, so the intent must carry exactly the
        // resource's address.
        assertEquals(Uri.parse(activity.getString(R.string.incidence_url)), intent.data)
    }

    @Test
    fun informationItemShowsTheInformationDialog() {
        val activity = start()

        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // performIdentifierAction returns false when the Toolbar's menu has no item with this id,
        // so this also checks that the menu was inflated onto the Toolbar.
        assertTrue(toolbar.menu.performIdentifierAction(R.id.action_information, 0))

        // The cast throws if no platform AlertDialog has been shown, which fails the test.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.information), shadowOf(dialog).message)
    }
}
