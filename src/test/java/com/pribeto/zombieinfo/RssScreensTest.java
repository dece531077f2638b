/*
 * Routes AsyncTask work to a paused executor, so settle can take turns idling the main looper and
 * running queued background tasks until none remain. Each test can then check a screen whose feed
 * and images have fully loaded. A security manager set up before each test rejects socket connects
 * from the main looper's thread, so any load that is not moved to a background task fails the
 * test. Both the manager and the executor are removed after each test.
 */
package com.pribeto.zombieinfo;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** News, ZombieLeaks and FAQ opened from the main menu, their feeds read from the stand-in server. */
public class RssScreensTest extends AppTestBase {

    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void feedServer() throws Exception {
        // start does nothing once the server is running, so calling it before every test costs
        // nothing after the first.
        server.StubServer.start();
        // AsyncTasks queue on background instead of running, so nothing loads until settle runs
        // them.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    /** As on Android, network use on the main thread fails. */
    @Before
    @SuppressWarnings("removal")
    public void noNetworkOnMainThread() {
        // Taken once so that checkConnect can compare thread identity on every connect attempt.
        final Thread main = Looper.getMainLooper().getThread();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission keeps the manager from blocking the test run itself,
            // including the later setSecurityManager(null) that removes it.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkConnect(String host, int port) {
                if (Thread.currentThread() == main)
                    throw new SecurityException("network on the main thread");
            }
        });
    }

    @After
    @SuppressWarnings("removal")
    public void stopBackground() {
        // Removed first, so later tests and the runner's own threads are not subject to the
        // main-thread rule.
        System.setSecurityManager(null);
        // JUnit makes a new test instance for each test, so every test gets its own executor and
        // this one is not reused.
        background.shutdown();
    }

    /** Picks the network, taps the main menu button and lets the screen's feed and image tasks finish. */
    private Activity open(int network, int button) throws Exception {
        return settle(menuScreen(network, button));
    }

    private Activity settle(Activity screen) {
        // Idling the looper can queue new background work, such as an image load after a feed
        // arrives, and running that work posts results back to the looper. So the loop repeats
        // until a pass of runAll runs no task at all.
        do
            shadowOf(Looper.getMainLooper()).idle();
        while (background.runAll() > 0);
        return screen;
    }

    private static List<String> item(Activity a) {
        return asList(text(a, R.id.tvDate), text(a, R.id.tvTitleName), text(a, R.id.tvMessage));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int imageWidth(Activity a) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.ivImageNews)).getDrawable()).getBitmap().getWidth();
    }

    /** The rows the list screen's adapter makes. */
    private static List<View> rows(Activity screen) {
        // Each row is asked for with no recycled view, so every row is built anew, as the list
        // would build it.
        ListAdapter adapter = ((ListActivity) screen).getListView().getAdapter();
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < adapter.getCount(); i++)
            rows.add(adapter.getView(i, null, ((ListActivity) screen).getListView()));
        return rows;
    }

    @Test
    public void newsShowsFirstItemInFullAndOpensTheOthers() throws Exception {
        Activity news = open(R.id.start_vk, R.id.btn_news);
        assertEquals(asList("Thu, 31 Oct 2013 10:00:00 +0400", "Хэллоуин на ферме ВКонтакте",
                "Тыквенный праздник начался: собирайте тыквы и получайте редкий декор."), item(news));
        assertEquals(240, imageWidth(news)); // news_vk_1.png
        LinearLayout others = (LinearLayout) news.findViewById(R.id.ltListNews);
        assertEquals(4, others.getChildCount()); // two titles, each with its divider
        // Children alternate title and divider, so child 0 is the first remaining title and child
        // 2 is the second, which is the feed's third item.
        assertEquals(" • Новые зомби-садовники", ((TextView) others.getChildAt(0)).getText().toString());

        others.getChildAt(2).performClick();
        // The opened screen loads its own item and image, so it needs its own settle before its
        // fields are read.
        Activity third = settle(follow(news));
        assertEquals(asList("Fri, 25 Oct 2013 09:30:00 +0400", "Скидки на декор",
                "Все выходные декор продаётся на треть дешевле."), item(third));
        assertEquals(220, imageWidth(third)); // news_vk_3.png

        // Choosing another network changes which feed the news screen reads.
        assertEquals("Мой Мир: открыта новая территория", text(open(R.id.start_mr, R.id.btn_news), R.id.tvTitleName));
    }

    @Test
    public void zombieLeaksListsItemsWithTheFiveIconsInTurn() throws Exception {
        List<View> rows = rows(open(R.id.start_vk, R.id.btn_zleaks));
        assertEquals(6, rows.size());
        // There are six rows and five icons, so the sixth row (index 5, and 5 mod 5 = 0) wraps
        // back to zleaks1.
        int[] icons = { R.drawable.zleaks1, R.drawable.zleaks2, R.drawable.zleaks3, R.drawable.zleaks4,
                R.drawable.zleaks5, R.drawable.zleaks1 };
        for (int i = 0; i < 6; i++) {
            ImageView icon = (ImageView) rows.get(i).findViewById(R.id.ivIcon);
            // getCreatedFromResId shows which drawable resource the icon was made from.
            assertEquals("row " + i, icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals(asList("В следующем обновлении появится зомби-кузнец."), texts(rows.get(1)));

        // The first row of another network's feed shows that the list follows the chosen network.
        assertEquals(asList("В Моём Мире тестируют турнир ферм."), texts(rows(open(R.id.start_mr, R.id.btn_zleaks)).get(0)));
    }

    @Test
    public void faqListsQuestionsWithAnswers() throws Exception {
        List<View> rows = rows(open(R.id.start_ok, R.id.btn_faq));
        assertEquals(3, rows.size());
        assertEquals(asList("Как расширить ферму?", "Купите расширение в магазине, когда хватит уровня и монет."),
                texts(rows.get(1)));

        assertEquals("Где взять мозги?", texts(rows(open(R.id.start_vk, R.id.btn_faq)).get(1)).get(0));
    }

    @Test
    public void faqRestoredAsTheFirstScreenOfANewProcessReadsItsFeed() throws Exception {
        mainMenu(R.id.start_ok);
        // A new process: the network stays stored, the static preference fields are empty.
        BaseActivity.mZombieInfoPreferences = null;
        // Each class keeps its own static field, so both must be cleared to match a new process.
        BaseRssListActivity.mZombieInfoPreferences = null;
        freshPreferences();
        // The screen is opened straight by intent, not from the menu. Three rows is the count for
        // the network chosen at the start, so the screen found that network in the stored
        // preferences.
        Activity faq = settle(start(new Intent(RuntimeEnvironment.getApplication(), FaqActivity.class)));
        assertEquals(3, rows(faq).size());
    }

    @Test
    public void feedThatFailsToLoadShowsErrorAndCloses() throws Exception {
        System.setProperty("stub.root", "target/no-feeds"); // the server answers 404 to every path
        try {
            for (int button : new int[] { R.id.btn_news, R.id.btn_zleaks, R.id.btn_faq }) {
                // Reset for each button, so the check sees only the toast from that button's
                // screen.
                ShadowToast.reset();
                Activity screen = open(R.id.start_mr, button);
                assertEquals("Не удалось загрузить данные", ShadowToast.getTextOfLatestToast());
                // After the error the screen finishes itself instead of staying empty.
                assertTrue(screen.isFinishing());
            }
        } finally {
            System.clearProperty("stub.root");
        }
    }
}
