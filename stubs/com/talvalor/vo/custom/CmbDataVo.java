package com.talvalor.vo.custom;

/** Stands in for the host engine's CmbDataVo: one option (value and text) of a combo. */
public class CmbDataVo {

	private final String value;
	private final String text;

	public CmbDataVo(String value, String text) {
		this.value = value;
		this.text = text;
	}

	public String getValue() {
		return value;
	}

	public String getText() {
		return text;
	}
}
