package com.talvalor.vo.custom;

/** Stands in for the host engine's BusEntInstPanelResultVo: an entity instance found by a panel search. */
public class BusEntInstPanelResultVo {

	private final int busEntInstId;
	private final String prefix;
	private final Integer number;
	private final String postfix;
	private final String title;
	private final String description;

	public BusEntInstPanelResultVo(int busEntInstId, String prefix, Integer number, String postfix, String title, String description) {
		this.busEntInstId = busEntInstId;
		this.prefix = prefix;
		this.number = number;
		this.postfix = postfix;
		this.title = title;
		this.description = description;
	}

	public int getBusEntInstId() {
		return busEntInstId;
	}

	public String getPrefix() {
		return prefix;
	}

	public Integer getNumber() {
		return number;
	}

	public String getPostfix() {
		return postfix;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}
}
