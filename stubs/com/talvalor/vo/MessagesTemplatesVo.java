package com.talvalor.vo;

import java.util.ArrayList;
import java.util.Collection;

/** Stands in for the host engine's MessagesTemplatesVo: a message template with its translations. */
public class MessagesTemplatesVo {

	private final Integer mesTemDefLang;
	private final ArrayList<MesTemTranslationsVo> translations = new ArrayList<MesTemTranslationsVo>();

	public MessagesTemplatesVo(Integer mesTemDefLang, Collection<MesTemTranslationsVo> translations) {
		this.mesTemDefLang = mesTemDefLang;
		if (translations != null) {
			this.translations.addAll(translations);
		}
	}

	public Collection<MesTemTranslationsVo> getTranslations() {
		return new ArrayList<MesTemTranslationsVo>(translations);
	}

	public Integer getMesTemDefLang() {
		return mesTemDefLang;
	}
}
