package biz.lanrevik.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CalendarDateHelper {
	/**
	 * Separator between the epoch milliseconds and the zone ID. It holds no regex metacharacter,
	 * so split() below treats it literally.
	 */
	private static final String SPLITTER="\u00b0";
	public static final String DATE_FORMAT_NOW = "HH:mm";
	/*
	 * retorna la fecha de un calendario con el formato timeInMillis + spliter + zona horaria
	 */
	public static String GetDateTimeZoneFromCalendar(Calendar cal) {
		String dateTimeZone = null;
		if (cal != null) {
			String date = String.valueOf(cal.getTimeInMillis());
			String timeZone = cal.getTimeZone().getID();
			dateTimeZone = date + SPLITTER + timeZone;
		}
		return dateTimeZone;
	}
	public static Calendar GetCalendarFromDateTimeZone (String dateTimeZone) {
		Calendar cal = null;
		if (dateTimeZone != null ) {
			// Input without the separator yields one element and the method returns null. A
			// non-numeric first part throws NumberFormatException.
			String[] dtz = dateTimeZone.split(SPLITTER);
			if (dtz.length > 1) {
				Long milliseconds = Long.valueOf (dtz[0]);
				TimeZone tz = TimeZone.getTimeZone(dtz[1]);
				cal = Calendar.getInstance();
				// Clearing first leaves only the given zone and instant to define the calendar.
				cal.clear();
				cal.setTimeZone(tz);
				cal.setTimeInMillis(milliseconds);
			}
		}
		return cal;
	}
	
	
	public static long difDateInDays (Date start, Date end) {
		Calendar fromCalendar = Calendar.getInstance ();
		fromCalendar.setTime (start);
		Calendar toCalendar = Calendar.getInstance ();
		toCalendar.setTime (end);
		long milis1 = fromCalendar.getTimeInMillis();
		 long milis2 = toCalendar.getTimeInMillis();
		 // Integer division truncates toward zero, so 47 hours counts as 1 day and -47 hours as
		 // -1. Days shortened or lengthened by a DST change count by raw milliseconds.
		 long diff = milis2 - milis1;
		 long diffDays = diff / (24 * 60 * 60 * 1000);
		return diffDays;
	}

	public static Date obtenerNuevaFecha(Date hoy, int cantD) {
				Calendar h = Calendar.getInstance();
				h.setTime(hoy);
				int dia = h.get(Calendar.DAY_OF_MONTH);
				int mes = h.get(Calendar.MONTH);
				int anio = h.get(Calendar.YEAR);
				//suma la caedad de dias ingrasada
				Calendar n = Calendar.getInstance();
				// A lenient calendar rolls the overflow: Jan 30 plus 5 gives Feb 4. A negative
				// cantD goes backwards.
				n.set(anio, mes, dia + cantD);
				Date nueva = n.getTime();
				return nueva;
	}
	// Metodo para calcular la cantidad de meses entre dos fechas
	public static int getMonthDifference(Date fromDate, Date toDate) {
		 
		Calendar fromCalendar = Calendar.getInstance();
		fromCalendar.setTime(fromDate);
		Calendar toCalendar = Calendar.getInstance();
		toCalendar.setTime(toDate);
 
		// The count includes both ends. Equal dates give 1, and fromDate after toDate gives 0.
		int count = 0;
		Calendar f = fromCalendar;
 
		while (f.compareTo(toCalendar) <= 0) {
			count++;
			// Adding a month clamps the day: Jan 31 plus 1 gives Feb 28 or 29, and later steps
			// continue from that day.
			f.add(Calendar.MONTH, 1);
		}
 
		return count;
	}
	
	//Metodo para validar si una fecha es menor a hoy sin tener en cuenta la hora
	public static boolean fechaMenorAHoy(Date fecha){
		//obtengo el dia de hoy
		Date hoy=CalendarDateHelper.hoySinHoras();
		Date fechaSinHoras=CalendarDateHelper.sacarHoras(fecha);
		//comparo ambas fecha
		if(fechaSinHoras.compareTo(hoy)<0){
			return true;//si fecha es menor a HOY
		}else{
			return false;//si fecha es la misma o mayor a Hoy
		}
	}
	
	// Sacar las horas, minutos, seguntos y milisegundos a una fecha
	public static Date sacarHoras(Date fecha) {
		Calendar c = Calendar.getInstance();
		c.setTime(fecha);

		Calendar c2 = Calendar.getInstance();
		// Clearing zeroes hour, minute, second and millisecond, so the result is local midnight of
		// the same date.
		c2.clear();
		
	    int dia=c.get(Calendar.DAY_OF_MONTH);
	    int mes=c.get(Calendar.MONTH);
	    int anio=c.get(Calendar.YEAR);
		
		//pongo el año y mes y dia a la fecha final
	    c2.set(Calendar.YEAR, anio); 
		c2.set(Calendar.MONTH, mes);
		c2.set(Calendar.DAY_OF_MONTH, dia);
		
		Date sinHoras=c2.getTime();
		return sinHoras;
	}
    
	//Metodo para validar si una fecha es menor o igual a hoy sin tener en cuenta la hora
		public static boolean fechaMenorIgualAHoy(Date fecha){
			//obtengo el dia de hoy
			Date hoy=new Date();
			//saco las horas a la fecha parametro
			fecha=CalendarDateHelper.sacarHoras(fecha);
			// Both sides are truncated, so any time on today's date counts as today.
			hoy=CalendarDateHelper.sacarHoras(hoy);
			
			if(fecha.compareTo(hoy)<=0){
				return true;//si fecha es menor o igual a HOY
			}else{
				return false;//si fecha es o mayor a Hoy
			}
		}
		
		
		//Metodo para validar si una fecha es igual o mayor a hoy sin tener en cuenta la hora
		public static boolean fechaMayorIgualAHoy(Date fecha){
			//obtengo el dia de hoy
			Date hoy=new Date();
			//saco las horas a la fecha parametro
			fecha=CalendarDateHelper.sacarHoras(fecha);
			hoy=CalendarDateHelper.sacarHoras(hoy);
			
			if(fecha.compareTo(hoy)>=0){
				return true;//si fecha es igual o mayor a HOY
			}else{
				return false;//si fecha es menor Hoy
			}
		}
        
		//Metodo para validar si una fecha con hora es igual o mayor a hoy con hora
				public static boolean fechaMayorIgualAHoyConHoras(Date fecha){
					//obtengo el dia de hoy
					Date hoy=new Date();
					//compara fecha
					
					if(fecha.compareTo(hoy)>=0){
						return true;//si fecha es igual o mayor a HOY
					}else{
						return false;//si fecha es menor Hoy
					}
				}
				
		
	//Metodo para verificar si una fecha1 es mayor a una fecha2
		public static boolean fecha1MayorEstrictoAFecha2(Date fecha1, Date fecha2){
			//saco las horas a las fechas
			fecha1=CalendarDateHelper.sacarHoras(fecha1);
			fecha2=CalendarDateHelper.sacarHoras(fecha2);
			
			// Equal dates with different times return false, because both sides are truncated
			// first.
			if(fecha1.compareTo(fecha2)>0){
				return true;//si fecha1 es mayor a fecha2
			}else{
				return false;//si fecha1 NO ES MAYOR a fecha2 (es igual o menor)
			}
		}
		
		//Metodo para verificar si una fecha1 es mayor o igual a una fecha2
		public static boolean fecha1MayorAFecha2(Date fecha1, Date fecha2){
			//saco las horas a las fechas
			fecha1=CalendarDateHelper.sacarHoras(fecha1);
			fecha2=CalendarDateHelper.sacarHoras(fecha2);
			
			if(fecha1.compareTo(fecha2)>=0){
				return true;//si fecha1 es mayor o igual a fecha2
			}else{
				return false;//si fecha1 NO ES MAYOR a fecha2 (es menor)
			}
		}
		
		// retorna una fecha a partir de un String de fecha y el patron en el que esta
		public static Date obtenerDateDeString(String date, String pattern){
			String anio="";
			String dia="";
			String mes="";
			
			// Pattern names are matched exactly and case-sensitively. Any other pattern leaves
			// anio empty and returns null.
			if(pattern.equals("dd/mm/aaaa")) {//el pattern es dd/mm/aaaa
				anio=date.split("/")[2];
				dia=date.split("/")[0];
				mes=date.split("/")[1];
			}else{
				// Needs at least 8 characters, or substring throws
				// StringIndexOutOfBoundsException.
				if(pattern.equals("yyyymmdd")){//el pattern es yyyymmdd
					anio=date.substring(0, 4);
					mes=date.substring(4,6);
					dia=date.substring(6, 8);
				}
			}
			
			if(!anio.isEmpty()){
			    // The result keeps the current time of day. Out-of-range day or month values roll
			    // over leniently, so 31/02 becomes early March.
			    Calendar c=Calendar.getInstance();
			    try{
			    	// The month is stored 0-based in Calendar, so "03" becomes 2.
			    	c.set(Integer.valueOf(anio), Integer.valueOf(mes)-1, Integer.valueOf(dia));
			    }catch(NumberFormatException e){
			    	e.printStackTrace();
			    	// Rethrown with the parsed parts in the message so the bad field is visible.
			    	throw new NumberFormatException("Error en los datos de la fecha. Anio: "+anio + " Mes: "+mes + " Dia: " + dia +  "Exception: "+e.getMessage());
			    }
			    return c.getTime();
			}else{
				return null;
			}
		}

		// retorna la hora actual con un formato definido
	public static String now() {

		Calendar cal = Calendar.getInstance();
		// Formats in the default zone as 24-hour "HH:mm", for example "09:05".
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);

		return sdf.format(cal.getTime());

	}
	//Metodo para obtener DATE con el valor de la fecha de hoy
		public static Date hoySinHoras(){
			//obtengo el dia de hoy con hora y min y segundos
			Calendar cal=Calendar.getInstance();
			//saco las horas y pongo fecha con cal2
			Calendar cal2=Calendar.getInstance();
			// Clearing zeroes the time fields, so the result is today's local midnight.
			cal2.clear();
			
			int dia=cal.get(Calendar.DAY_OF_MONTH);
			int mes=cal.get(Calendar.MONTH);
		    int anio=cal.get(Calendar.YEAR);
			
			//pongo el año y mes y dia a la fecha 
		    cal2.set(Calendar.YEAR, anio); 
			cal2.set(Calendar.MONTH, mes);
			cal2.set(Calendar.DAY_OF_MONTH, dia);
			
			Date sinHorasHoy=cal2.getTime();
			return sinHorasHoy;
		}
		
		// Metodo para calcular la diferencia de anios entre dos fechas
			public static int getYearDifference(Date fromDate, Date toDate) {
			 
				Calendar fromCalendar = Calendar.getInstance();
				fromCalendar.setTime(fromDate);
				Calendar toCalendar = Calendar.getInstance();
				toCalendar.setTime(toDate);
		 
				int year=fromCalendar.get(Calendar.YEAR);
				int year2=toCalendar.get(Calendar.YEAR);
		 
				// Only calendar years are compared. Dec 31 to Jan 1 gives 1, and order does not
				// matter.
				return Math.abs(year2-year);
			}
}
