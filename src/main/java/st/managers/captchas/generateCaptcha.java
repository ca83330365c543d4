package st.managers.captchas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.controller.ThreadData;

import nl.captcha.Captcha;
import nl.captcha.backgrounds.GradiatedBackgroundProducer;
import nl.captcha.gimpy.DropShadowGimpyRenderer;
import nl.captcha.text.producer.DefaultTextProducer;

/**
 * Builds a 250x50 captcha image, then keeps the captcha in the user's web session under the
 * library's default name, where the captcha pages and the audio captcha servlet find it; its
 * answer is not shown to the user.
 */
public class generateCaptcha extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {

		// The builder order sets the layering: background first, then text, distortions, three
		// noise passes and the border. The drop shadow's opacity is given as the library's filter
		// takes it (0..1): its default, 75, is out of range.
		Captcha captcha = new Captcha.Builder(250, 50).addBackground(new GradiatedBackgroundProducer()).addText(new DefaultTextProducer()).gimp().gimp(new DropShadowGimpyRenderer(3, 1)).addNoise().addNoise().addNoise().addBorder().build();
		captcha.getImage();
		String answerStr = captcha.getAnswer();
		ThreadData.getUserData().getSession().setAttribute(Captcha.NAME, captcha);
		captcha.isCorrect(answerStr);
	}
}
