package com.talvalor;

/**
 * Stands in for the host engine's web Configuration: the SAML login environments (system
 * property host.saml.envs, default the environment named by host.env.name) and the same paths
 * as {@link Parameters}.
 */
public class Configuration {

	public static String SAML_LOGIN_ENVS = System.getProperty("host.saml.envs", System.getProperty("host.env.name", "DEFAULT"));
	public static String APP_PATH = Parameters.APP_PATH;
	public static String TMP_FILE_STORAGE = Parameters.TMP_FILE_STORAGE;
}
