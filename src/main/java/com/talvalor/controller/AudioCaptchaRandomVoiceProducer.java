package com.talvalor.controller;

import biz.lanrevik.sdk.util.StringUtil;

import com.talvalor.Configuration;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import nl.captcha.audio.Sample;
import nl.captcha.audio.producer.VoiceProducer;

/**
 * Implementacion de VoiceProducer de Captcha.nl que, para cada caracter,
 * toma al azar un archivo .wav entre los configurados para el idioma.
 */
public class AudioCaptchaRandomVoiceProducer implements VoiceProducer
{	
	/**
	 * Generador de numeros aleatorios, para obtener un archivo al azar
	 * entre todos los de la lista
	 */
	private static final Random RAND = new SecureRandom();

	/**
	 * Mapa de voces
	 */
	private static Map<String, String[]> DEFAULT_VOICES_MAP = new HashMap<String, String[]>();
	
	/**
	 * Mapas de voces ya cargados, por idioma
	 */
	private static final Map<String, Map<String, String[]>> VOICES_BY_LANG = new HashMap<String, Map<String, String[]>>();
	
	/**
	 * Map from an upper-case character to its candidate .wav paths; shared with the other instances
	 * of the same language unless a map is passed in.
	 */
	private final Map<String, String[]> _voices;

	/**
	 * Characters that get a voice entry; a key outside this set has no files, and getVocalization
	 * fails on it.
	 */
	private static final String ALPHANUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123465789";
	/**
	 * Ubicacion donde estan las voces
	 */
	private static final String CAPTCHA_AUDIOS_DEFAULT_PATH = Configuration.APP_PATH + File.separator + "audios" + File.separator + "captcha";
	
	/**
	 * Dado un lenguaje, completa el mapa de voces con los path y configuraciones default
	 * @param langCode - String|null
	 * @param voiceCodes - String[]|null
	 */
	private void loadVoicesMap(String langCode, String[] voiceCodes) {
		// A null language loads nothing; the public constructors swap null for "es" before
		// calling.
		if(langCode == null) {
			return;
		}
		
		// Rejects language codes whose folder would resolve outside the audios folder, such as
		// "../x".
		if(!isInsideAudiosPath(langCode)) {
			return;
		}
		
		//has done it already?:
		synchronized (VOICES_BY_LANG) {
			// Each language is loaded once into its own map.
			if(VOICES_BY_LANG.get(langCode) != null) {
				return;
			}
		}
		//else:
		
		if(voiceCodes == null) {
			// With no voice codes, one unsuffixed file per character is used, e.g. "A.wav".
			voiceCodes = new String[1];
			voiceCodes[0] = "";
		}
		
		Map<String, String[]> langVoices = new HashMap<String, String[]>();
		for(int i = 0; i < ALPHANUM.length(); i++) {
			char current = ALPHANUM.charAt(i);
			String[] files_for_num = new String[voiceCodes.length];
			
			//one file per voice code for each char:
			int j = 0;
			for(String code : voiceCodes) {
				StringBuilder sb = new StringBuilder(CAPTCHA_AUDIOS_DEFAULT_PATH);
				sb.append(File.separator).append(langCode).append(File.separator);
				
				sb.append(current);
				if(!StringUtil.isEmpty(code)) {
					sb.append("-").append(code);
				}
				sb.append(".wav");
				
				files_for_num[j] = sb.toString();
				j++;
			}
			
			// Example: langCode "es", codes {"m","f"} puts "A" -> [.../captcha/es/A-m.wav,
			// .../captcha/es/A-f.wav].
			langVoices.put(""+current, files_for_num);
		}
		synchronized (VOICES_BY_LANG) {
			if(VOICES_BY_LANG.get(langCode) == null) {
				VOICES_BY_LANG.put(langCode, langVoices);
			}
		}
	}
	
	/**
	 * Devuelve el mapa de voces cargado para el idioma, o el mapa default si no hay
	 * @param langCode - String
	 * @return Map<String, String[]>
	 */
	private static Map<String, String[]> voicesFor(String langCode) {
		synchronized (VOICES_BY_LANG) {
			Map<String, String[]> voices = VOICES_BY_LANG.get(langCode);
			return voices != null ? voices : DEFAULT_VOICES_MAP;
		}
	}
	
	/**
	 * Indica si la carpeta del lenguaje queda dentro de la ubicacion de las voces
	 * @param langCode - String
	 * @return boolean
	 */
	private static boolean isInsideAudiosPath(String langCode) {
		try {
			// Both sides are canonicalised so ".." and links are resolved before the prefix test.
			File base = new File(CAPTCHA_AUDIOS_DEFAULT_PATH).getCanonicalFile();
			File dir = new File(base, langCode).getCanonicalFile();
			// Path.startsWith compares whole name elements, so a sibling such as "captcha2" does
			// not match.
			return dir.toPath().startsWith(base.toPath());
		} catch (IOException e) {
			// Any failure to resolve the path counts as outside.
			return false;
		}
	}
	
	/**
	 * Constructor del Mapa de voces para este captcha.
	 * @param langCode - String: por ejemplo, 'es'
	 * @param voiceCodes - String[]. Opcional: codigos de las voces a usar
	 */
	public AudioCaptchaRandomVoiceProducer (String langCode, String[] voiceCodes) {
		if(langCode == null) {
			langCode = "es";
		}

		loadVoicesMap(langCode, voiceCodes);
		// Every instance built this way for the same language shares one map, which is filled
		// once per language.
		_voices = voicesFor(langCode);
	}

	public AudioCaptchaRandomVoiceProducer (String langCode) {
		if(langCode == null) {
			langCode = "es";
		}

		loadVoicesMap(langCode, null);
		_voices = voicesFor(langCode);
	}
	/**
	 * Construye un VoiceProducer que usa el map pasado como parametro
	 * @param voices
	 */
	public AudioCaptchaRandomVoiceProducer(Map<String, String[]> voices) {
			
			// Uses the given map as is; it must have upper-case single-character keys with
			// non-empty arrays.
			_voices = voices;
	}
	
	/**
	 * Obtiene un listado con todas las rutas para cada posible caracter
	 * @return Map<String, String[]>
	 */
	public Map<String, String[]> getVoices() {
		// Read-only view.
		return Collections.unmodifiableMap(_voices);
	}

	/**
	 * (non-Javadoc)
	 * @see nl.captcha.audio.producer.VoiceProducer#getVocalization(char)
	 */
	@Override
	public final Sample getVocalization(char key)
	{
		String idx = ""+key;
		// Keys are upper case, so lower-case letters are looked up as their upper-case form.
		String[] files = _voices.get(idx.toUpperCase());

		// A character with no entry makes files null and this line throws; an empty array makes
		// nextInt throw.
		String filename = files[RAND.nextInt(files.length)];
		File file = new File(filename);
		try {
			return new Sample(new java.io.BufferedInputStream(new java.io.FileInputStream(file)));
		} catch (java.io.FileNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
