package it.sauronsoftware.jave;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for JAVE's Encoder: like JAVE, it runs the ffmpeg program (system property
 * {@code jave.ffmpeg}, default "ffmpeg" on the PATH) to transcode the source file into the target.
 */
public class Encoder {

	public void encode(File source, File target, EncodingAttributes attributes) throws Exception {
		List<String> cmd = new ArrayList<String>();
		cmd.add(System.getProperty("jave.ffmpeg", "ffmpeg"));
		cmd.add("-y");
		cmd.add("-i");
		cmd.add(source.getAbsolutePath());
		if (attributes.audioAttributes != null && attributes.audioAttributes.codec != null) {
			cmd.add("-acodec");
			cmd.add(attributes.audioAttributes.codec);
		}
		if (attributes.format != null) {
			cmd.add("-f");
			cmd.add(attributes.format);
		}
		cmd.add(target.getAbsolutePath());
		// The target's .log file is this stub's own; JAVE writes none.
		Process process = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File(target.getPath() + ".log")).start();
		int code = process.waitFor();
		if (code != 0) {
			throw new Exception("ffmpeg exited with code " + code + " (see " + target.getPath() + ".log)");
		}
		new File(target.getPath() + ".log").delete();
	}
}
