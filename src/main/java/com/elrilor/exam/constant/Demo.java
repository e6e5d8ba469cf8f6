/*
 * Singleton holding a fixed table of demo credential rows, of which demoAccount returns the first;
 * kaoshimima is a mutable static string shared by all callers.
 */
package com.elrilor.exam.constant;

public class Demo {
    private static final Demo ourInstance = new Demo();

    public static Demo getInstance() {
        return ourInstance;
    }

    public static String kaoshimima = "EXAM_PASSWORD";
    public String[][] account = {
            {"110000199001010000", "DEMO_PASSWORD", ""},
    };

    /**
     * Returns the row array itself, so a caller's writes change account[0].
     */
    public String[] demoAccount() {
        return account[0];
    }

    private Demo() {
    }

}
