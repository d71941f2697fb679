/*
 * Deep-copies an object by serializing it into a memory buffer and reading a new instance back.
 * Anything in the object graph that is not serializable raises an IOException, which is printed,
 * and the method then returns null. A null input is written and read back as null.
 */
package com.welrovan.cabletv.mode.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializableUtils {

    /**
     * 深拷贝方法
     * @param obj
     * @return
     */
    public static Object copy(Object obj) {
        Object result = null;
        ObjectOutputStream oos = null;
        ObjectInputStream ois = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            // The whole reachable object graph is written. Shared references inside it stay shared
            // in the copy, but nothing is shared with the original.
            oos.writeObject(obj);

            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            ois = new ObjectInputStream(bais);
            result = ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }
}
