/*
 * Standalone main that times a sleep set by the TIME_WAIT custom parameter, then prints a
 * substring result and the configured external web URL.
 */
package st.gatewayPagosITC;

import com.talvalor.busClass.object.ApiaParameters;

import st.url.TramiteHelper;

public class test {

	public static void main(String[] args) throws InterruptedException {
		Long timeini = System.currentTimeMillis();
		
		System.out.println("Inicio:"+timeini);
		int TIME_WAIT = 10000;
		
		try{
			TramiteHelper th = new TramiteHelper();
			// Any failure reading or parsing the parameter keeps the 10000 ms default.
			TIME_WAIT = Integer.parseInt(th.getCustomParametersTrm("TIME_WAIT"));
			System.out.println("TIME_WAIT:"+TIME_WAIT);
		}catch(Exception e){
			
		}
		try {
            Thread.sleep(TIME_WAIT);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
		
		Long timeFIN = System.currentTimeMillis();
		System.out.println("FIN:"+timeFIN);
		System.out.println("Dif:"+(timeFIN-timeini));
		
		String montosDesglose = "12.3|35|85,6|";
		try{
			// Taking a substring from the string's full length yields an empty string, so an empty
			// line is printed.
			montosDesglose = montosDesglose.substring(montosDesglose.length());
		}catch(Exception e){
			System.out.println(e.getMessage());
		}
		System.out.println(montosDesglose);

		System.out.println(ApiaParameters.Web.externalUrl());
		
	}

}
