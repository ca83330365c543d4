package com.st.util.labels;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import com.talvalor.UserData;

/**
 * Stand-in for the host vendor's SDK class com.st.util.labels.LabelManager: gives the text of a
 * host label from the classpath bundle "labels" (stubs/labels.properties: one label set and
 * language here), or the key itself when there is no such bundle or label.
 */
public class LabelManager {

	public static String getName(String key) {
		try {
			return ResourceBundle.getBundle("labels").getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public static String getName(UserData user, String key) {
		return getName(user.getLabelSetId(), user.getLangId(), key);
	}

	public static String getName(Integer labelSetId, Integer langId, String key) {
		return getName(key);
	}
}
