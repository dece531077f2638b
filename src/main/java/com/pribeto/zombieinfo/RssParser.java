/*
 * Parses an RSS feed into Message objects through SAX callbacks. startElement resets the text
 * buffer and opens a new Message on each item, characters collects text, and endElement stores the
 * trimmed text into the open Message by element name. When the item closes, the Message is
 * appended to the list. Elements outside an item are ignored because no Message is open then.
 * Names match case-insensitively, and getMessages returns the handler's live list, which is
 * complete only once the parser has reached the end of the document.
 */
package com.pribeto.zombieinfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * RSS 2.0 reader: the items of channel/item, with their title, link, description and pubDate.
 */
public class RssParser {

	/**
	 * One item of the feed. A field the item lacks stays null.
	 */
	public static class Message {
		private String title;
		/**
		 * Set only when the link text parses as a URL; a malformed link leaves it null.
		 */
		private URL link;
		private String description;
		private String date;

		public String getTitle() {
			return title;
		}

		public URL getLink() {
			return link;
		}

		public String getDescription() {
			return description;
		}

		public String getDate() {
			return date;
		}
	}

	/**
	 * SAX handler that collects the feed's items in feed order.
	 */
	public static class RssHandler extends DefaultHandler {
		private final List<Message> messages = new ArrayList<Message>();
		private Message current;
		private final StringBuilder text = new StringBuilder();

		public List<Message> getMessages() {
			return messages;
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) {
			// Clearing at every start keeps text gathered before a child element, such as
			// indentation inside item, out of that child's value.
			text.setLength(0);
			if ("item".equalsIgnoreCase(name(localName, qName)))
				current = new Message();
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			text.append(ch, start, length);
		}

		@Override
		public void endElement(String uri, String localName, String qName) {
			String name = name(localName, qName);
			// The channel's own title, link and description come before any item opens, so they
			// are skipped here instead of being written to a Message.
			if (current == null)
				return;

			// Trimming drops the surrounding newlines and indentation, so a body of "\n  Title \n"
			// becomes "Title".
			String value = text.toString().trim();
			if ("item".equalsIgnoreCase(name)) {
				messages.add(current);
				current = null;
			} else if ("title".equalsIgnoreCase(name)) {
				current.title = value;
			} else if ("description".equalsIgnoreCase(name)) {
				current.description = value;
			} else if ("pubDate".equalsIgnoreCase(name)) {
				current.date = value;
			} else if ("link".equalsIgnoreCase(name)) {
				try {
					current.link = new URL(value);
				} catch (MalformedURLException e) {
					current.link = null;
				}
			}
			text.setLength(0);
		}

		/**
		 * A parser that is not namespace-aware reports an empty localName, and then the qualified
		 * name is used.
		 */
		private static String name(String localName, String qName) {
			return localName == null || localName.length() == 0 ? qName : localName;
		}
	}
}
