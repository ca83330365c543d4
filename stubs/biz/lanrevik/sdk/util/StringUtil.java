package biz.lanrevik.sdk.util;

import java.util.Collection;

/** Stands in for the host SDK's StringUtil. */
public class StringUtil {

	/** True when every text is non-null and non-empty. */
	public static boolean notEmpty(String... texts) {
		if (texts == null || texts.length == 0) {
			return false;
		}
		for (String t : texts) {
			if (isEmpty(t)) {
				return false;
			}
		}
		return true;
	}

	public static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}

	/** Replaces every occurrence of token (plain text, not a pattern). */
	public static String replaceAll(String source, String token, String replacement) {
		return source == null || isEmpty(token) ? source : source.replace(token, String.valueOf(replacement));
	}

	/** Replaces the first occurrence of token. */
	public static String replace(String source, String token, String replacement) {
		int i = source == null || isEmpty(token) ? -1 : source.indexOf(token);
		return i < 0 ? source : source.substring(0, i) + replacement + source.substring(i + token.length());
	}

	/** Puts params (an array, a collection or one value) in place of {0}, {1}, ... */
	public static String parseMessage(String message, Object params) {
		Object[] values = params instanceof Object[] ? (Object[]) params : params instanceof Collection ? ((Collection<?>) params).toArray()
				: params == null ? new Object[0] : new Object[] { params };
		String result = message;
		for (int i = 0; i < values.length; i++) {
			result = replaceAll(result, "{" + i + "}", String.valueOf(values[i]));
		}
		return result;
	}
}
