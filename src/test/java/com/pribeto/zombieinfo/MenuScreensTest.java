/*
 * Tests navigation through the start screen, about, the main menu, the top bar and the manual
 * menus. Each test checks the activity a tap requests and the event lines that flurryEvents reads
 * from the log. storedNetwork reads the network from the preferences singleton, which AppTestBase
 * resets before each test, so a test sees DEFAULT unless it picks or sets a network. Events from
 * the main and manual menus carry the chosen network, and online sections check the connection
 * before opening.
 */
package com.pribeto.zombieinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.pribeto.zombieinfo.utils.ZombieInfoPreferences;
import com.pribeto.zombieinfo.utils.ZombieInfoPreferences.NetworkType;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The start screen, about, the main menu, the top bar and the manual menus. */
public class MenuScreensTest extends AppTestBase {

    private static NetworkType storedNetwork() {
        return ZombieInfoPreferences.getInstance(RuntimeEnvironment.getApplication()).getNetwork();
    }

    @Test
    public void eachNetworkButtonStoresItLogsItAndOpensTheMainMenu() throws Exception {
        int[] buttons = {R.id.start_vk, R.id.start_mr, R.id.start_ok};
        NetworkType[] networks = {NetworkType.VK, NetworkType.MR, NetworkType.OK};
        for (int i = 0; i < buttons.length; i++) {
            // Cleared on each pass so that get(0) is this pass's network event.
            ShadowLog.clear();
            Activity main = mainMenu(buttons[i]);
            assertTrue(main instanceof MainActivity);
            assertEquals(networks[i], storedNetwork());
            assertEquals("EVT_NETWORK_CHOOSEN {network=" + networks[i] + "}", flurryEvents().get(0));
            // Resets the stored network. Otherwise the next launch would forward straight to the
            // main menu, as the next test shows.
            ZombieInfoPreferences.getInstance(main).setNetwork(NetworkType.DEFAULT);
        }
    }

    @Test
    public void launchWithAStoredNetworkForwardsToTheMainMenu() throws Exception {
        // Set before launch, so StartActivity finds a stored network and forwards at once.
        ZombieInfoPreferences.getInstance(RuntimeEnvironment.getApplication()).setNetwork(NetworkType.OK);
        Activity start = launch();
        assertTrue(start instanceof StartActivity);
        assertTrue(follow(start) instanceof MainActivity);
    }

    @Test
    public void aboutShowsItsTextsAndTheMailLineLogsTheMailEvent() throws Exception {
        Activity start = launch();
        // With DEFAULT stored, the start screen requests nothing until a button is tapped.
        assertNull("nothing opens before a choice", shadowOf(start).getNextStartedActivity());
        tap(start, R.id.start_about);
        Activity about = follow(start);
        assertTrue(about instanceof AboutActivity);
        assertTrue(texts(about).containsAll(Arrays.asList(about.getString(R.string.about_info),
                about.getString(R.string.about_question_mail))));
        tap(about, R.id.tvAboutQuestionMail);
        // About and its mail line log events without a network, and the stored network stays
        // DEFAULT because none was picked.
        assertEquals(Arrays.asList("EVT_ABOUT_PRESSED", "EVT_MAIL_PRESSED"), flurryEvents());
        assertEquals(NetworkType.DEFAULT, storedNetwork());
    }

