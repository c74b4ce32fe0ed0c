// Stand-in for the ironSource ad SDK's UI life-cycle listener.
package com.ironsource;

public class a7_2 {
    public boolean uiReady;

    public void onUIReady() {
        uiReady = true;
    }
}
