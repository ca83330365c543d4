package com.talvalor.vo;

/** Stands in for the host engine's MesTemTranslationsVo: a message template's translation, known by language. */
public class MesTemTranslationsVo {

	private final Integer langId;

	public MesTemTranslationsVo(Integer langId) {
		this.langId = langId;
	}

	public Integer getLangId() {
		return langId;
	}
}
