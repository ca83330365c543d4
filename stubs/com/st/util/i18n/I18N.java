package com.st.util.i18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Stand-in for the host vendor's SDK class com.st.util.i18n.I18N: reads the resource bundle of
 * the given base name from the classpath and gives its values by key.
 */
public class I18N {

	private final ResourceBundle bundle;

	public I18N(String baseName) {
		this.bundle = ResourceBundle.getBundle(baseName);
	}

	/** The value of the key, or the key itself when the bundle lacks it. */
	public String getString(String key) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
