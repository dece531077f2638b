/*
 * Tests the daily bonus screen for each network. bonus walks from the start screen to Bonus, and
 * signIn replays the connector WebView's page load and final redirect, which makes the client
 * request the bonus from the local server started before each test. dialog then polls for the
 * result dialog, which may come from a background thread. A reply starting with "S:" gives the
 * congratulation and raises the counter in preferences; any other reply shows an error. After the
 * fifth counted success the rating dialog appears, and -1 stops counting.
 */
package com.pribeto.zombieinfo;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pribeto.zombieinfo.connector.MrWebViewClient;
import com.pribeto.zombieinfo.connector.OkWebViewClient;
import com.pribeto.zombieinfo.connector.ResultListener;
import com.pribeto.zombieinfo.connector.VkWebViewClient;
import com.pribeto.zombieinfo.utils.ZombieInfoPreferences;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The bonus flows from the main menu's Bonus, against the bonus stand-in of server.StubServer, which
 * answers over HTTPS only: a client that asks over plain HTTP gets no bonus.
 */
public class BonusTest extends AppTestBase {

    /**
     * The code parameter is what the server needs. The test below shows that a redirect without it
     * gets an "E:" reply.
     */
    private static final String VK = "https://java.game-server.example/zombievk/mobile/bonus?code=7a1b2c";
    private static final String OK = "http://ok.api.example/zombieok/mobile?application_key=CBAKEY&session_key=s3ss&logged_user_id=42";
    /**
     * MR carries its token in the fragment after "#" instead of in the query string.
     */
    private static final String MR = "http://connect.mail.ru/oauth/success.html#access_token=t0k3n&token_type=bearer&x_mailru_vid=42";
    /**
     * The order VK, OK, MR matches the url and name arrays used with it below.
     */
    private static final int[] NETWORKS = {R.id.start_vk, R.id.start_ok, R.id.start_mr};

    @Before
    public void startServer() throws Exception {
        server.StubServer.start();
    }

    @Test
    public void signInGetsBonusAndClosingClosesScreen() throws Exception {
        String[] urls = {VK, OK, MR};
        String[] names = {"ВКонтакте", "в Одноклассниках", "в Моём Мире"};
        // Each counted success adds one, so after three passes the counter is 3, below the count
        // that brings up the rating dialog.
        for (int i = 0; i < 3; i++) {
            Activity bonus = bonus(NETWORKS[i]);
            signIn(bonus, urls[i]);
            Dialog dialog = dialog(R.id.bComplete);
            assertEquals(asList("Поздравляем!", "Вы получили ежедневный бонус " + names[i] + ": 5 зомбаксов", "Спасибо!"), texts(dialog));
            // When no rating prompt is due, closing the success dialog finishes the bonus screen.
            dialog.findViewById(R.id.bComplete).performClick();
            assertTrue(bonus.isFinishing());
        }
    }

    @Test
    public void serverErrorOrNoServerShowsErrorDialog() throws Exception {
        // Signed in without the sign-in's code: the server answers "E:".
        signIn(bonus(R.id.start_vk), "https://java.game-server.example/zombievk/mobile/bonus?state=1");
        assertEquals(asList("Бонус", "Вход в игру не выполнен", "OK"), texts(dialog(R.id.bComplete)));
        // No bonus from the server (404 for a path it does not serve): the client's error, as with no server.
        signIn(bonus(R.id.start_vk), "https://java.game-server.example/zombievk/mobile/bonus/old?code=1");
        assertEquals(asList("Бонус", "Ошибка получения данных! ", "OK"), texts(dialog(R.id.bComplete)));
    }

    @Test
    public void fifthBonusAsksForRatingAndRateOpensMarket() throws Exception {
        Activity bonus = bonus(R.id.start_ok);
        ZombieInfoPreferences preferences = ZombieInfoPreferences.getInstance(bonus);
        // From 4, the next counted success makes five, so closing the success dialog opens the
        // rating dialog instead of finishing the screen.
        preferences.setBonusReceivedCounter(4);
        signIn(bonus, OK);
        dialog(R.id.bComplete).findViewById(R.id.bComplete).performClick();
        Dialog rate = dialog(R.id.bRate);
        assertEquals(asList("Нравится приложение?", "Поставьте хорошую оценку, чтобы помочь нам развивать и улучшать его.",
                "Перейти", "Нет", "Потом"), texts(rate));
        rate.findViewById(R.id.bRate).performClick();
        // Rate opens the app's market page by package name and sets the counter to -1.
        assertEquals("market://details?id=com.pribeto.zombieinfo", shadowOf(bonus).getNextStartedActivity().getDataString());
        assertEquals(-1, preferences.getBonusReceivedCounter());
        assertTrue(bonus.isFinishing());
    }

