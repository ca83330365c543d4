package st.ws_pge.conector.agesic.proxy;

/**
 * Configuration callback of the AGESIC PGE connector proxy: for the URL ending and operation of a
 * call that reaches the proxy, gives the STS (security token service), SSL and target service
 * settings the proxy uses to forward it.
 */
public interface IProxyActionsConfiguration {

	/**
	 * Called for each forwarded call; the url ending and operation pair decides which settings
	 * apply.
	 */
	public ConfigurationVO getConfiguration(String url, String operation);
}
