package biz.lanrevik.apia.framework.splash.panels.skb;

import com.talvalor.busClass.object.Identifier;

/** Stands in for the host's ItemHelper of knowledge-base panels. */
public class ItemHelper {

	/** The identifier text of an entity instance, e.g. "TRM_123". */
	public static String getItemId(String prefix, Integer number, String postfix) {
		return new Identifier(prefix, number, postfix).getIdentifier();
	}
}