    @Test
    public void mainMenuOpensEachSection() throws Exception {
        Activity main = mainMenu(R.id.start_vk);
        int[] buttons = {R.id.btn_manual, R.id.btn_news, R.id.btn_zleaks, R.id.btn_faq, R.id.btn_bonus};
        Class<?>[] screens = {ManualActivity.class, NewsActivity.class, ZLeaksActivity.class, FaqActivity.class,
                BonusActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(main, buttons[i]);
            // Each intent is consumed as it is read, so every pass sees only the activity
            // requested by its own tap.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // Every main-menu event carries "{network=VK}", and the manual button logs
        // EVT_INFO_PRESSED.
        assertEquals(Arrays.asList("EVT_NETWORK_CHOOSEN {network=VK}", "EVT_INFO_PRESSED {network=VK}",
                "EVT_NEWS_PRESSED {network=VK}", "EVT_LEAKS_PRESSED {network=VK}", "EVT_FAQ_PRESSED {network=VK}",
                "EVT_BONUS_ASK {network=VK}"), flurryEvents());
    }

    @Test
    public void withoutAConnectionOnlineSectionsShowTheToastAndDoNotOpen() throws Exception {
        Activity main = mainMenu(R.id.start_mr);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the online sections are blocked, while the manual, which reads
        // local data, still opens.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int id : new int[] {R.id.btn_news, R.id.btn_zleaks, R.id.btn_faq, R.id.btn_bonus}) {
            ShadowToast.reset();
            tap(main, id);
            assertNull(shadowOf(main).getNextStartedActivity());
            assertEquals(main.getString(R.string.inernet_noconnection), ShadowToast.getTextOfLatestToast());
        }
        tap(main, R.id.btn_manual);
        assertTrue(follow(main) instanceof ManualActivity);
    }

    @Test
    public void topBarBackClosesAndNetworkButtonReturnsToTheStartScreen() throws Exception {
        Activity main = mainMenu(R.id.start_ok);
        tap(main, R.id.btn_manual);
        Activity manual = follow(main);
        tap(manual, R.id.btn_back);
        assertTrue(manual.isFinishing());

        tap(main, R.id.btn_search);
        assertEquals(NetworkType.DEFAULT, storedNetwork());
        Intent next = shadowOf(main).getNextStartedActivity();
        // CLEAR_TOP asks for the screens above the start screen to close when it comes back.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        Activity start = start(next);
        assertTrue(start instanceof StartActivity);
        // The network was reset to DEFAULT, so the start screen does not forward again.
        assertNull("the start screen stays", shadowOf(start).getNextStartedActivity());
        assertFalse(start.isFinishing());
    }

    @Test
    public void manualMenuButtonsLogTheirCategoryAndOpenTheirSection() throws Exception {
        Activity manual = menuScreen(R.id.start_vk, R.id.btn_manual);
        Object[][] cases = {
                {R.id.btn_manual_zombies, "Zombies", ManualZombiesActivity.class},
                {R.id.btn_manual_buildings, "Buildings", ManualBuildingsActivity.class},
                {R.id.btn_manual_more_decor, "Decorations", ManualDecorActivity.class},
                {R.id.btn_manual_crops, "Plants", ManualSeedsActivity.class},
                {R.id.btn_manual_materials, "Materials", ManualMaterialsActivity.class},
                {R.id.btn_manual_recipes, "Recipes", ManualRecipesActivity.class},
                {R.id.btn_manual_collections, "Collections", ManualCollectionsActivity.class},
                {R.id.btn_manual_clothing, "Clothes", ManualClothesActivity.class},
                {R.id.btn_manual_more_expansion, "Extentions", ManualExpansionActivity.class},
                {R.id.btn_manual_more_rent, "MindRent", ManualBrainsActivity.class}};
        assertCategories(manual, cases);
    }

    @Test
    public void moreManualMenuOpensExpansionsAndRent() throws Exception {
        Activity main = mainMenu(R.id.start_mr);
        // ManualMoreActivity is started straight from the main menu's context, not by tapping a
        // menu button.
        Activity more = start(new Intent(main, ManualMoreActivity.class));
        assertCategories(more, new Object[][] {
                {R.id.btn_manual_more_expansion, "Extentions", ManualExpansionActivity.class},
                {R.id.btn_manual_more_rent, "MindRent", ManualBrainsActivity.class}});
    }

    private static void assertCategories(Activity menu, Object[][] cases) {
        // The network name is read once, because every menu in a case list was opened with the
        // same stored network.
        String network = storedNetwork().name();
        for (Object[] c : cases) {
            ShadowLog.clear();
            tap(menu, (Integer) c[0]);
            assertEquals(((Class<?>) c[2]).getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
            String event = flurryEvents().get(0);
            // Only the presence of each parameter inside the braces is checked, not their order.
            assertTrue(event, event.startsWith("EVT_INFO_CATEGORY_PRESSED {") && event.contains("network=" + network)
                    && event.contains("category=" + c[1]));
        }
    }
}
