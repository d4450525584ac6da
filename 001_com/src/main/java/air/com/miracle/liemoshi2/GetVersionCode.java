/*
 * Prints the fixed version string 5.2.1 to standard output when run.
 */
package air.com.miracle.liemoshi2;

public class GetVersionCode {
	public static void main(String[] args){
		System.out.println("5.2.1");
	}
}
