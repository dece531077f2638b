/*
 * Tests the manual's grid-to-detail screens for buildings, seeds, materials and recipes.
 * manualSection opens a grid, detail taps one position and follows to its detail activity, and the
 * detail's texts are joined and searched for ordered runs. Because texts keeps layout order, each
 * expected run checks content and order together, while has only needs the run to appear
 * somewhere. Each test picks a network so that the values come from that network's file.
 */
package com.pribeto.zombieinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;

/**
 * The manual's asset-backed sections: from the main menu to a grid, then to the detail of a tapped
 * item, each on the network whose file gives its own value.
 */
public class ManualDetailSectionsTest extends AppTestBase {

    /** Taps the grid's item at position and returns the detail screen's texts, joined by "|". */
    private static String detail(Activity grid, int position) throws Exception {
        GridView gv = (GridView) grid.findViewById(R.id.gvClickble);
        // performItemClick needs a view, and building one from the adapter works even for a
        // position the grid has not laid out.
        gv.performItemClick(gv.getAdapter().getView(position, null, gv), position, position);
        return String.join("|", texts(follow(grid)));
    }

    private static void has(String shown, String... parts) {
        for (String part : parts)
            assertTrue(shown + "\nlacks " + part, shown.contains(part));
    }

    private static int resId(View item) {
        // getCreatedFromResId gives the drawable resource the image was made from, so the
        // placeholder can be told apart from a shipped image.
        return shadowOf(((ImageView) item.findViewById(R.id.ivDefImage)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void buildingsShowPriceSummedXpStagesCreatesRouletteBanditAndTravel() throws Exception {
        Activity grid = manualSection(R.id.start_vk, R.id.btn_manual_buildings);
        GridView gv = (GridView) grid.findViewById(R.id.gvClickble);
        // The VK file holds four buildings, and position 3 is the one whose image is missing.
        assertEquals(4, gv.getAdapter().getCount());
        // An image that assets/images lacks shows the placeholder; a shipped one does not.
        assertEquals(R.drawable.manual_noicon_bg, resId(gv.getAdapter().getView(3, null, gv)));
        assertNotEquals(R.drawable.manual_noicon_bg, resId(gv.getAdapter().getView(0, null, gv)));

        has(detail(grid, 0), "Мельница|5|Цена: |1500|Опыт: |45|Мелет зерно в муку|Улучшения|1 |5 |Доска|3 |Гвоздь|2 |10 |Доска",
                "Производство|2|Пшеница|+|1|Вода|=|1|Мука|2|Кукуруза|+|1|Вода|=|2|Каша");
        // The bandit rows show a blank text for each empty slot before "=".
        has(detail(grid, 1), "Казино|12|Цена: |25|Опыт: |50|Рулетка|100 |Монеты|2 |Доска|1 |Удобрение|5 |Кукуруза",
                "Однорукий бандит| | | | | | |=|500|Монеты| | | | | | |=|3|Удобрение");
        has(detail(grid, 2), "Путешествие|Место: |Остров сокровищ|Уровень: |10|Можно найти|1 |Тыква|4 |Доска|200 |Монеты");
        String free = detail(grid, 3);
        // Nothing follows "Цена: " before "Опыт: ", so an absent price shows as an empty value.
        has(free, "Забор|1|Цена: |Опыт: |5");
        // A building without upgrades, roulette or travel must not show those headings at all.
        assertTrue(free, !free.contains("Улучшения") && !free.contains("Рулетка") && !free.contains("Путешествие"));
    }

    @Test
    public void seedsShowLevelPricesXpHarvestTimeAndNeedCreateReward() throws Exception {
        Activity grid = manualSection(R.id.start_mr, R.id.btn_manual_crops);
        // The level follows the name, and the harvest time uses the hours-and-minutes format of
        // Utils.getTimeString.
        has(detail(grid, 0), "Пшеница|1|Цена: |10|Продажа: |27|Опыт: |1|Урожай через: |1 ч.|Нужен для|Мука");
        // The second seed gives fruitingTime only.
        has(detail(grid, 1), "Тыква|3|Цена: |40|Продажа: |90|Опыт: |3|Урожай через: |1 ч. 30 мин."
                + "|Нужен для|Пирог|Можно получить|Причал|Награда|Монеты");
    }

    @Test
    public void materialsShowPricesHintAndCreateNeedReward() throws Exception {
        Activity grid = manualSection(R.id.start_ok, R.id.btn_manual_materials);
        // Materials label the price in cash, and the detail lists where a material is obtained and
        // what needs it.
        has(detail(grid, 0), "Доска|Цена (зомбаксы): |2|Продажа: |7|Выпадает при рубке деревьев|Можно получить|Казино|Нужен для|Мельница|Причал");
        // No buyCash shows 0.
        has(detail(grid, 1), "Гвоздь|Цена (зомбаксы): |0|Продажа: |3|Нужен для|Мельница");
        has(detail(grid, 3), "Удобрение|Цена (зомбаксы): |3|Продажа: |10|Ускоряет рост растений|Можно получить|Казино|Нужен для|Тыква|Награда|Монеты");
    }

    @Test
    public void recipesShowCookingTimeSellPriceIngredientsAndNeedProducedInReward() throws Exception {
        Activity grid = manualSection(R.id.start_mr, R.id.btn_manual_recipes);
        // Ingredient counts are padded with a space on both sides, unlike the building upgrade
        // counts.
        has(detail(grid, 0), "Мука|Время готовки: |30 мин.|Продажа: |55|Ингредиенты| 2 |Пшеница| 1 |Вода"
                + "|Нужен для|Пирог|Производится в|Мельница");
        has(detail(grid, 1), "Пирог|Время готовки: |3 ч.|Продажа: |200|Ингредиенты| 1 |Мука| 2 |Тыква|Награда|Монеты");
    }
}
