package com.talvalor.vo;

import com.talvalor.DogmaException;

/** Stands in for the host engine's EnvironmentVo: an environment's id and language. */
public class EnvironmentVo {

	private final Integer envId;
	private final Integer langId;

	public EnvironmentVo(Integer envId, Integer langId) {
		this.envId = envId;
		this.langId = langId;
	}

	public Integer getEnvId() {
		return envId;
	}

	public Integer getLangId() throws DogmaException {
		return langId;
	}
}
