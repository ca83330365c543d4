package it.sauronsoftware.jave;

/**
 * Stand-in for JAVE's AudioAttributes (the JAVE 1.0 ffmpeg wrapper is not served by any registry):
 * the audio codec that the encoder passes to ffmpeg.
 */
public class AudioAttributes {

	String codec;

	public void setCodec(String codec) {
		this.codec = codec;
	}
}
