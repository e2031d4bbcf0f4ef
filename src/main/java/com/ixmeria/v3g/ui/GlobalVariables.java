package com.ixmeria.v3g.ui;

import android.app.Application;

public class GlobalVariables extends Application
{
    /**
     * Variable global que usaremos en todo el proyecto
     */
    private static String RADIO_STATION;

    /**
     * Null until setRadio runs; HomeFragment sets it when its view is first built.
     */
    public static String getRadio()
    {
        return RADIO_STATION;
    }
    public static void setRadio(String Radio)
    {
        RADIO_STATION = Radio;
    }

}
