/*
 * Serves the spoken version of a captcha already stored in the session. doGet finds the Captcha
 * under the captchaName parameter, builds an AudioCaptcha that speaks its answer over noise using
 * voices for langCode, and returns the clip as MP3. getBytesFromMP3Audio does the conversion
 * through two temporary files in the configured storage: it writes the challenge as WAV, encodes
 * that file to MP3, then reads the MP3 into memory, deleting each file after use. When no captcha
 * is stored under that name, nothing is written to the response.
 */
package com.talvalor.controller;

import com.talvalor.Configuration;

import it.sauronsoftware.jave.AudioAttributes;
import it.sauronsoftware.jave.Encoder;
import it.sauronsoftware.jave.EncodingAttributes;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import nl.captcha.Captcha;
import nl.captcha.audio.AudioCaptcha;
import nl.captcha.audio.Sample;

public class AudioCaptchaServlet extends HttpServlet
{
	private static final long serialVersionUID = 1L;

	@Override
	public void init(final ServletConfig config) throws ServletException
	{

	}

	@Override
	public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
		String langCode = req.getParameter("langCode");
		String captchaName = req.getParameter("captchaName");
		
		// The attribute name comes straight from the request, so one session can hold several
		// captchas under different names; when nothing is stored under the name, the response
		// keeps its default status and has no body.
		Captcha captcha = (Captcha) (req.getSession().getAttribute(captchaName));
		if(captcha != null) {
			// The text producer returns the stored answer, so the audio spells the same characters
			// as the image; AudioCaptchaRandomVoiceProducer uses "es" when langCode is null.
			AudioCaptcha aCaptcha = new AudioCaptcha.Builder().addAnswer(new nl.captcha.text.producer.TextProducer() { public String getText() { return captcha.getAnswer(); } }).addNoise().addVoice(new AudioCaptchaRandomVoiceProducer(langCode)).build();
		    Sample challenge = aCaptcha.getChallenge();
		    
		    // the challenge is streamed as WAV and converted to MP3
		    byte[] mp3Bytes = getBytesFromMP3Audio(challenge.getAudioInputStream());
		    
		    
		    // These headers keep the clip out of caches, and the length comes from the finished
		    // byte array, so the whole body is known before writing.
		    resp.setHeader("Cache-Control", "private,no-cache,no-store");
		    resp.setContentType("audio/mpeg");
		    resp.setContentLength(mp3Bytes.length);
		    OutputStream os = resp.getOutputStream();
		    os.write(mp3Bytes);
		    os.flush();
		    os.close();
		}
	}
	
	private static byte[] getBytesFromMP3Audio(AudioInputStream ais ) throws IOException
	{
		//Genera el archivo WAV
		File tmpWAV = new File(Configuration.TMP_FILE_STORAGE + File.separator + UUID.randomUUID() + ".wav");
		AudioSystem.write(ais, AudioFileFormat.Type.WAVE, tmpWAV);
		
		
		//Transformar WAV a MP3 
		File tmpMP3 = new File(Configuration.TMP_FILE_STORAGE + File.separator + UUID.randomUUID() + ".mp3");
		AudioAttributes audio = new AudioAttributes();
		audio.setCodec("libmp3lame");
		
		//Setup the transformation:
		EncodingAttributes attrs = new EncodingAttributes();
		attrs.setFormat("mp3");
		attrs.setAudioAttributes(audio);
		
		Encoder encoder = new Encoder();
		try {
			encoder.encode(tmpWAV, tmpMP3, attrs);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		finally {
			// The WAV is deleted in the finally block, whether or not encoding succeeded.
			tmpWAV.delete();
		}
		
		//Read the result:
		byte[] bytesArray;
		try {
			bytesArray = new byte[(int) tmpMP3.length()];
			FileInputStream fis = new FileInputStream(tmpMP3);
			fis.read(bytesArray);
			fis.close();
		}
		finally {
			tmpMP3.delete();
		}
		
		return bytesArray;
	}
}
