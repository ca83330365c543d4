package biz.lanrevik.apia.xml.ajax;

import biz.lanrevik.sdk.xml.BaseXml;

/** Stands in for the host's AjaxXml: the XML answer to an AJAX call. */
public class AjaxXml extends BaseXml {

	public AjaxXml(AjaxLoad load) {
		super("result", load.toXml());
	}
}
