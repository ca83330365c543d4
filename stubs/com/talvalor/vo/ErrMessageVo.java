package com.talvalor.vo;

/** Stands in for the host engine's ErrMessageVo: an error message label key and its parameters. */
public class ErrMessageVo {

	private final String msg;
	private final Object params;

	public ErrMessageVo(String msg, Object params) {
		this.msg = msg;
		this.params = params;
	}

	public String getMsg() {
		return msg;
	}

	public Object getParams() {
		return params;
	}
}
