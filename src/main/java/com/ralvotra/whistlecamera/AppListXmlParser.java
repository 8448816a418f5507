/*
 * Downloads an XML app list with a pull parser and fills the shared MainActivity.appList with
 * AppInfo entries, fetching each entry's image as a Bitmap. Events are handled in stream order: an
 * apps start tag creates a new list, an app start tag begins an entry, image, name and url tags
 * fill that entry from their text, and an app end tag appends it. The apps end tag sets a flag
 * that ends the loop before the document ends. Exceptions are logged, not thrown, so callers
 * cannot tell a partial list from a full one.
 */
package com.ralvotra.whistlecamera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AppListXmlParser {
	private String appsTag = null;
	private String appTag = null;
	private String imageTag = null;
	private String nameTag = null;
	private String urlTag = null;
	private String currentTag = null;
	private AppInfo currentApp;
	private XmlPullParserFactory parserFactory;
	private XmlPullParser parser;
	private URL url;
	private URLConnection connection;
	private InputStreamReader reader;
	private int eventType;
	private boolean finished = false;

	/**
	 * Opens a connection, decodes the whole stream into a Bitmap and returns it, or returns null
	 * when an IOException occurs or the data cannot be decoded.
	 */
	private static Bitmap downloadBitmap(String imageUrl) {
		Bitmap bmImg = null;
		try {
			URL url = new URL(imageUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream inputStream = conn.getInputStream();
			bmImg = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
			conn.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmImg;
	}

	/**
	 * Blocks on network I/O for the list and for every image, so it is run from a background task
	 * rather than the main thread.
	 */
	public final void parseXmlData(String urlString) {
		try {

			appsTag = "apps";
			appTag = "app";
			imageTag = "image";
			nameTag = "name";
			urlTag = "url";

			Log.i("Parsing:", "Connecting to website");

			parserFactory = XmlPullParserFactory.newInstance();
			parserFactory.setNamespaceAware(true);
			parser = parserFactory.newPullParser();

			url = new URL(urlString);
			connection = url.openConnection();
			
			connection.setUseCaches(false);
			connection.setConnectTimeout(30000);

			reader = new InputStreamReader(connection.getInputStream());

			parser.setInput(reader);

			Log.i("Parsing:", "start parsing");
			eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				// finished is set at the apps end tag, so any content after it in the stream is
				// never read.
				if (finished) {
					break;
				}
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					try {
						currentTag = parser.getName();
						if (currentTag.equalsIgnoreCase(appsTag)) {
							// Each apps start tag replaces the list, dropping any entries added
							// before it.
							MainActivity.appList = new ArrayList<AppInfo>();
						} else if (currentTag.equalsIgnoreCase(appTag)) {
							currentApp = new AppInfo();
						} else if (currentTag.equalsIgnoreCase(imageTag)) {
							// nextText reads the element text and moves to its end tag; the image
							// is downloaded inline, so parsing waits for each image in turn.
							currentApp
									.setImage(downloadBitmap(parser.nextText()));
						} else if (currentTag.equalsIgnoreCase(nameTag)) {
							currentApp.setAppName(parser.nextText());
						} else if (currentTag.equalsIgnoreCase(urlTag)) {
							currentApp.setAppUrl(parser.nextText());
						}

					} catch (Exception e) {
						// On failure an apps tag still gets a new list, an image tag leaves the
						// entry without an image, and name or url tags retry nextText; if that
						// retry throws, the outer catch ends parsing.
						if (currentTag.equalsIgnoreCase(appsTag)) {
							MainActivity.appList = new ArrayList<AppInfo>();
							break;
						}
						if (currentTag.equalsIgnoreCase(appTag)) {
							currentApp = new AppInfo();
						} else if (currentTag.equalsIgnoreCase(imageTag)) {
							currentApp.setImage(null);
						} else if (currentTag.equalsIgnoreCase(nameTag)) {
							currentApp.setAppName(parser.nextText());
						} else if (currentTag.equalsIgnoreCase(urlTag)) {
							currentApp.setAppUrl(parser.nextText());
						}
						Log.e("Exception in parsing data", e.getMessage());
					}
				break;

				case XmlPullParser.END_TAG:
					// When getName returns null, the last tag name seen is reused for the
					// comparisons below.
					if (parser.getName() != null) {
						currentTag = parser.getName();
					}
					if (currentTag.equalsIgnoreCase(appTag)) {
						// An entry already in the list is not added a second time.
						if (!MainActivity.appList.contains(currentApp)) {
							MainActivity.appList.add(currentApp);
						}
						currentApp = null;
						Log.i("Parsing:",
								MainActivity.appList.size() + "");
					} else if (currentTag.equalsIgnoreCase(appsTag)) {
						finished = true;
					}
				break;
				}

				eventType = parser.next();
			}
			Log.i("Parsing:", "end parsing");
			Log.i("List size:", MainActivity.appList.size() + "");
		} catch (Exception e) {
			Log.i("Parsing:", "exception in parsing");
			Log.e("in XMLDataParse", e.getMessage());
		} finally {
			// The reader is closed however parsing ended, and a failure to close is ignored.
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
			}
		}

	}
}
