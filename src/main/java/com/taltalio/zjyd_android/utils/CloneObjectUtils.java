/*
 * Deep-copies an object with Java serialization: it writes the object into an in-memory byte
 * array, then reads a new object back from those bytes.
 */
package com.taltalio.zjyd_android.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Describe:深复制
 */
public class CloneObjectUtils {
    /**
     * Every object in the graph must be Serializable. Otherwise, or if a class cannot be loaded
     * back, the exception is printed and null is returned, so callers must handle null. A null obj
     * yields null, and transient fields come back with default values.
     */
    public static <T> T cloneObject(T obj) {

        T cloneObj = null;

        ByteArrayOutputStream out = null;
        ObjectOutputStream oos = null;
        ByteArrayInputStream in = null;
        ObjectInputStream ois = null;
        try {
            //写入字节流
            out = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(out);
            //写入原始对象
            oos.writeObject(obj);
            //从字节流读取
            in = new ByteArrayInputStream(out.toByteArray());
            ois = new ObjectInputStream(in);
            //返回对象
            cloneObj = (T) ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }finally {
            try {
                if (oos != null){
                    oos.close();
                }
                if (ois != null){
                    ois.close();
                }
                if (out != null){
                    out.close();
                }
                if (in != null){
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cloneObj;
    }
}
