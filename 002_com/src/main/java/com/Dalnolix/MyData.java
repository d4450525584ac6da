/*
 * Parses a string of tokens separated by "&" into typed Java values and stores them in order in
 * content. Each value is a type-tag token followed by its payload tokens. Array and dict values
 * hold nested values, which are read by recursive calls that all advance the shared position
 * cursor.
 */
package com.Dalnolix;

import android.util.Base64;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyData {

    private static String str间隔="&";
    private ArrayList<String> strList = new ArrayList<String>();//字符数组
    private int position=0;

    public ArrayList<Object> content=new ArrayList<Object>();

    public MyData(){}//空构造函数

    public MyData(String str){
        String[] strs;
        if(str==null || str.isEmpty()){

            strs=new String[0];
        }
        else{
            // String.split drops empty tokens at the end of the string. When the input ends with
            // "&", one empty token is added back, so "utf&" still yields an empty string value.
            String lastChar=String.valueOf(str.charAt(str.length()-1));
            strs=str.split(str间隔);
            if(lastChar.equals(str间隔)){
                String[] strs2=new String[strs.length+1];
                System.arraycopy(strs, 0, strs2, 0,strs.length);
                strs2[strs2.length-1]="";
                strs=strs2;
            }
        }

        strList=new ArrayList<String>(Arrays.asList(strs));//用分隔符号分开

        // Each read() call consumes one whole value, including any nested values, so the loop
        // stops once every token has been used.
        while(position<strList.size()){
            Object obj=read();
            content.add(obj);
        }

    }



    //动态读取strList
    //读取子类 类型[int utf double bool bytes array dict null]

    private Object read(){

        // A tag that matches none of the cases returns null and consumes only the tag token.
        String type=strList.get((position++));
        if(type.equals("int")){
            int num= Tool_String.getInt(strList.get((position++)));
            return num;
        }
        if(type.equals("utf")){
            String str=strList.get((position++));
            return str;
        }
        if(type.equals("double")){
            Double num=Tool_String.getDouble(strList.get((position++)));
            return num;
        }
        if(type.equals("array")){
            return readArray();
        }
        if(type.equals("bool")){
            // Only the token "1" gives true. Any other token gives false.
            boolean b=strList.get((position++)).equals("1");
            return b;
        }
        if(type.equals("null")){
            return null;
        }
        if(type.equals("dict")){
            return readDict();
        }
        if(type.equals("bytes")){
            return readBytes();
        }
        return null;


    }

    private List<Object> readArray(){
        List<Object> list=new ArrayList<Object>();
        // The count is read as a full typed value, so it must be written as "int&n". For example,
        // "array&int&2&utf&a&bool&1" gives ["a", true].
        int size= (Integer) read();
        for(int i=0;i<size;i++){
            list.add(read());
        }

        return list;
    }
    private Map<Object,Object> readDict(){
        Map<Object,Object> map=new HashMap<Object,Object>();
        int size= (Integer) read();
        for(int i=0;i<size;i++){
            // Java evaluates arguments from left to right, so the key is read before its value.
            map.put(read(),read());
        }

        return map;
    }
    private byte[] readBytes(){
        String str=strList.get((position++));
        // Uses Android's Base64 decoder rather than MyBase64.
        byte[] b=Base64.decode(str,Base64.DEFAULT);
        return b;
    }
}
