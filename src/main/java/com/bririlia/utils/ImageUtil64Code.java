/*
 * Converts an image file to a Base64 string and writes a Base64 string back out as a file.
 * GetImageStr reads the file into a byte array and encodes it. GenerateImage decodes the text and
 * writes the bytes to the given path. Both wrap any failure in a RuntimeException, so callers
 * handle no checked exception.
 */
package com.bririlia.utils;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/***
 * Base64将本⾦象作为字符串处理将转换过的字符串放到一个二进制流中，这个字符串就会被 Base64 编码，从而得到用来发送的二进制流。
 * 一.图片64位转码
 * 创建GetImageStr()函数实现
 * 接收参数imgFile图片路径，
 * 1.首先根据图片路径得到FileInputStream流；
 * 2.然后讲图片流转换成字节数组data；
 * 3.最后将数组data进行Base64转码并返回转码后的字符串。
 */

public class ImageUtil64Code {

    public static String GetImageStr(String imgFile)
    {
        InputStream in = null;
        byte[] data = null;
        try
        {
            in = new FileInputStream(imgFile);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        }
        catch (IOException e)
        {
            // A missing or unreadable path surfaces here as an unchecked exception instead of a
            // returned string.
            throw new RuntimeException(e);
        }

        BASE64Encoder encoder = new BASE64Encoder();
        return encoder.encode(data);
    }


    /***
     * 生成图片
     * 1.创建GenerateImage()方法实现接收两个参数，imgStr根据上面方法返回的转码字符串；imgFilePath为生成的图片路径。
     * 2.首先对字符串进行解码得到字节数组。
     * 3.处理解码的字节数中相应的异常数据
     * 4.创建输出流将字节数组写入输出流
     */

    public static void GenerateImage(String imgStr, String imgFilePath)
    { // 对字节数组字符串进行Base64解码并生成图片
        BASE64Decoder decoder = new BASE64Decoder();

        OutputStream out = null;
        try

        {
            // Base64解码
            byte[] b = decoder.decodeBuffer(imgStr);
            for (int i = 0; i < b.length; ++i)
            {
                if (b[i] < 0)
                { // 调整异常数据
                    b[i] += 256;
                }
            }
            // 生成jpeg图片
            out = new FileOutputStream(imgFilePath);

            out.write(b);
            out.flush();
            out.close();

        }
        catch (Exception e)
        {
            // Decoding and write errors alike become unchecked, and the finally block still runs
            // afterwards.
            throw new RuntimeException(e);
        }
        finally
        {

            // out stays null if the file could not be opened; a failure while closing is ignored
            // so it cannot replace the first error.
            if(out != null){
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }



    }
}
