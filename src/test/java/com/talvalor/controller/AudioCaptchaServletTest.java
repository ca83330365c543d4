/*
 * Checks the audio captcha servlet and captcha generation through the web application that the
 * WebApp rule serves. Without a session the servlet answers 200 with an empty body. Once the image
 * servlet has put a captcha in a session, the same cookie gets an MP3 back and leaves no new
 * temporary files. A scenario run keeps a captcha 250 pixels wide in the host session and does not
 * print its answer.
 */
package com.talvalor.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.HttpURLConnection;

import org.junit.ClassRule;
import org.junit.Test;

import com.talvalor.Configuration;

import nl.captcha.Captcha;
import standin.Host;
import standin.Scenarios;
import standin.WebApp;

/** The web application as web.xml declares it, served by Jetty, answering the audio captcha. */
public class AudioCaptchaServletTest {

	@ClassRule
	public static final WebApp web = new WebApp();

	@Test
	public void answersAnEmptyBodyWhenTheSessionHoldsNoCaptcha() throws Exception {
		assertEquals(200, web.get("/AudioCaptchaServlet?captchaName=captcha", null).getResponseCode());
		assertEquals(0, web.body.length);
	}

	@Test
	public void speaksTheSessionCaptchaAsMp3() throws Exception {
		HttpURLConnection image = web.get("/CaptchaServlet?captchaName=captcha", null);
		assertEquals("image/png", image.getContentType());
		// Only the name=value part of the cookie is sent back, so the audio request reaches the
		// session that the image request filled.
		String cookie = image.getHeaderField("Set-Cookie").split(";")[0];
		// Counted before the audio request, so a WAV or MP3 left behind would raise the count
		// checked below.
		int tmpFiles = new File(Configuration.TMP_FILE_STORAGE).list().length;
		HttpURLConnection c = web.get("/AudioCaptchaServlet?captchaName=captcha&langCode=es", cookie);
		assertEquals(200, c.getResponseCode());
		assertEquals("audio/mpeg", c.getContentType());
		// an MP3 starts with an ID3 tag or a frame sync
		assertTrue(web.body.length > 1000 && (web.body[0] == 'I' || (web.body[0] & 0xff) == 0xff));
		// the WAV and MP3 it went through are gone
		assertEquals(tmpFiles, new File(Configuration.TMP_FILE_STORAGE).list().length);
	}

	@Test
	public void generatedCaptchaIsKeptInTheSessionAndItsAnswerNotShown() throws Exception {
		String report = Scenarios.run("class=st.managers.captchas.generateCaptcha\n");
		Captcha kept = (Captcha) Host.get().userData().getSession().getAttribute(Captcha.NAME);
		assertTrue(report, report.contains("result: ok") && kept.getImage().getWidth() == 250);
		assertFalse(report, report.contains(kept.getAnswer()));
	}
}
