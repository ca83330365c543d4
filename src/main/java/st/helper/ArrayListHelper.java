/*
 * Copies lists and converts between String arrays and ArrayLists, keeping element order and always
 * returning a new container.
 */
package st.helper;

import java.util.ArrayList;
import java.util.Iterator;

public class ArrayListHelper {

	/**
	 * Shallow copy: elements are shared, and a null list gives an empty list.
	 */
	public static ArrayList copyArray(ArrayList list) {
		ArrayList newArrayL = new ArrayList();
		if (list != null) {
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				Object obj = iterator.next();
				newArrayL.add(obj);
			}
			return newArrayL;
		} else {
			return newArrayL;
		}

	}
	/**
	 * A null array throws NullPointerException.
	 */
	public static ArrayList<String> getArray(String[] array){
    	ArrayList<String> arrayL = new ArrayList<String>();
	    	 for (String value : array) {
	    		 arrayL.add(value);
	    	 }


		return arrayL;
	}
	
	/**
	 * A null list throws NullPointerException from size().
	 */
	public static String[] getArray(ArrayList<String> array){
		String[] arrayN = new String[array.size()];
	          int i = 0;
	          for (String s : array) {
	        	  arrayN[i] = s;
	              i++;
	          }
		return arrayN;
	}
}
