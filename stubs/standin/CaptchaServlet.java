package standin;

import java.io.IOException;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import nl.captcha.Captcha;

/**
 * Stands in for the part of the host's sign-up and login pages that shows the image captcha:
 * builds a captcha with the library, keeps it in the session under the name given as
 * captchaName (default Captcha.NAME), the name the page then passes to /AudioCaptchaServlet, and
 * answers its image as PNG.
 */
public class CaptchaServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		String name = req.getParameter("captchaName") != null ? req.getParameter("captchaName") : Captcha.NAME;
		Captcha captcha = new Captcha.Builder(200, 50).addText().gimp().addNoise().addBorder().build();
		req.getSession().setAttribute(name, captcha);
		System.out.println("captcha " + name + " kept in session " + req.getSession().getId());
		resp.setHeader("Cache-Control", "private,no-cache,no-store");
		resp.setContentType("image/png");
		ImageIO.write(captcha.getImage(), "png", resp.getOutputStream());
	}
}
