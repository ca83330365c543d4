package st.vo;

/**
 * The value object of an entity or process definition: its name
 * and its title, as the name-filter queries of EntInstanceDao and ProInstanceDao read them.
 */
public class EntDefVo {

	/**
	 * Set once in the constructor, with no setters, so an instance never changes.
	 */
	private String name;
	private String title;

	public EntDefVo(String name, String title) {
		this.name = name;
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}
}
