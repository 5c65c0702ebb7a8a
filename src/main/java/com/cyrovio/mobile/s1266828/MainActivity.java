/*
 * Main Android activity, inheriting all of its behavior from Capacitor's BridgeActivity.
 */
package com.cyrovio.mobile.s1266828;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
