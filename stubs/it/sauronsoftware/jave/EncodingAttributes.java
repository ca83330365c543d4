package it.sauronsoftware.jave;

/**
 * Stand-in for JAVE's EncodingAttributes: the output format and audio attributes of an encoding.
 */
public class EncodingAttributes {

	String format;

	AudioAttributes audioAttributes;

	public void setFormat(String format) {
		this.format = format;
	}

	public void setAudioAttributes(AudioAttributes audioAttributes) {
		this.audioAttributes = audioAttributes;
	}
}
