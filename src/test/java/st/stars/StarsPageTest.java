/*
 * Requests stars.jsp from a web application started once for the class, then checks the rendered
 * HTML and the score kept in the session.
 */
package st.stars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import org.junit.ClassRule;
import org.junit.Test;

import com.talvalor.UserData;

import standin.WebApp;

/** A35: the star page of CargarStars's frame, served by Jetty, keeps the chosen score for event 3. */
public class StarsPageTest {

	/**
	 * A class rule, so all three tests share one running server.
	 */
	@ClassRule
	public static final WebApp web = new WebApp();

	@Test
	public void showsTheStarsWithTheCurrentScore() throws Exception {
		// Three titles separated by ';' and score 2.
		HttpURLConnection c = web.get("/helpHTML/stars.jsp?STARS_TAB_ID=7&STARS_TOKEN_ID=t&STARS_SESSION_ID=s&STARS_TITLES=Malo;Bueno;Muy%20bueno&STARS_SCORE=2", null);
		String page = new String(web.body, StandardCharsets.UTF_8);
		assertEquals(200, c.getResponseCode());
		assertTrue(page, page.contains("checked=\"checked\" id=\"STARS-2\"") && page.contains("title=\"Muy bueno\"") && page.contains("setScore(3);"));
		// The update link carries the titles re-encoded, ';' as %3B and space as '+', with the
		// tab, token and session ids, and appends the chosen score.
		assertTrue(page, page.contains("location.href = '?STARS_TITLES=Malo%3BBueno%3BMuy+bueno&STARS_UPDATE=true&STARS_TAB_ID=7&STARS_TOKEN_ID=t&STARS_SESSION_ID=s&STARS_SCORE=' + score"));
	}

	@Test
	public void titlesWithQuotesStayInsideTheirAttributeAndAccentsShowPlain() throws Exception {
		HttpURLConnection c = web.get("/helpHTML/stars.jsp?STARS_TAB_ID=7&STARS_TITLES=Malo;Atenci%C3%B3n%20%22correcta%22;%C3%93ptimo&STARS_SCORE=1", null);
		String page = new String(web.body, StandardCharsets.UTF_8);
		assertEquals(200, c.getResponseCode());
		// Quotes in a title become &quot; so the attribute stays closed, while accented letters
		// stay as they are.
		assertTrue(page, page.contains("for=\"STARS-2\" title=\"Atención &quot;correcta&quot;\"") && page.contains("for=\"STARS-3\" title=\"Óptimo\""));
	}

	@Test
	public void setScoreKeepsTheScoreInTheSessionForTheTab() throws Exception {
		HttpURLConnection c = web.get("/helpHTML/stars.jsp?STARS_TITLES=Malo;Bueno;Muy%20bueno&STARS_UPDATE=true&STARS_TAB_ID=7&STARS_SCORE=3", null);
		assertEquals(200, c.getResponseCode());
		// The cookie's name=value part before the first ';' picks the server-side session holding
		// uData.
		UserData uData = (UserData) web.session(c.getHeaderField("Set-Cookie").split(";")[0]).getAttribute("uData");
		// The score is kept under STARS_SCORE followed by the tab id, 7 here, as the number 3.
		assertEquals(3, uData.getUserAttributes().get("STARS_SCORE7"));
	}
}
