/*
 * Tests the list and grid manual sections read from each network's XML. Each test walks to a
 * section with manualSection and reads its rows' visible texts in layout order, plus the resource
 * ids behind the price icons and placeholders. row picks a child of the content layout, images
 * collects ImageViews depth-first, and resId asks Robolectric which drawable resource a drawable
 * came from. Most expected values come from the VK data, and eachNetworkReadsItsOwnFile checks
 * that MR and OK give their own. The last test checks the seconds-to-time formatting the rows
 * show.
 */
package com.pribeto.zombieinfo;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;

import com.pribeto.zombieinfo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The manual's sections read from res/xml: zombies, brains rent, expansions, decor, clothes, collections. */
public class ManualListSectionsTest extends AppTestBase {

    private static View row(Activity a, int i) {
        // Rows are the direct children of layout_content, so index i is the i-th zombie or
        // expansion, or the i-th grid row for rent.
        return ((ViewGroup) a.findViewById(R.id.layout_content)).getChildAt(i);
    }

    private static int resId(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    /** The ImageViews under a view, in layout order. */
    private static void images(View v, List<ImageView> out) {
        // The parent is added before its children, as in texts, so index 0 is the item image and
        // index 1 the price icon.
        if (v instanceof ImageView) out.add((ImageView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) images(((ViewGroup) v).getChildAt(i), out);
    }

    private static List<ImageView> images(View v) {
        List<ImageView> out = new ArrayList<ImageView>();
        images(v, out);
        return out;
    }

    @Test
    public void zombiesShowOneRowPerZombieWithPriceExperienceFriendsTimeAndHint() throws Exception {
        Activity a = manualSection(R.id.start_vk, R.id.btn_manual_zombies);
        assertEquals(4, ((ViewGroup) a.findViewById(R.id.layout_content)).getChildCount());
        // The first zombie shows no friends, time or hint, while the fourth shows all three.
        assertEquals(asList("Зомби-рабочий", "Цена: ", "500 ", " Опыт: ", "5 "), texts(row(a, 0)));
        assertEquals(asList("Зомби-дровосек", "Цена: ", "25 ", ", 5 друзей", "Опыт: ", "40 ",
                "Время добычи: ", "1 ч. 30 мин.", "Рубит лес"), texts(row(a, 3)));
        // image, then the price icon: coins where buyCoins is not "0", else cash
        assertTrue(images(row(a, 0)).get(0).getDrawable() instanceof BitmapDrawable);
        // In these rows the icons are backgrounds, so their ids come from getBackground and not
        // getDrawable.
        assertEquals(R.drawable.manual_icon_money, resId(images(row(a, 0)).get(1).getBackground()));
        assertEquals(R.drawable.manual_icon_zombaks, resId(images(row(a, 3)).get(1).getBackground()));
    }

    @Test
    public void brainsRentIsAGridOfThreeWithTimeAndCash() throws Exception {
        Activity a = manualSection(R.id.start_vk, R.id.btn_manual_more_rent);
        // Rent rows hold three brains each, so four brains give one full row and one row with a
        // single brain.
        assertEquals(asList("Мозг новичка", "30 мин.", "5", "Мозг учёного", "1 ч.", "12",
                "Мозг гения", "2 ч. 30 мин.", "20"), texts(row(a, 0)));
        assertEquals(asList("Мозг профессора", "4 ч.", "30"), texts(row(a, 1)));
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.layout_content)).getChildCount());
    }

    @Test
    public void expansionsShowNameHintPriceAndFriends() throws Exception {
        Activity a = manualSection(R.id.start_vk, R.id.btn_manual_more_expansion);
        assertEquals(asList("Участок у реки", "Открывает берег реки", "Надо: ", "10000 "), texts(row(a, 0)));
        assertEquals(asList("Лесной участок", "Надо: ", "25000 ", ", 4 друзей"), texts(row(a, 1)));
        // The hint is left out when empty (second row), and friends appear only when set (not in
        // the first row).
        assertEquals(asList("Горный участок", "Открывает горы", "Надо: ", "40 ", ", 8 друзей"), texts(row(a, 2)));
        assertEquals(R.drawable.manual_icon_money, resId(images(row(a, 0)).get(1).getBackground()));
        assertEquals(R.drawable.manual_icon_zombaks, resId(images(row(a, 2)).get(1).getBackground()));
    }

    @Test
    public void decorationsGridShowsPriceInCashOrCoinsAndExperience() throws Exception {
        Activity a = manualSection(R.id.start_vk, R.id.btn_manual_more_decor);
        GridView grid = (GridView) a.findViewById(R.id.gridview);
        // subList(2, 15) skips the screen's first two texts and takes the title plus four items of
        // name, price and experience.
        assertEquals(asList("Декорации", "Фонарь", "300", "3", "Фонтан", "15", "30", "Скамейка", "800", "8",
                "Статуя", "25", "50"), texts(a).subList(2, 15));
        List<ImageView> lamp = images(grid.getChildAt(0)), fountain = images(grid.getChildAt(1));
        // In the decor grid the price icon is the ImageView's drawable, unlike the background used
        // in the zombie rows.
        assertEquals(R.drawable.manual_icon_money, resId(lamp.get(1).getDrawable()));
        assertEquals(R.drawable.manual_icon_zombaks, resId(fountain.get(1).getDrawable()));
        // decor_lamp.png is in assets/images; decor_fountain.png is not, so the no-icon drawable shows
        assertTrue(lamp.get(0).getDrawable() instanceof BitmapDrawable);
        assertEquals(R.drawable.manual_noicon_bg, resId(fountain.get(0).getDrawable()));
    }

    @Test
    public void clothesPutHatsOnTopAndSelectingOneShowsItsBigImageAndName() throws Exception {
        Activity a = manualSection(R.id.start_vk, R.id.btn_manual_clothing);
        Gallery top = (Gallery) a.findViewById(R.id.gTopImages), bottom = (Gallery) a.findViewById(R.id.gBottomImages);
        // Texts 3 and 4 are the names shown for the selected hat and shirt, and the first item of
        // each gallery is selected at the start.
        assertEquals(asList("Шляпа", "Рубаха"), texts(a).subList(3, 5));
        assertEquals(2, top.getCount());
        assertEquals(2, bottom.getCount());
        top.setSelection(1);
        bottom.setSelection(1);
        // The selection callbacks are posted, so the looper must run before the names change.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("Каска", "Комбинезон"), texts(a).subList(3, 5));
        // the big image is img2 (96 px), the gallery tile img (48 px)
        ImageView big = (ImageView) a.findViewById(R.id.ivHatImage);
        assertEquals(96, ((BitmapDrawable) big.getDrawable()).getBitmap().getWidth());
        assertEquals(48, ((BitmapDrawable) ((ImageView) top.getSelectedView()).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void collectionsGridOpensTheTappedCollectionsDetail() throws Exception {
        Activity a = manualSection(R.id.start_vk, R.id.btn_manual_collections);
        GridView grid = (GridView) a.findViewById(R.id.gvClickble);
        assertEquals(asList("Рыбацкая", "Кладоискателя", "Морская", "Лесная"), texts(grid));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity d = follow(a);
        // The four subjects fill two rows at three per row, which is the child count checked
        // below.
        assertEquals(asList("Рыбацкая", "Крючок", "Поплавок", "Леска", "Блесна", "Награда: ", "Кукуруза",
                "Где искать: ", "Река, Озеро", "Находят: ", "Рыбаком"), texts(d).subList(3, 14));
        // subjects three to a row
        assertEquals(2, ((ViewGroup) d.findViewById(R.id.ltCollections)).getChildCount());
    }

    @Test
    public void collectionDetailNamesWhoFindsIt() throws Exception {
        Activity main = mainMenu(R.id.start_vk);
        // Positions 1 to 3 give one finder, two finders joined by a comma, and none. With none,
        // the whole treasure block is GONE.
        String[] finders = {"Кладоискателем", "Рыбаком, Кладоискателем", null};
        for (int position = 1; position <= 3; position++) {
            // Started directly by intent with the collection position, without going through the
            // grid.
            Activity d = start(new Intent(main, ManualCollectionActivity.class)
                    .putExtra(ManualCollectionActivity.EXT_COLID, position));
            String expected = finders[position - 1];
            assertEquals(expected == null ? View.GONE : View.VISIBLE, d.findViewById(R.id.ltTreasureBlock).getVisibility());
            if (expected != null)
                assertEquals(asList(expected), texts(d.findViewById(R.id.tvTreasureValue)));
        }
    }

    @Test
    public void eachNetworkReadsItsOwnFile() throws Exception {
        Object[][] cases = {
                {R.id.btn_manual_zombies, "600 ", "700 "},
                {R.id.btn_manual_more_rent, "6", "7"},
                {R.id.btn_manual_more_expansion, "12000 ", "15000 "},
                {R.id.btn_manual_more_decor, "350", "400"},
                {R.id.btn_manual_clothing, "Шляпа фермера", "Соломенная шляпа"},
                {R.id.btn_manual_collections, "Тыква", "Морковь"}};
        int[] networks = {R.id.start_mr, R.id.start_ok};
        for (Object[] c : cases)
            for (int n = 0; n < 2; n++) {
                // Called inside the loop so that the network stored by the previous case does not
                // carry into the next launch.
                freshPreferences();
                Activity a = manualSection(networks[n], (Integer) c[0]);
                // Collection values show only on the detail screen, so the first collection is
                // opened before the check.
                if (a instanceof ManualCollectionsActivity) {
                    GridView grid = (GridView) a.findViewById(R.id.gvClickble);
                    grid.performItemClick(grid.getChildAt(0), 0, 0);
                    a = follow(a);
                }
                // Only containment is checked: n = 0 reads MR's file and n = 1 reads OK's.
                assertTrue(c[n + 1] + " in " + texts(a), texts(a).contains(c[n + 1]));
            }
    }

    @Test
    public void timeStringShowsHoursAndMinutesFromSeconds() {
        // 7200 s is two whole hours, and the minutes part is left out when it is zero.
        assertEquals("2 ч.", Utils.getTimeString("7200"));
        assertEquals("1 ч. 30 мин.", Utils.getTimeString("5400"));
        // Under an hour, only minutes are shown.
        assertEquals("45 мин.", Utils.getTimeString("2700"));
        // seconds short of a whole minute are dropped
        assertEquals("0 мин.", Utils.getTimeString("59"));
        // 3719 s is 3600 + 60 + 59, which gives one hour, one minute, and 59 dropped seconds.
        assertEquals("1 ч. 1 мин.", Utils.getTimeString("3719"));
    }
}
