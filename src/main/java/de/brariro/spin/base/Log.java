/*
 * Logs messages with simulation time, severity and element name to standard output, and counts
 * errors and warnings in static counters. Assertions log an Error when their condition is false.
 * hasErrors reports whether any error has been counted, including each logged Throwable.
 */
package de.brariro.spin.base;

public enum Log  {

	Info,
	Warning,
	Error;
	
	static int errors;
	static int warnings;
	
	public static void log(IElement element, String text){
		log(element,text,Info);
	}
	
	public static void log(String element,String text){
		log(Time.current,element,text,Info);
	}
		
	public static void log(IElement element,String text, Log type){  
		log(Time.current,element.getQualifiedName(),text,type);
	}
	
	public static void log(long time,String element,String text, Log type){  
		if( type == Error ){
			errors++;
		} else if( type == Warning ){
			warnings++;
		} 
		// Time is zero-padded to 12 digits, and the severity and element are right-aligned in 6
		// and 20 columns.
		System.out.format("[%012d] %6s : %20s   %s\n",time,type,element,text);
	}
	
	public static boolean hasErrors(){
		if (errors > 0)
			return true;
		return false;
	}
	
	public static void assertion(IElement element, boolean expr, String text) {
		if (! expr )
			Log.log(Time.current,element.getQualifiedName(),text,Log.Error);
	}
	
	public static void assertion(Connection<?> connection, boolean expr, String text) {
		if (! expr ){
			// Each connector's qualified name is prefixed with a space, so the element column
			// lists every end of the connection.
			String names = "";
			for(IElement element:connection.getConnectors()){
				names+=" "+element.getQualifiedName();
			}
			Log.log(Time.current,names,text,Log.Error);
		}
	}
	
	public static void log(Throwable e){
		// A Throwable counts as an error but prints only its stack trace, with no time stamp.
		errors++;
		e.printStackTrace();
	}
}
