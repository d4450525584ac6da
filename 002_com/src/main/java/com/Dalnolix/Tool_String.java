package com.Dalnolix;

/**
 * Parses the number tokens that MyData reads.
 */
public class Tool_String {

    public static int getInt(String str){
        return Integer.parseInt(str);
    }

    public static Double getDouble(String str){
        return Double.valueOf(str);
    }
}
