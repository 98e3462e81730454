/*
 * Integer codes for a home-screen action, with -1 for none, plus a key string used with them.
 */
package com.drabevo.tourism.app;

public class HomeActions {

    public final static int NO_ACTION = -1;
    public final static int ACTION_HOME = 0;
    public final static int ACTION_DETAIL = 1;
    public final static int ACTION_REFRESH = 2;
    public final static String KEY_HOME_ACTION = "key_home_action";

}
