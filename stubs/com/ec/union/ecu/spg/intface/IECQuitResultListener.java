package com.ec.union.ecu.spg.intface;

/**
 * Stand-in for the union SDK's quit listener, which is not rebuilt here.
 */
public interface IECQuitResultListener {
    void onQuit();

    void onCancel();
}
