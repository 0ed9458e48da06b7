/*
 * Builds a flat JSON-style object string from two, three or four key/value pairs, quoting every
 * key and value as a string.
 */
package com.bririlia.utils;

/**
 * 请求参数转换类
 */

public class RequestParamesUtil {


    public static String parames(String one, String s1, String two, String s2){

        // For ("a","1","b","2") this gives {"a":"1","b":"2"}. Text is inserted as is, and a null
        // argument becomes the word null inside quotes.
        String jsonInput = "{" + '\"' + one + '\"' + ":" + '\"' + s1 + '\"' + ","
                + '\"' + two + '\"' + ":" + '\"' + s2 + '\"' + "}";

        return jsonInput + "";
    }

    public static String parames(String one, String s1, String two, String s2,String three,String s3){

        String jsonInput = "{" + '\"' + one + '\"' + ":" + '\"' + s1 + '\"' + ","
                + '\"' + two + '\"' + ":" + '\"' + s2 + '\"' + ","
                + '\"' + three + '\"' + ":" + '\"' + s3 + '\"' + "}";

        return jsonInput + "";
    }

    public static String parames(String one, String s1, String two, String s2,String three,String s3,String four,String s4){

        // Pairs appear in argument order, with the fourth last.
        String jsonInput = "{" + '\"' + one + '\"' + ":" + '\"' + s1 + '\"' + ","
                + '\"' + two + '\"' + ":" + '\"' + s2 + '\"' + ","
                + '\"' + three + '\"' + ":" + '\"' + s3 + '\"' + ","
                + '\"' + four + '\"' + ":" + '\"' + s4 + '\"' + "}";

        return jsonInput + "";
    }
}
