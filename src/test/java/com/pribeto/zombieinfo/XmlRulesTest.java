/*
 * Checks how XMLParser picks elements out of a document by tag, and how SeedModel, BuildingModel
 * and RecipeModel read an element's attributes and children. parse builds the map from tag to
 * class out of its paired arguments and returns the parser's objects grouped by class. item wraps
 * a snippet in a root and takes the element the parser found, so getObject gets the same kind of
 * Node the parser would hand over. names flattens models of three kinds into a space-separated
 * string for one-line comparisons.
 */
package com.pribeto.zombieinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.pribeto.zombieinfo.utils.xml.XMLModel;
import com.pribeto.zombieinfo.utils.xml.XMLParser;
import com.pribeto.zombieinfo.xmlmodels.BuildingModel;
import com.pribeto.zombieinfo.xmlmodels.ImageNameModel;
import com.pribeto.zombieinfo.xmlmodels.ItemModel;
import com.pribeto.zombieinfo.xmlmodels.RecipeModel;
import com.pribeto.zombieinfo.xmlmodels.SeedModel;
import com.pribeto.zombieinfo.xmlmodels.SimpleModelContainer;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Node;

/** The rules by which XMLParser and the asset models read the buildings, seeds, materials and recipes. */
public class XmlRulesTest {

    @SuppressWarnings("unchecked")
    private static Map<Class<? extends XMLModel>, List<XMLModel>> parse(String xml, Object... tagsAndClasses) {
        Map<String, Class<? extends XMLModel>> tags = new HashMap<String, Class<? extends XMLModel>>();
        // Arguments come in pairs, tag then class, so their count must be even.
        for (int i = 0; i < tagsAndClasses.length; i += 2)
            tags.put((String) tagsAndClasses[i], (Class<? extends XMLModel>) tagsAndClasses[i + 1]);
        XMLParser parser = new XMLParser(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), tags);
        parser.parse();
        return parser.getObjects();
    }

    /** The item element as the grids hand it to a model. */
    private static Node item(String xml) {
        // Only the first matching item is taken, so each snippet is written with one item at the
        // top.
        return ((SimpleModelContainer) parse("<r>" + xml + "</r>", "item", SimpleModelContainer.class)
                .get(SimpleModelContainer.class).get(0)).getNode();
    }

    private static String names(List<?> models) {
        StringBuilder out = new StringBuilder();
        // Any model that is neither a SimpleModelContainer nor an ImageNameModel is cast to
        // ItemModel.
        for (Object m : models)
            out.append(m instanceof SimpleModelContainer ? ((SimpleModelContainer) m).getName()
                    : m instanceof ImageNameModel ? ((ImageNameModel) m).getName() : ((ItemModel) m).getName()).append(' ');
        return out.toString().trim();
    }

    @Test
    public void parserTakesOutermostTaggedElementsBelowTheRootInDocumentOrderGroupedByClass() {
        // The root item itself is not taken. Item a is taken, and nothing inside it is taken, so
        // neither inner nor o1 appears. The untagged box is searched, giving o2 and b, and then c
        // follows. The result is "a b c" for items and "o2" for objects.
        Map<Class<? extends XMLModel>, List<XMLModel>> got = parse("<item name='root'>"
                + "<item name='a'><item name='inner'/><object name='o1'/></item>"
                + "<box><object name='o2'/><item name='b'/></box><item name='c'/></item>",
                "item", SimpleModelContainer.class, "object", ImageNameModel.class);
        assertEquals("a b c", names(got.get(SimpleModelContainer.class)));
        assertEquals("o2", names(got.get(ImageNameModel.class)));
        // Tags of one class share one list.
        got = parse("<r><object name='x'/><ingredient name='y'/></r>", "object", ItemModel.class, "ingredient", ItemModel.class);
        assertEquals("x y", names(got.get(ItemModel.class)));
        // When no tag matches, the map has no entry at all, not a key with an empty list.
        assertTrue(parse("<r><other/></r>", "item", SimpleModelContainer.class).isEmpty());
        // A document that does not parse is reported as such.
        assertThrows(IllegalArgumentException.class, () -> parse("<r>", "item", SimpleModelContainer.class));
    }

    @Test
    public void modelsKeepTheFirstChildOfEachKindAndFallBackToFruitingTime() {
        // Of the two need elements, only the first one's object counts. With no reward element the
        // reward list is empty, not null.
        SeedModel seed = (SeedModel) new SeedModel().getObject(item("<item harvestTime='60' fruitingTime='120'>"
                + "<need><object name='n1'/></need><need><object name='n2'/></need></item>"));
        assertEquals("60", seed.getHarvestTime());
        assertEquals("n1", names(seed.getNeed()));
        assertEquals(0, seed.getReward().size());
        // Without harvestTime the harvest time falls back to fruitingTime, still as a string.
        seed = (SeedModel) new SeedModel().getObject(item("<item fruitingTime='120'/>"));
        assertEquals("120", seed.getHarvestTime());

        // The first travel (t1) and the first roulette (delay 1) win. A cell element ahead of the
        // objects does not stop the first object, p1, from being the combination's prize.
        BuildingModel building = (BuildingModel) new BuildingModel().getObject(item("<item>"
                + "<travel location='t1'/><travel location='t2'/><roulette delayTime='1'><object name='r1'/></roulette>"
                + "<roulette delayTime='2'><object name='r2'/></roulette><bandit><combination><cell/>"
                + "<object name='p1'/><object name='p2'/></combination></bandit></item>"));
        assertEquals("t1", building.getTravel().getLocation());
        assertEquals("1", building.getRoulette().getDelayTime());
        assertEquals("p1", building.getBandit().getCombinations().get(0).getPrize().getName());
        assertEquals(0, building.getUpgrades().size());
        // A create element with no children gives an empty item list.
        building = (BuildingModel) new BuildingModel().getObject(item("<item><create count='1' name='c'/></item>"));
        assertEquals(0, building.getCreates().get(0).getItems().size());

        // Every ingredient counts, but only the first need, create and reward.
        RecipeModel recipe = (RecipeModel) new RecipeModel().getObject(item("<item><ingredient name='i1'/>"
                + "<need><object name='n1'/></need><ingredient name='i2'/><need><object name='n2'/></need></item>"));
        assertEquals("i1 i2", names(recipe.getIngredients()));
        assertEquals("n1", names(recipe.getNeed()));
    }
}