    @Test
    public void accessDeniedClosesScreen() throws Exception {
        // VK reports the denial in the query string and MR in the fragment, and the screen closes
        // in both cases.
        String[] denied = {"https://java.game-server.example/zombievk/mobile/bonus?error=access_denied&error_reason=user_denied",
                "http://connect.mail.ru/oauth/success.html#error=access_denied"};
        for (int i = 0; i < 2; i++) {
            Activity bonus = bonus(new int[] {R.id.start_vk, R.id.start_mr}[i]);
            signIn(bonus, denied[i]);
            assertTrue(bonus.isFinishing());
        }
    }

    @Test
    public void clientsSignWithZeroPaddedMd5() {
        String md5 = "0cc175b9c0f1b6a831c399e269772661";
        // The expected digest starts with a zero, so a hex conversion that dropped leading zeros
        // would give 31 characters and fail. Both constructor arguments are null here, which md5
        // does not use.
        assertEquals(md5, new VkWebViewClient(null, null).md5("a"));
        assertEquals(md5, new OkWebViewClient(null, null).md5("a"));
        assertEquals(md5, new MrWebViewClient(null, null).md5("a"));
    }

    @Test
    public void prefixChoosesTitleTextButtonAndCounting() throws Exception {
        // Preferences are reset only before the test, so the counter builds up across the three
        // networks.
        for (int i = 0; i < 3; i++) {
            Activity bonus = bonus(NETWORKS[i]);
            // The connector view at the root of the content implements ResultListener, so replies
            // are fed to it directly without the server.
            ResultListener view = connector(bonus);
            view.onSuccess("S:Бонус");
            assertEquals(asList("Поздравляем!", "Бонус", "Спасибо!"), texts(dialog(R.id.bComplete)));
            // "E:" is removed from the shown text, and the dialog gets the plain title and an OK
            // button.
            view.onSuccess("E:Нет бонуса");
            assertEquals(asList("Бонус", "Нет бонуса", "OK"), texts(dialog(R.id.bComplete)));
            // A reply without a known prefix is shown whole, as an error.
            view.onSuccess("Сбой");
            assertEquals(asList("Бонус", "Сбой", "OK"), texts(dialog(R.id.bComplete)));
            // Only "S:" counts.
            assertEquals(i + 1, ZombieInfoPreferences.getInstance(bonus).getBonusReceivedCounter());
        }
    }

    @Test
    public void counterStopsAtMinusOneAndLaterRestartsIt() throws Exception {
        Activity bonus = bonus(R.id.start_mr);
        ResultListener view = connector(bonus);
        ZombieInfoPreferences preferences = ZombieInfoPreferences.getInstance(bonus);
        // -1: a success is not counted and closing its dialog just closes the screen.
        preferences.setBonusReceivedCounter(-1);
        view.onSuccess("S:Бонус");
        dialog(R.id.bComplete).findViewById(R.id.bComplete).performClick();
        assertEquals(-1, preferences.getBonusReceivedCounter());
        assertTrue(bonus.isFinishing());
        // At the rate dialog No stops counting, Later starts it again from 0.
        for (int[] button : new int[][] {{R.id.bForget, -1}, {R.id.bLater, 0}}) {
            // Reset to 4 on each pass so that one success reaches the rating dialog again.
            preferences.setBonusReceivedCounter(4);
            view.onSuccess("S:Бонус");
            dialog(R.id.bComplete).findViewById(R.id.bComplete).performClick();
            // button[0] is the rating dialog's button to press, and button[1] is the counter
            // expected afterwards.
            dialog(button[0]).findViewById(button[0]).performClick();
            assertEquals(button[1], preferences.getBonusReceivedCounter());
        }
    }

    private static Activity bonus(int network) throws Exception {
        return menuScreen(network, R.id.btn_bonus);
    }

    private static ResultListener connector(Activity bonus) {
        // The connector is the first child of the content root, and this cast fails if the
        // screen's layout changes.
        return (ResultListener) ((ViewGroup) bonus.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Plays the sign-in page in the connector's WebView: it loads, then redirects to url. */
    private static void signIn(Activity bonus, String url) {
        // The WebView is the connector's first child.
        WebView web = (WebView) ((ViewGroup) connector(bonus)).getChildAt(0);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String page = shadowOf(web).getLastLoadedUrl();
        // The page's start and finish events come before the redirect, in the order a browser
        // sends them for the sign-in page.
        client.onPageStarted(web, page, null);
        client.onPageFinished(web, page);
        // The client inspects the redirect here, and the bonus request may start on another thread
        // from this point.
        client.shouldOverrideUrlLoading(web, url);
    }

    /** Waits for the dialog holding the view id, which the bonus request's thread may post. */
    private static Dialog dialog(int id) throws Exception {
        // Up to 200 tries 50 ms apart, about ten seconds. Each try drains the main looper so that
        // posted dialogs are shown.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Requiring the view id separates the result dialog (bComplete) from the rating
            // dialog, because an earlier dialog may still be the latest one.
            if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null)
                return dialog;
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog with view " + id);
    }

    private static List<String> texts(Dialog dialog) {
        // Reads the dialog's own window, not the activity's.
        return AppTestBase.texts(dialog.getWindow().getDecorView());
    }
}
