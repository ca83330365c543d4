package biz.lanrevik.sdk.util;

import java.util.ArrayList;
import java.util.Collection;

/** Stands in for the host SDK's CollectionUtil. */
public class CollectionUtil {

	public static boolean notEmpty(Collection<?> c) {
		return c != null && !c.isEmpty();
	}

	public static int size(Collection<?> c) {
		return c == null ? 0 : c.size();
	}

	/** The elements as an ArrayList of type (text for String); null for a null collection. */
	public static <T> ArrayList<T> convertToArrayList(Collection<T> c, Class<T> type) {
		if (c == null) {
			return null;
		}
		ArrayList<T> list = new ArrayList<T>();
		for (Object o : c) {
			list.add(o == null || type != String.class ? type.cast(o) : type.cast(o.toString()));
		}
		return list;
	}
}
