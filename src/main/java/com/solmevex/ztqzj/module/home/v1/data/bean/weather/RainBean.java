/*
 * Holds one rain entry: a time string and a float reading.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather;

public class RainBean {

    public String rain_time = "";
    /**
     * NaN marks a reading that was never set, which keeps it apart from a real reading of 0.
     */
    public float rain_qd = Float.NaN;
}
