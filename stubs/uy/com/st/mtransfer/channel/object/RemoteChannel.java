package uy.com.st.mtransfer.channel.object;

import java.io.File;

/** Stands in for the MT library's RemoteChannel: a channel to a remote application, here its exchange folder. */
public class RemoteChannel {

	private final String applicationName;
	private final File folder;

	public RemoteChannel(String applicationName, File folder) {
		this.applicationName = applicationName;
		this.folder = folder;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public File getFolder() {
		return folder;
	}
}
