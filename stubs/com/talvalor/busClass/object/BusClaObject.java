package com.talvalor.busClass.object;

import com.talvalor.UserData;

/** Stands in for the host engine's BusClaObject: a helper object working for a user session. */
public class BusClaObject {

	private final UserData userData;

	public BusClaObject(UserData userData) {
		this.userData = userData;
	}

	public UserData getUserData() {
		return userData;
	}
}
