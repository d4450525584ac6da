/*
 * write walks a MyObj recursively. A scalar becomes a type tag followed by its payload. An "arr"
 * or "map" becomes a tag, an int count, and then each element or each key and value, so nesting
 * needs no closing marker.
 */
package com.Dalnolix;

import android.util.Base64;

import java.util.List;
import java.util.Map;

/**
 * Writes MyObj values in the '&'-separated token format that MyData reads back. Each addObject
 * appends one top-level value and returns the text written so far.
 */
public class SData {

    private static String str间隔="&";
    /**
     * Kept across addObject calls, so each returned string holds every value this instance has
     * written so far.
     */
    private StringBuilder sb=new StringBuilder();

    public String addObject(MyObj obj){
        write(obj);
        return sb.toString();
    }

    private void add(String token){
        // The separator goes only between tokens. An empty payload still takes its own slot, so an
        // empty string at the end gives text ending in utf&.
        if(sb.length()>0) sb.append(str间隔);
        sb.append(token);
    }

    private void write(MyObj obj){
        switch (obj.类型){
            case "str":
                add("utf");
                add(obj.getString());
                break;
            case "int":
            case "double":
                add(obj.类型);
                add(obj.getString());
                break;
            case "boo":
                add("bool");
                add(obj.getBoolean()?"1":"0");
                break;
            case "bytes":
                add("bytes");
                add(Base64.encodeToString(obj.getBytes(),Base64.NO_WRAP));
                break;
            case "arr":
                List<Object> list=obj.getList();
                add("array");
                // The count is written through write as its own MyObj, so a two-element list
                // starts array&int&2.
                write(new MyObj(list.size()));
                for(Object item:list){
                    write((MyObj) item);
                }
                break;
            case "map":
                Map<Object,Object> map=obj.getMap();
                add("dict");
                write(new MyObj(map.size()));
                for(Map.Entry<Object,Object> e:map.entrySet()){
                    // Keys are wrapped in a MyObj first, while list items and map values must
                    // already be MyObj values for the casts to succeed.
                    write(new MyObj(e.getKey()));
                    write((MyObj) e.getValue());
                }
                break;
            // Any other type writes the single token null with no payload.
            default:
                add("null");
        }
    }
}
