/*
 * Signs a user in by writing tokens straight into MMKV, then seeds characters on the local server
 * for that user and for one other account. The characters fragment is hosted in a plain activity,
 * and the test reads the texts shown and checks layouts for overlaps. Each screen a click starts
 * is built from the intent StartFlow recorded, so the preview and naming screens run in order. The
 * second test swaps the delete route for a failing handler and checks how the preview reacts.
 */
package com.fenribex.ai.module.character

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.character.ui.AddCharacterActivity
import com.fenribex.ai.module.character.ui.PreviewCharacterActivity
import com.ws.libs.utils.ClickUtils
import com.luck.picture.lib.service.pictureSelectService
import localserver.Call
import localserver.LocalServer
import localserver.LocalServerRule
import localserver.parts.CharacterPart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The picker's characters tab lists the signed-in user's characters from the server. */
@RunWith(RobolectricTestRunner::class)
class CharacterTabTest {

    /**
     * Local server that supplies accounts, characters and routes; the second test replaces one of
     * its routes.
     */
    @get:Rule
    val server = LocalServerRule()

    /**
     * Login info is stored in the common MMKV store, so clearing it after each test signs the user
     * out.
     */
    @After
    fun loggedOut() = MMKVManager.commonmmkv.clearAll()

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun charactersTabListsTheUsersCharacters() {
        // Tokens are issued, then written into MMKV with the login flag, so the fragment's
        // requests carry this user.
        val accounts = server.accounts()
        val me = accounts.createWithMobile("13800000061").also { accounts.issueTokens(it) }
        MMKVManager.setLoginInfo(LoginInfoData(access_token = me.accessToken, refresh_token = me.refreshToken, uid = me.uid))
        MMKVManager.setLogin(true)
        val characters = server.part(CharacterPart::class.java)
        // onServer keeps the two seeded entries; the last assertion reads the saved name back from
        // one of them.
        val onServer = listOf(characters.add(me, "Captain Ann", "f-ann", 1), characters.add(me, "Baker Bob", "f-bob", 1))
        // A character owned by another account, which the list must not show.
        characters.add(accounts.createWithMobile("13800000062"), "Someone Else", "f-else", 1)

        val fragment = pictureSelectService()!!.getCharacterFragment()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its views exist before the first wait.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertTrue(StartFlow.await {
            StartFlow.visibleTexts(activity.window.decorView).containsAll(listOf("Captain Ann", "Baker Bob"))
        })
        assertTrue("Someone Else" !in StartFlow.visibleTexts(activity.window.decorView))
        // each card's full-view button shows its icon
        assertTrue(activity.findViewById<android.widget.ImageView>(R.id.ivFull).drawable != null)
        // the first card adds a character, named by its words alone; the others show picture, name and button apart
        val cards = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCharacters)
        // Child 0 is the add card; child 1 is treated as Ann's card.
        val add = cards.getChildAt(0)
        assertEquals(listOf(activity.getString(com.fenribex.ai.module.res.R.string.add_character)), StartFlow.visibleTexts(add))
        assertFalse(add.findViewById<View>(R.id.tvName).isShown)
        assertEquals(emptyList<String>(), StartFlow.overlaps(add.findViewById(R.id.ivAdd), add.findViewById(R.id.tvAddTips)))
        val ann = cards.getChildAt(1)
        assertEquals(emptyList<String>(), StartFlow.overlaps(ann.findViewById(R.id.ivCover), ann.findViewById(R.id.tvName), ann.findViewById(R.id.ivFull)))

        // Ann's full view, then Edit: the naming screen shows one save button (the top one is the keyboard's), apart from
        // the name box, which says what goes in it
        ClickUtils.isFastClick(Int.MAX_VALUE)
        ann.findViewById<View>(R.id.ivFull).performClick()
        // The preview is built from the intent the full-view click recorded through StartFlow.
        val preview = Robolectric.buildActivity(PreviewCharacterActivity::class.java, StartFlow.nextStarted()).setup().get()
        ClickUtils.isFastClick(Int.MAX_VALUE)
        preview.findViewById<View>(R.id.btnEdit).performClick()
        // The naming screen is likewise built from the intent started by Edit.
        val naming = Robolectric.buildActivity(AddCharacterActivity::class.java, StartFlow.nextStarted()).setup().get()
        StartFlow.idle()
        assertFalse(naming.findViewById<View>(R.id.btnTopSave).isShown)
        assertEquals("Enter a character name", naming.findViewById<android.widget.EditText>(R.id.etCharacterName).hint.toString())
        assertEquals(emptyList<String>(), StartFlow.overlaps(naming.window.decorView))

        // a new name typed in the box, which takes 20 letters as its counter says and refuses the 21st; Save keeps it
        val box = naming.findViewById<android.widget.EditText>(R.id.etCharacterName)
        StartFlow.touch(box)
        box.text.clear()
        "Baker Bob of the Seven Seas Inn".forEach { box.text.append(it) }
        // 31 characters typed, 20 kept: "Baker Bob of the Sev".
        assertEquals("Baker Bob of the Sev", box.text.toString())
        assertEquals("20/20", naming.findViewById<android.widget.TextView>(R.id.tvCharacterCount).text.toString())
        StartFlow.touch(naming.findViewById(R.id.btnSave))
        // Save closes the screen once the server call returns, so the test waits for finishing.
        assertTrue(StartFlow.await { naming.isFinishing })
        // Picks the seeded entry whose actor_id matches the naming screen's ARG_ID extra and
        // expects it to hold the cut-down name.
        assertEquals("Baker Bob of the Sev", onServer.single { it["actor_id"] == naming.intent.getStringExtra("ARG_ID") }["name"])
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aDeleteTheServerFailsEndsTheLoadingAndSaysSo() {
        val accounts = server.accounts()
        val me = accounts.createWithMobile("13800000063").also { accounts.issueTokens(it) }
        MMKVManager.setLoginInfo(LoginInfoData(access_token = me.accessToken, refresh_token = me.refreshToken, uid = me.uid))
        MMKVManager.setLogin(true)
        server.part(CharacterPart::class.java).add(me, "Captain Ann", "f-ann", 1)
        // Every delete request now gets a 500 reply, so the delete fails on the server side.
        server.server().route("POST", "https://api.service.example/v1/app/asset/actor/delete",
            LocalServer.Handler { throw Call.Reply(500, 500, "down") })
        val fragment = pictureSelectService()!!.getCharacterFragment()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertTrue(StartFlow.await { "Captain Ann" in StartFlow.visibleTexts(activity.window.decorView) })

        // Ann's full view, Delete, and Delete again in the confirmation: the server fails it
        StartFlow.touch(activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCharacters).getChildAt(1).findViewById(R.id.ivFull))
        val preview = Robolectric.buildActivity(PreviewCharacterActivity::class.java, StartFlow.nextStarted()).setup().get()
        StartFlow.touch(preview.findViewById(R.id.ivDelete))
        // Confirms the delete in the dialog that the delete icon opened.
        StartFlow.touch(StartFlow.latestDialog()!!.findViewById(com.fenribex.ai.module.common.R.id.btnYes))
        val failed = preview.getString(com.fenribex.ai.module.res.R.string.delete_failed)
        // The failure is reported through a toast with the delete_failed string.
        assertTrue(StartFlow.await { ShadowToast.getTextOfLatestToast() == failed })
        // After the failure the loading indicator is hidden and the preview stays open.
        assertFalse(preview.isLoadingVisible)
        assertFalse(preview.isFinishing)
    }
}
