/*
 * Runs small RSS documents through a JDK SAX parser into a fresh RssHandler and compares each
 * collected Message as a flat list of its four fields. parse wraps the given items in a channel
 * that has its own title, link, description and image, so the tests can show that only item
 * elements become messages. fields turns a message into a list so that one assertEquals covers all
 * four values.
 */
package com.pribeto.zombieinfo;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pribeto.zombieinfo.RssParser.Message;
import com.pribeto.zombieinfo.RssParser.RssHandler;

import java.io.ByteArrayInputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

/** RssParser's rules, fed as the screens feed it: SAXParser.parse(InputStream, RssHandler). */
public class RssParserTest {

    private static List<Message> parse(String items) throws Exception {
        String feed = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>"
                + "<title>Канал</title><link>http://feeds.example/</link><description>О канале</description>"
                + "<image><title>Логотип</title><url>http://feeds.example/logo.png</url></image>" + items
                + "</channel></rss>";
        RssHandler handler = new RssHandler();
        // A new handler on every call means messages never carry over from one parse to the next.
        SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(feed.getBytes("UTF-8")), handler);
        return handler.getMessages();
    }

    private static List<Object> fields(Message m) {
        // The link is compared as its string form, and a null link stays null instead of failing
        // on toString.
        return asList(m.getTitle(), m.getLink() == null ? null : m.getLink().toString(), m.getDescription(), m.getDate());
    }

    @Test
    public void itemsInFeedOrderWithTheirFieldsAndNothingOfTheChannel() throws Exception {
        // The first item uses CDATA, so its markup comes back as text. The second gives its fields
        // out of order, padded with newlines and spaces and with an escaped ampersand. The
        // expected values show that text is trimmed and unescaped and that field order within an
        // item does not matter.
        List<Message> messages = parse("<item><title>Первая</title><link>http://feeds.example/1.png</link>"
                + "<description><![CDATA[Текст <b>первой</b>]]></description><guid>1</guid>"
                + "<pubDate>Thu, 31 Oct 2013 10:00:00 +0400</pubDate></item>"
                + "<item>\n  <pubDate> Fri, 01 Nov 2013 09:00:00 +0400 </pubDate>\n  <description>Вторая &amp; последняя</description>"
                + "\n  <title>\n Вторая\n </title>\n  <link>http://feeds.example/2.png</link>\n</item>");
        assertEquals(2, messages.size());
        assertEquals(asList("Первая", "http://feeds.example/1.png", "Текст <b>первой</b>", "Thu, 31 Oct 2013 10:00:00 +0400"),
                fields(messages.get(0)));
        assertEquals(asList("Вторая", "http://feeds.example/2.png", "Вторая & последняя", "Fri, 01 Nov 2013 09:00:00 +0400"),
                fields(messages.get(1)));
    }

    @Test
    public void missingOrUnreadableFieldStaysNull() throws Exception {
        List<Message> messages = parse("<item><description>Только текст</description></item>"
                + "<item><title>Без ссылки</title><link>не адрес</link></item>");
        // An item with only a description leaves its title, link and date null.
        assertEquals(asList(null, null, "Только текст", null), fields(messages.get(0)));
        // A link that is not a URL gives a null link, but the title is still kept.
        assertEquals(asList("Без ссылки", null, null, null), fields(messages.get(1)));
        assertTrue(parse("").isEmpty()); // a channel without items: an empty list, not null
    }
}
