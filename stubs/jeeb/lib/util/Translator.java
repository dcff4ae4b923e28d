/* Stand-in for the host library's translator: texts from the resource bundles added to it. */
package jeeb.lib.util;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class Translator {

	private static final List<ResourceBundle> bundles = new ArrayList<ResourceBundle>();

	public static void addBundle(String baseName) {
		bundles.add(ResourceBundle.getBundle(baseName));
	}

	/**
	 * Returns the text of the first bundle that holds the key, else the key itself.
	 */
	public static String swap(String key) {
		for (ResourceBundle bundle : bundles) {
			if (bundle.containsKey(key)) {
				return bundle.getString(key);
			}
		}
		return key;
	}
}
