package com.talvalor.controller;

import java.util.HashMap;

import com.talvalor.UserData;

import standin.Host;

/** Stands in for the host engine's ThreadData: values kept for the current request thread. */
public class ThreadData {

	private static final ThreadLocal<HashMap<String, Object>> DATA = new ThreadLocal<HashMap<String, Object>>() {
		@Override
		protected HashMap<String, Object> initialValue() {
			return new HashMap<String, Object>();
		}
	};

	public static void set(String key, Object value) {
		DATA.get().put(key, value);
	}

	public static Object get(String key) {
		return DATA.get().get(key);
	}

	/** The request's user ("uData"), else the user of the current business-class run. */
	public static UserData getUserData() {
		UserData ud = (UserData) get("uData");
		return ud != null ? ud : Host.get().userData();
	}
}
