package com.talvalor.vo.custom;

import com.talvalor.DogmaException;

/** Stands in for the host engine's UserWorwResumeRowVo: how many tasks of one process and task a user has. */
public class UserWorwResumeRowVo {

	private final String proName;
	private final String tskName;
	private final Integer count;

	public UserWorwResumeRowVo(String proName, String tskName, Integer count) {
		this.proName = proName;
		this.tskName = tskName;
		this.count = count;
	}

	public String getProName() {
		return proName;
	}

	public String getTskName() {
		return tskName;
	}

	public Integer getCount() throws DogmaException {
		return count;
	}
}
